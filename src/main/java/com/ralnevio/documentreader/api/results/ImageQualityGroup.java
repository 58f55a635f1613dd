/*
 * Converts one page's image quality checks between the core's JSON and ImageQuality objects; the
 * keys are capitalised ("Type", "Result", "FeatureType") and toJson writes them back the same way,
 * so a group survives a round trip.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The image quality checks of one page, in the form {"page_idx": .., "List": [{"Type", "Result",
 * "FeatureType"}]}.
 */
public class ImageQualityGroup {
    public int pageIndex;
    public List<ImageQuality> imageQualityList = new ArrayList<>();

    public static ImageQualityGroup fromJson(JSONObject json) {
        if (json == null)
            return null;
        ImageQualityGroup group = new ImageQualityGroup();
        group.pageIndex = json.optInt("page_idx");
        JSONArray list = json.optJSONArray("List");
        if (list != null)
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Entries of "List" that are not objects are skipped.
                if (item == null)
                    continue;
                ImageQuality quality = new ImageQuality();
                quality.type = item.optInt("Type");
                // Defaults for missing keys: Type 0, Result 2 (not checked) and FeatureType -1, so
                // {"Type":3} becomes type 3, result 2, featureType -1.
                quality.result = item.optInt("Result", 2);
                quality.featureType = item.optInt("FeatureType", -1);
                group.imageQualityList.add(quality);
            }
        return group;
    }

    public String toJson() {
        try {
            JSONArray list = new JSONArray();
            for (ImageQuality quality : imageQualityList) {
                JSONObject item = new JSONObject();
                item.put("Type", quality.type);
                item.put("Result", quality.result);
                // All three keys are written for each check, defaults included, so reading the
                // text back gives the same values.
                item.put("FeatureType", quality.featureType);
                list.put(item);
            }
            JSONObject json = new JSONObject();
            json.put("page_idx", pageIndex);
            json.put("List", list);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
