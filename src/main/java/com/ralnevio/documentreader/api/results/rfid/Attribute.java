/*
 * Maps one certificate attribute between JSON text and a Java object: a type string plus a nested
 * Value, which is read and written through Value's own fromJson and toJson.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class Attribute {
    public String type;
    public Value value;

    public static Attribute fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Malformed text makes the JSONObject constructor throw; the error is logged and null
            // is returned instead of the exception.
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }

    public static Attribute fromJson(JSONObject json) {
        Attribute r = null;
        if (json != null) {
            r = new Attribute();
            // optString gives an empty string, not null, when "Type" is absent.
            r.type = json.optString("Type");
            r.value = Value.fromJson(json.optJSONObject("Value"));
        }
        return r;
    }

    public String toJson() {
        String r = null;
        try {
            JSONObject json = new JSONObject();
            String v = "Type";
            json.put(v, type);
            if (value != null) {
                v = "Value";
                String valueJson = value.toJson();
                if (valueJson != null) {
                    // The nested text is parsed back into an object so it nests as JSON and not as
                    // a quoted string.
                    json.put(v, new JSONObject(valueJson));
                }
            }
            r = json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return r;
    }
}
