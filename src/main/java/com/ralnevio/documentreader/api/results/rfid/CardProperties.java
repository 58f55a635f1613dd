/*
 * Holds a chip's card properties, RFID_Type, UID and ATR, and converts them from and to JSON;
 * missing keys read as 0 or as an empty string.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class CardProperties {
    public int rfidType;
    public String uID;
    public String aTR;

    public static CardProperties fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CardProperties r = new CardProperties();
        r.rfidType = json.optInt("RFID_Type");
        r.uID = json.optString("UID");
        r.aTR = json.optString("ATR");
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("RFID_Type", rfidType);
            // A null uID or aTR leaves its key out of the output.
            json.put("UID", uID);
            json.put("ATR", aTR);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
