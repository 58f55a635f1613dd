/*
 * Holds a pixel point and converts it from and to JSON with keys "x" and "y", so toJson's output
 * reads back through fromJson.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

/**
 * A point of an image, in pixels.
 */
public class Coordinate {
    public int x;
    public int y;

    public Coordinate() {
    }

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static Coordinate fromJson(JSONObject json) {
        if (json == null)
            return null;
        // Missing keys read as 0, so {"x":5} gives the point (5, 0).
        return new Coordinate(json.optInt("x"), json.optInt("y"));
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("x", x);
            json.put("y", y);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        // Null only when building the JSON text fails.
        return null;
    }
}
