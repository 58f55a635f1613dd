package com.ralnevio.documentreader.api;

import org.json.JSONObject;

/**
 * What the licence allows, as the core's init reply says ("license" object).
 */
public class License {
    private boolean rfidAvailable;

    void fromJson(JSONObject licenseJson) {
        rfidAvailable = licenseJson != null && licenseJson.optBoolean("rfid", false);
    }

    /** True when the licence allows chip reading. */
    public boolean isRfidAvailable() {
        return rfidAvailable;
    }
}
