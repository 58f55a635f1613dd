/*
 * Holds one access-control procedure result: a type, a status and a list of notification codes,
 * read from and written to JSON under the keys Type, Status and Notifications.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccessControlProcedureType {
    public int type;
    public long status;
    public List<Long> notifications = new ArrayList<Long>();

    public static AccessControlProcedureType fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AccessControlProcedureType r = new AccessControlProcedureType();
        r.type = json.optInt("Type");
        r.status = json.optLong("Status");
        // A missing or non-array Notifications key leaves the list empty, and an element that
        // cannot be read as a number becomes 0.
        JSONArray jsonArray = json.optJSONArray("Notifications");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                r.notifications.add(jsonArray.optLong(i));
            }
        }
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("Type", type);
            json.put("Status", status);
            JSONArray jsonArray = new JSONArray();
            for (Long notification : notifications) {
                jsonArray.put(notification);
            }
            // Notifications is always written, even when empty.
            json.put("Notifications", jsonArray);
            return json.toString();
        } catch (Exception e) {
            // Any failure while building the JSON is logged, and the method returns null.
            RegulaLog.d(e);
        }
        return null;
    }
}
