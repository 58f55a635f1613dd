package com.ralnevio.documentreader.api.params;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

/**
 * A face found in a frame: its box in the frame's pixels and its roll angle, handed to the core
 * with the frame.
 */
public class FaceMetaData {
    public int pageIndex;
    public int left;
    public int top;
    public int width;
    public int height;
    public double rollAngle;

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("page_idx", pageIndex);
            json.put("left", left);
            json.put("top", top);
            json.put("width", width);
            json.put("height", height);
            json.put("rollAngle", rollAngle);
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return json;
    }
}
