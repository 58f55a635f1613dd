package com.ralnevio.documentreader.api.params;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

/**
 * Where the core keeps its files: the external storage folder and the app's own folder (with
 * db.dat and resource.dat).
 */
public class InitParam {
    private final String storagePath;
    private final String applicationPath;

    public InitParam(String storagePath, String applicationPath) {
        this.storagePath = storagePath;
        this.applicationPath = applicationPath;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("storagePath", storagePath);
            json.put("applicationPath", applicationPath);
        } catch (Exception e) {
            RegulaLog.e(e);
        }
        return json;
    }
}
