/*
 * Holds one chip application: its ID, type, status and the files read from it, mapped to and from
 * JSON under the keys ApplicationID, Type, Status and Files. Each file goes through File.fromJson
 * on reading and File.toJson on writing, so the nesting is handled one level at a time.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Application {
    public String applicationID;
    public int type;
    public long status;
    public List<File> files = new ArrayList<File>();

    public static Application fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Application r = new Application();
        r.applicationID = json.optString("ApplicationID");
        r.type = json.optInt("Type");
        r.status = json.optLong("Status");
        JSONArray jsonArray = json.optJSONArray("Files");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // optJSONObject gives null for an entry that is not an object, and every entry for
                // which File.fromJson gives null is skipped, so files can be shorter than the
                // array.
                File file = File.fromJson(jsonArray.optJSONObject(i));
                if (file != null) {
                    r.files.add(file);
                }
            }
        }
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            // A null applicationID leaves the key out, since org.json drops a key put with null.
            json.put("ApplicationID", applicationID);
            json.put("Type", type);
            json.put("Status", status);
            JSONArray jsonArray = new JSONArray();
            for (File file : files) {
                // Null files, and files whose toJson gives null, are left out; each string is
                // parsed back so that Files holds nested objects and not strings.
                String val = file == null ? null : file.toJson();
                if (val != null) {
                    jsonArray.put(new JSONObject(val));
                }
            }
            json.put("Files", jsonArray);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
