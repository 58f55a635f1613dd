/*
 * Wraps the single OverallStatus integer of a chip session, read from and written to JSON.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class RFIDSessionDataStatus {
    public int overallStatus;

    public static RFIDSessionDataStatus fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        RFIDSessionDataStatus r = new RFIDSessionDataStatus();
        // A missing or non-numeric OverallStatus reads as 0, so an absent key cannot be told apart
        // from a stored 0.
        r.overallStatus = json.optInt("OverallStatus");
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("OverallStatus", overallStatus);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
