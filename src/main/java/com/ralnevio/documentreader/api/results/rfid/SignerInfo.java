/*
 * Models one signer entry of a signed security object and converts it to and from JSON. fromJson
 * reads scalar fields with opt getters and builds the issuer, serial number, signature and key
 * identifier through Authority and Value. It also collects notifications, a certificate chain and
 * signed attributes, skipping entries it cannot read. toJson writes the same keys, parsing each
 * nested toJson string again so it nests as an object. Exceptions are logged and give a null
 * result.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignerInfo {
    public String dataToHash;
    public String digestAlgorithm;
    public Authority issuer;
    public long paStatus;
    public Value serialNumber;
    public Value signature;
    public String signatureAlgorithm;
    public Value subjectKeyIdentifier;
    public int version;

    /**
     * The lists start empty and fromJson only appends, so a parsed instance never has null lists.
     */
    public List<Long> notifications = new ArrayList<Long>();
    public List<CertificateChain> certificateChain = new ArrayList<CertificateChain>();
    public List<Extension> signedAttributes = new ArrayList<Extension>();

    public static SignerInfo fromJson(String json) {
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

    public static SignerInfo fromJson(JSONObject json) {
        SignerInfo r = null;
        if (json != null) {
            r = new SignerInfo();
            // Through optString, a missing string key becomes an empty string, not null.
            r.dataToHash = json.optString("DataToHash");
            r.digestAlgorithm = json.optString("DigestAlgorithm");
            r.issuer = Authority.fromJson(json.optJSONObject("Issuer"));
            r.paStatus = json.optLong("PA_Status");
            r.serialNumber = Value.fromJson(json.optJSONObject("SerialNumber"));
            r.signature = Value.fromJson(json.optJSONObject("Signature"));
            r.signatureAlgorithm = json.optString("SignatureAlgorithm");
            r.subjectKeyIdentifier = Value.fromJson(json.optJSONObject("SubjectKeyIdentifier"));
            r.version = json.optInt("Version");

            // Passed to optLong as the fallback: unreadable entries come back as this value and
            // are left out, so [4, "abc", 9] gives [4, 9]. A real value equal to the sentinel is
            // dropped too.
            final long NO_LONG_VALUE = -100500L;
            JSONArray jsonArray = json.optJSONArray("Notifications");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    long v = jsonArray.optLong(i, NO_LONG_VALUE);
                    if (v != NO_LONG_VALUE) {
                        r.notifications.add(v);
                    }
                }
            }

            jsonArray = json.optJSONArray("CertificateChain");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // Each chain element is parsed by CertificateChain, which reads its own nested
                    // Authority, Validity and Extension data; non-object entries give null and are
                    // skipped.
                    CertificateChain cc = CertificateChain.fromJson(jsonArray.optJSONObject(i));
                    if (cc != null) {
                        r.certificateChain.add(cc);
                    }
                }
            }

            jsonArray = json.optJSONArray("SignedAttributes");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // Signed attributes reuse the Extension type; null results from non-object
                    // entries are dropped.
                    Extension ext = Extension.fromJson(jsonArray.optJSONObject(i));
                    if (ext != null) {
                        r.signedAttributes.add(ext);
                    }
                }
            }
        }
        // Null only for null input; otherwise an instance is returned even if every key was
        // missing.
        return r;
    }

    public String toJson() {
        String r = null;
        try {
            // Scratch holder reused for each nested serialization; every branch assigns it before
            // use.
            String val = null;
            JSONObject json = new JSONObject();
            json.put("DataToHash", dataToHash);
            json.put("DigestAlgorithm", digestAlgorithm);
            // Nested objects are written only when set and when their own toJson succeeds;
            // otherwise the key is left out.
            if (issuer != null) {
                val = issuer.toJson();
                if (val != null) {
                    json.put("Issuer", new JSONObject(val));
                }
            }
            json.put("PA_Status", paStatus);
            if (serialNumber != null) {
                val = serialNumber.toJson();
                if (val != null) {
                    json.put("SerialNumber", new JSONObject(val));
                }
            }
            if (signature != null) {
                val = signature.toJson();
                if (val != null) {
                    json.put("Signature", new JSONObject(val));
                }
            }
            json.put("SignatureAlgorithm", signatureAlgorithm);
            if (subjectKeyIdentifier != null) {
                val = subjectKeyIdentifier.toJson();
                if (val != null) {
                    json.put("SubjectKeyIdentifier", new JSONObject(val));
                }
            }
            json.put("Version", version);

            if (notifications != null) {
                JSONArray jsonArray = new JSONArray();
                for (Long v : notifications) {
                    // Null entries are skipped, so the array holds only numbers.
                    if (v == null) continue;
                    jsonArray.put(v);
                }
                json.put("Notifications", jsonArray);
            }
            if (certificateChain != null) {
                JSONArray jsonArray = new JSONArray();
                for (CertificateChain cc : certificateChain) {
                    if (cc == null) continue;
                    // CertificateChain.toJson returns null if building its output threw; that
                    // element is then left out and the rest of the array is kept.
                    val = cc.toJson();
                    if (val != null) {
                        jsonArray.put(new JSONObject(val));
                    }
                }
                json.put("CertificateChain", jsonArray);
            }
            if (signedAttributes != null) {
                JSONArray jsonArray = new JSONArray();
                for (Extension attr : signedAttributes) {
                    if (attr == null) continue;
                    val = attr.toJson();
                    if (val != null) {
                        jsonArray.put(new JSONObject(val));
                    }
                }
                // Written even when the list is empty, so an empty list serializes as [].
                json.put("SignedAttributes", jsonArray);
            }

            // Any exception, including one from parsing nested text again, skips this assignment,
            // so after logging the whole result is null.
            r = json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return r;
    }
}
