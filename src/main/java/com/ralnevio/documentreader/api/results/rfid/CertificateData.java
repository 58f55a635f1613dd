/*
 * Holds certificate data as a string together with a stated length, mapped to and from the Data
 * and Length JSON keys.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class CertificateData {
    public String data;
    public int length;

    public static CertificateData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CertificateData r = new CertificateData();
        r.data = json.optString("Data");
        // Length is taken from the JSON as it stands; nothing here ties it to the size of data.
        r.length = json.optInt("Length");
        return r;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("Data", data);
            json.put("Length", length);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
