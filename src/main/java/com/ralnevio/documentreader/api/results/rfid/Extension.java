/*
 * Holds a pair of strings, Data and Type, read from and written to JSON; a missing key reads as an
 * empty string, and a null field is left out of the output.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class Extension {
    public String data;
    public String type;

    public static Extension fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Extension r = new Extension();
        r.data = json.optString("Data");
        r.type = json.optString("Type");
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("Data", data);
            json.put("Type", type);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        // Null is returned only when building the JSON throws, and the cause is logged.
        return null;
    }
}
