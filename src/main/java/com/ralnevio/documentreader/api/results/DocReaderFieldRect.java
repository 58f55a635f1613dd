/*
 * Holds a field's bounds as four edges and converts them from and to JSON with the same four keys,
 * so a rectangle survives a round trip.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

/**
 * Bounds of a field in an image, in pixels.
 */
public class DocReaderFieldRect {
    public int left;
    public int top;
    /**
     * right and bottom are edge positions, not sizes: width is right minus left, so left 10 and
     * right 110 give a width of 100.
     */
    public int right;
    public int bottom;

    public static DocReaderFieldRect fromJson(JSONObject json) {
        if (json == null)
            return null;
        DocReaderFieldRect rect = new DocReaderFieldRect();
        rect.left = json.optInt("left");
        rect.top = json.optInt("top");
        rect.right = json.optInt("right");
        rect.bottom = json.optInt("bottom");
        return rect;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("left", left);
            json.put("top", top);
            json.put("right", right);
            json.put("bottom", bottom);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
