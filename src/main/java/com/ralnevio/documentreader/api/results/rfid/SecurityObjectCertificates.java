/*
 * Wraps the certificate data of a security object and converts it between JSON and objects. The
 * single nested "Certificate_Data" entry is handed to CertificateData.
 */
package com.ralnevio.documentreader.api.results.rfid;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class SecurityObjectCertificates {

    public CertificateData securityObject;

    public static SecurityObjectCertificates fromJson(String json) {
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

    public static SecurityObjectCertificates fromJson(JSONObject json) {
        SecurityObjectCertificates r = null;
        if (json != null) {
            r = new SecurityObjectCertificates();
            // optJSONObject gives null when the key is missing or does not hold an object, and
            // that null is passed on to CertificateData.fromJson.
            r.securityObject = CertificateData.fromJson(json.optJSONObject("Certificate_Data"));
        }
        return r;
    }

    public String toJson() {
        String r = null;
        try {
            JSONObject json = new JSONObject();
            // With no certificate data, or if its toJson returns null, the result is an empty
            // object "{}" and not null.
            if (securityObject != null) {
                String val = securityObject.toJson();
                if (val != null) {
                    json.put("Certificate_Data", new JSONObject(val));
                }
            }
            r = json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return r;
    }
}
