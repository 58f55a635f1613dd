/*
 * Holds one typed value: string data with its length, status, type and a format string, mapped to
 * and from the JSON keys Data, Length, Status, Type and Format. Validity uses it for both of its
 * bounds.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class Value {
    public String data;
    public int length;
    public long status;
    public int type;
    public String format;

    public static Value fromJson(JSONObject json) {
        // Returning null for null input lets callers pass optJSONObject results straight in.
        if (json == null) {
            return null;
        }
        Value r = new Value();
        r.data = json.optString("Data");
        r.length = json.optInt("Length");
        r.status = json.optLong("Status");
        r.type = json.optInt("Type");
        r.format = json.optString("Format");
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            // A null data or format leaves its key out, and reading it back then gives an empty
            // string, so a round trip turns a null string into an empty one.
            json.put("Data", data);
            json.put("Length", length);
            json.put("Status", status);
            json.put("Type", type);
            json.put("Format", format);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
