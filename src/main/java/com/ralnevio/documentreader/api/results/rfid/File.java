/*
 * Describes one file read from an RFID chip and converts it to and from JSON. fromJson fills
 * scalar status fields with opt getters and collects four numeric lists, using a sentinel to drop
 * unreadable entries. It hands the nested file data and the security-object certificates to their
 * own parsers. toJson writes the same keys back, parsing each nested toJson string again so it
 * embeds as an object. Failures in either direction are logged and reported as null.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class File {
    public FileData fileData;
    public String fileID;
    public long pAStatus;
    public long readingStatus;
    public int readingTime;
    public int type;
    public SecurityObjectCertificates certificates;

    /**
     * All four lists start empty; fromJson appends to them and never replaces them.
     */
    public List<Long> notifications = new ArrayList<Long>();
    public List<Integer> docFieldsText = new ArrayList<Integer>();
    public List<Integer> docFieldsGraphics = new ArrayList<Integer>();
    public List<Integer> docFieldsOriginals = new ArrayList<Integer>();

    public static File fromJson(String json) {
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

    public static File fromJson(JSONObject json) {
        File r = null;
        if (json != null) {
            r = new File();
            r.fileData = FileData.fromJson(json.optJSONObject("FileData"));
            r.fileID = json.optString("FileID");
            r.pAStatus = json.optLong("PA_Status");
            r.readingStatus = json.optLong("ReadingStatus");
            r.readingTime = json.optInt("ReadingTime");
            r.type = json.optInt("Type");

            // Passed to optInt as the fallback: a missing or non-numeric entry returns this value
            // and is not added, so ["2", "x", 7] gives [2, 7], since optInt converts numeric
            // strings. A genuine entry equal to the sentinel is dropped as well.
            final int NO_INT_VALUE = -100500;
            JSONArray jsonArray = json.optJSONArray("DocFields_Originals");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    int item = jsonArray.optInt(i, NO_INT_VALUE);
                    if (item != NO_INT_VALUE) {
                        r.docFieldsOriginals.add(item);
                    }
                }
            }

            jsonArray = json.optJSONArray("DocFields_Graphics");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    int item = jsonArray.optInt(i, NO_INT_VALUE);
                    if (item != NO_INT_VALUE) {
                        r.docFieldsGraphics.add(item);
                    }
                }
            }

            jsonArray = json.optJSONArray("DocFields_Text");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    int item = jsonArray.optInt(i, NO_INT_VALUE);
                    if (item != NO_INT_VALUE) {
                        r.docFieldsText.add(item);
                    }
                }
            }

            // The long-valued notifications are filtered the same way, with a long sentinel of the
            // same magnitude.
            final long NO_LONG_VALUE = -100500L;
            jsonArray = json.optJSONArray("Notifications");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    long item = jsonArray.optLong(i, NO_LONG_VALUE);
                    if (item != NO_LONG_VALUE) {
                        r.notifications.add(item);
                    }
                }
            }
            // The json parameter is reassigned to the nested object here, so this step must stay
            // last. Any key read after it would be looked up in the certificates object instead of
            // the file object.
            json = json.optJSONObject("SecurityObject_Certificates");
            // certificates stays null when the key is absent or does not hold an object.
            if (json != null) {
                r.certificates = SecurityObjectCertificates.fromJson(json);
            }
        }
        return r;
    }

    public String toJson() {
        String r = null;
        try {
            JSONObject json = new JSONObject();
            if (fileData != null) {
                String val = fileData.toJson();
                if (val != null) {
                    json.put("FileData", new JSONObject(val));
                }
            }
            // optString made fileID non-null for parsed objects. If a caller sets it to null, put
            // with a null value removes the mapping, so the key is left out.
            json.put("FileID", fileID);
            json.put("PA_Status", pAStatus);
            json.put("ReadingStatus", readingStatus);
            json.put("ReadingTime", readingTime);
            json.put("Type", type);

            if (docFieldsOriginals != null) {
                JSONArray jsonArray = new JSONArray();
                for (Integer val : docFieldsOriginals) {
                    // Null Integer entries are skipped in this list.
                    if (val == null) {
                        continue;
                    }
                    jsonArray.put(val);
                }
                json.put("DocFields_Originals", jsonArray);
            }
            if (docFieldsGraphics != null) {
                JSONArray jsonArray = new JSONArray();
                for (Integer val : docFieldsGraphics) {
                    jsonArray.put(val);
                }
                json.put("DocFields_Graphics", jsonArray);
            }
            if (docFieldsText != null) {
                JSONArray jsonArray = new JSONArray();
                for (Integer val : docFieldsText) {
                    jsonArray.put(val);
                }
                json.put("DocFields_Text", jsonArray);
            }
            if (notifications != null) {
                JSONArray jsonArray = new JSONArray();
                for (Long val : notifications) {
                    jsonArray.put(val);
                }
                json.put("Notifications", jsonArray);
            }
            // Written only when certificates is set and its own serialization returned non-null
            // text.
            if (certificates != null) {
                String val = certificates.toJson();
                if (val != null) {
                    json.put("SecurityObject_Certificates", new JSONObject(val));
                }
            }

            // Reached only if nothing threw; otherwise the exception is logged and null is
            // returned.
            r = json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return r;
    }
}
