/*
 * Holds file content as a string with its length, status and type, mapped one to one to the JSON
 * keys Data, Length, Status and Type.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class FileData {
    public String data;
    public int length;
    public long status;
    public int type;

    public static FileData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        FileData r = new FileData();
        r.data = json.optString("Data");
        r.length = json.optInt("Length");
        // Status is read as a long, so values beyond the int range keep their value; missing
        // numeric keys read as 0.
        r.status = json.optLong("Status");
        r.type = json.optInt("Type");
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("Data", data);
            json.put("Length", length);
            json.put("Status", status);
            json.put("Type", type);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
