/*
 * Holds a security object of the chip: the file it refers to, its object type and version, a list
 * of notification codes and its signer infos. fromJson reads the scalar fields first, then the
 * Notifications array, then SignerInfos, converting each entry with SignerInfo.fromJson. toJson
 * writes the same keys in the same order and parses each signer's JSON string into a nested
 * object.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecurityObject {
    public int fileReference;
    public String objectType;
    public int version;
    public List<Long> notifications = new ArrayList<Long>();
    public List<SignerInfo> signerInfos = new ArrayList<SignerInfo>();

    public static SecurityObject fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SecurityObject r = new SecurityObject();
        r.fileReference = json.optInt("FileReference");
        r.objectType = json.optString("ObjectType");
        r.version = json.optInt("Version");
        // Notification entries that are not numbers become 0 instead of being skipped, so this
        // list always matches the array's length.
        JSONArray jsonArray = json.optJSONArray("Notifications");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                r.notifications.add(jsonArray.optLong(i));
            }
        }
        // The same local is reused for the second array; entries for which SignerInfo.fromJson
        // gives null are dropped, so signerInfos can be shorter than the array.
        jsonArray = json.optJSONArray("SignerInfos");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                SignerInfo signerInfo = SignerInfo.fromJson(jsonArray.optJSONObject(i));
                if (signerInfo != null) {
                    r.signerInfos.add(signerInfo);
                }
            }
        }
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("FileReference", fileReference);
            json.put("ObjectType", objectType);
            json.put("Version", version);
            // Both arrays are always written, even when empty, so the output always has
            // Notifications and SignerInfos.
            JSONArray jsonArray = new JSONArray();
            for (Long notification : notifications) {
                jsonArray.put(notification);
            }
            json.put("Notifications", jsonArray);
            jsonArray = new JSONArray();
            for (SignerInfo signerInfo : signerInfos) {
                // A null signer, or one whose toJson gives null, is skipped; if new JSONObject
                // throws on the returned text, the whole method logs it and returns null.
                String val = signerInfo == null ? null : signerInfo.toJson();
                if (val != null) {
                    jsonArray.put(new JSONObject(val));
                }
            }
            json.put("SignerInfos", jsonArray);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
