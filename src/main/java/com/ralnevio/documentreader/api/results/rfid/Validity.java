/*
 * Holds a validity period as two Value bounds, NotAfter and NotBefore, and converts each one
 * through Value's own fromJson and toJson.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class Validity {
    public Value notAfter;
    public Value notBefore;

    public static Validity fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Validity r = new Validity();
        // optJSONObject gives null for a missing key and Value.fromJson returns null for null, so
        // either bound may be null after reading.
        r.notAfter = Value.fromJson(json.optJSONObject("NotAfter"));
        r.notBefore = Value.fromJson(json.optJSONObject("NotBefore"));
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            // toJson is called twice per bound, once to test it and once to parse it; a bound that
            // is null or gives null is left out instead of being written as null.
            if (notAfter != null && notAfter.toJson() != null)
                json.put("NotAfter", new JSONObject(notAfter.toJson()));
            if (notBefore != null && notBefore.toJson() != null)
                json.put("NotBefore", new JSONObject(notBefore.toJson()));
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
