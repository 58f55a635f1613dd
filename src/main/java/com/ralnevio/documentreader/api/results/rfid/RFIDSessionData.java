/*
 * Holds the results of one RFID session with a chip, converting them to and from JSON: card
 * properties, counters and status, access control procedures, applications and security objects.
 * fromJson reads scalar fields with opt getters and hands each nested object and list entry to its
 * type's own parser, skipping entries that parse to null. toJson writes the same keys, parsing
 * each nested toJson string again so it embeds as an object. Errors are logged and show up as a
 * null return.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RFIDSessionData {
    public CardProperties cardProperties;
    public long extLeSupport;
    public long processTime;
    public long status;
    public int totalBytesReceived;
    public int totalBytesSent;
    /**
     * The three lists start empty. fromJson always resets accessControls, but replaces
     * applications and securityObjects only when their JSON arrays exist.
     */
    public List<AccessControlProcedureType> accessControls = new ArrayList<AccessControlProcedureType>();
    public List<Application> applications = new ArrayList<Application>();
    public List<SecurityObject> securityObjects = new ArrayList<SecurityObject>();
    public RFIDSessionDataStatus sessionDataStatus;

    public static RFIDSessionData fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
            return null;
        }
    }

    public static RFIDSessionData fromJson(JSONObject json) {
        RFIDSessionData r = null;
        if (json != null) {
            r = new RFIDSessionData();
            r.cardProperties = CardProperties.fromJson(json.optJSONObject("CardProperties"));
            r.extLeSupport = json.optLong("ExtLeSupport");
            // Read with optInt and widened into the long field; a missing or non-numeric value
            // gives 0.
            r.processTime = json.optInt("ProcessTime");
            r.status = json.optLong("Status");
            r.totalBytesReceived = json.optInt("TotalBytesReceived");
            r.totalBytesSent = json.optInt("TotalBytesSent");

            // Swaps in a fresh empty list before entries are appended.
            r.accessControls = new ArrayList<AccessControlProcedureType>();
            // optJSONObject passes null to the status parser when the key is absent or does not
            // hold an object.
            r.sessionDataStatus = RFIDSessionDataStatus.fromJson(json.optJSONObject("RFID_Session_Data_Status"));

            JSONArray jsonArray = json.optJSONArray("AccessControls");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // Non-object entries reach the parser as null; only non-null results are kept.
                    AccessControlProcedureType acp = AccessControlProcedureType.fromJson(jsonArray.optJSONObject(i));
                    if (acp != null) {
                        r.accessControls.add(acp);
                    }
                }
            }

            jsonArray = json.optJSONArray("Applications");
            if (jsonArray != null) {
                // Replaced only when the array exists; for example, input without "Applications"
                // keeps the empty list from the field initializer.
                r.applications = new ArrayList<Application>();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    Application app = Application.fromJson(jsonArray.optJSONObject(i));
                    if (app != null) {
                        r.applications.add(app);
                    }
                }
            }

            jsonArray = json.optJSONArray("SecurityObjects");
            if (jsonArray != null) {
                r.securityObjects = new ArrayList<SecurityObject>();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    SecurityObject obj = SecurityObject.fromJson(jsonArray.optJSONObject(i));
                    if (obj != null) {
                        r.securityObjects.add(obj);
                    }
                }
            }
        }
        return r;
    }

    public String toJson() {
        String r = null;
        try {
            // One scratch variable is reused for every nested toJson result. Each branch assigns
            // it before reading it, so no earlier value leaks into a later key.
            String val = null;
            JSONObject json = new JSONObject();
            if (cardProperties != null) {
                val = cardProperties.toJson();
                if (val != null) {
                    json.put("CardProperties", new JSONObject(val));
                }
            }
            json.put("ExtLeSupport", extLeSupport);
            json.put("ProcessTime", processTime);
            json.put("Status", status);
            json.put("TotalBytesReceived", totalBytesReceived);
            json.put("TotalBytesSent", totalBytesSent);

            if (accessControls != null) {
                JSONArray jsonArray = new JSONArray();
                for (AccessControlProcedureType acp : accessControls) {
                    if (acp == null) {
                        continue;
                    }
                    val = acp.toJson();
                    if (val != null) {
                        jsonArray.put(new JSONObject(val));
                    }
                }
                // Written even when the list is empty, so an empty list serializes as [].
                json.put("AccessControls", jsonArray);
            }
            if (applications != null) {
                JSONArray jsonArray = new JSONArray();
                for (Application app : applications) {
                    if (app == null) {
                        continue;
                    }
                    val = app.toJson();
                    if (val != null) {
                        jsonArray.put(new JSONObject(val));
                    }
                }
                json.put("Applications", jsonArray);
            }
            if (securityObjects != null) {
                JSONArray jsonArray = new JSONArray();
                for (SecurityObject obj : securityObjects) {
                    if (obj == null) {
                        continue;
                    }
                    val = obj.toJson();
                    if (val != null) {
                        jsonArray.put(new JSONObject(val));
                    }
                }
                json.put("SecurityObjects", jsonArray);
            }
            // Left out when unset or when its own toJson returns null.
            if (sessionDataStatus != null) {
                val = sessionDataStatus.toJson();
                if (val != null) {
                    json.put("RFID_Session_Data_Status", new JSONObject(val));
                }
            }

            // Reached only if nothing threw; any exception is logged and the method returns null.
            r = json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return r;
    }
}
