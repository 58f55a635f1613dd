package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

/**
 * A processing scenario with the settings the capture screen needs: frame orientation and
 * width/height ratios (0 = no frame ratio), multipage, manual crop and face extraction.
 */
public class DocumentReaderScenarioFull {
    public String name;
    public String caption;
    public String description;
    public boolean uvTorch;
    public boolean seriesProcessMode;
    public boolean faceExt;
    public boolean manualCrop;
    public int frameOrientation;
    public int multiPageOff;
    public double frameKWHLandscape;
    public double frameKWHPortrait;

    /**
     * Null when the text is not a scenario object with a name.
     */
    public static DocumentReaderScenarioFull fromJson(String json) {
        if (json == null || json.isEmpty())
            return null;
        try {
            JSONObject jo = new JSONObject(json);
            String name = jo.optString("name");
            if (name.isEmpty())
                return null;
            DocumentReaderScenarioFull scenario = new DocumentReaderScenarioFull();
            scenario.name = name;
            scenario.caption = jo.optString("caption");
            scenario.description = jo.optString("description");
            scenario.uvTorch = jo.optBoolean("uvTorch");
            scenario.seriesProcessMode = jo.optBoolean("seriesProcessMode");
            scenario.faceExt = jo.optBoolean("faceExt");
            scenario.manualCrop = jo.optBoolean("manualCrop");
            scenario.frameOrientation = jo.optInt("frameOrientation");
            scenario.multiPageOff = jo.optInt("multiPageOff");
            scenario.frameKWHLandscape = jo.optDouble("frameKWHLandscape", 0);
            scenario.frameKWHPortrait = jo.optDouble("frameKWHPortrait", 0);
            return scenario;
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
