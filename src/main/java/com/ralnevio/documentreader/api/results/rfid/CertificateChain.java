/*
 * Models one certificate of a certificate chain and converts it to and from JSON. fromJson reads
 * scalar fields with org.json's opt getters, so missing keys become 0 or empty strings, and hands
 * nested objects to the Value, Authority, Validity and Extension parsers. toJson mirrors this: it
 * serializes each nested object to text and parses it again so it embeds as a JSON object. Both
 * directions drop unusable list entries instead of failing.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CertificateChain {
    public Value fileName;
    public Authority issuer;
    public Authority subject;
    public Validity validity;
    public int origin;
    public long paStatus;
    public String serialNumber;
    public String signatureAlgorithm;
    public String subjectPKAlgorithm;
    public int type;
    public int version;

    /**
     * Both lists start empty, so a parsed object with no arrays still has usable lists.
     */
    public List<Extension> extensions = new ArrayList<Extension>();
    public List<Long> notifications = new ArrayList<Long>();

    public static CertificateChain fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }

    public static CertificateChain fromJson(JSONObject json) {
        CertificateChain r = null;
        if (json != null) {
            r = new CertificateChain();
            r.fileName = Value.fromJson(json.optJSONObject("FileName"));
            r.issuer = Authority.fromJson(json.optJSONObject("Issuer"));
            r.subject = Authority.fromJson(json.optJSONObject("Subject"));
            r.validity = Validity.fromJson(json.optJSONObject("Validity"));
            // optInt returns 0 for a missing or non-numeric "Origin", so a stored 0 cannot be told
            // apart from an absent key; the same holds for the other numeric fields.
            r.origin = json.optInt("Origin");
            r.paStatus = json.optLong("PA_Status");
            r.serialNumber = json.optString("SerialNumber");
            r.signatureAlgorithm = json.optString("SignatureAlgorithm");
            r.subjectPKAlgorithm = json.optString("SubjectPKAlgorithm");
            r.type = json.optInt("Type");
            r.version = json.optInt("Version");

            // Passed to optLong as the fallback: an entry that cannot be read as a number comes
            // back as this value and is dropped. For example [1, "abc", 3] gives notifications [1,
            // 3]. A real notification equal to this value would be dropped too.
            final long NO_LONG_VALUE = -100500L;
            JSONArray jsonArray = json.optJSONArray("Notifications");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    long val = jsonArray.optLong(i, NO_LONG_VALUE);
                    if (val != NO_LONG_VALUE) {
                        r.notifications.add(val);
                    }
                }
            }

            jsonArray = json.optJSONArray("Extensions");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // Non-object entries reach Extension.fromJson as null; only non-null results
                    // are kept.
                    Extension val = Extension.fromJson(jsonArray.optJSONObject(i));
                    if (val != null) {
                        r.extensions.add(val);
                    }
                }
            }
        }

        // Null only when the input object was null; otherwise an instance is returned even if
        // every key was missing.
        return r;
    }

    public String toJson() {
        String r = null;
        try {
            JSONObject json = new JSONObject();
            // Each optional nested object is written only when it is set and its own toJson
            // succeeds; a null result just leaves the key out.
            if (fileName != null) {
                String val = fileName.toJson();
                if (val != null) {
                    json.put("FileName", new JSONObject(val));
                }
            }
            if (issuer != null) {
                String val = issuer.toJson();
                if (val != null) {
                    json.put("Issuer", new JSONObject(val));
                }
            }
            if (subject != null) {
                String val = subject.toJson();
                if (val != null) {
                    json.put("Subject", new JSONObject(val));
                }
            }
            if (validity != null) {
                String val = validity.toJson();
                if (val != null) {
                    json.put("Validity", new JSONObject(val));
                }
            }
            json.put("Origin", origin);
            json.put("PA_Status", paStatus);
            json.put("SerialNumber", serialNumber);
            json.put("SignatureAlgorithm", signatureAlgorithm);
            json.put("SubjectPKAlgorithm", subjectPKAlgorithm);
            json.put("Type", type);
            json.put("Version", version);

            if (notifications != null) {
                JSONArray jsonArray = new JSONArray();
                for (Long val : notifications) {
                    // Null boxed entries are skipped, so the array holds only numbers.
                    if (val != null) {
                        jsonArray.put(val);
                    }
                }
                json.put("Notifications", jsonArray);
            }

            if (extensions != null) {
                JSONArray jsonArray = new JSONArray();
                for (Extension val : extensions) {
                    if (val == null) {
                        continue;
                    }
                    String str = val.toJson();
                    if (str != null) {
                        jsonArray.put(new JSONObject(str));
                    }
                }
                json.put("Extensions", jsonArray);
            }

            // Reached only if no exception was thrown; otherwise the error is logged and null is
            // returned.
            r = json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return r;
    }
}
