/*
 * Pairs an authenticity-check image with its light value; the image bytes live in the inherited
 * data field, decoded from Base64 on read and taken from imageBase64() on write.
 */
package com.ralnevio.documentreader.api.results;

import android.util.Base64;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.utils.DocReaderBitmap;

import org.json.JSONObject;

/**
 * An image of an authenticity check with the light it was taken in, in the form {"image":
 * Base64, "light": ..}.
 */
public class DocumentReaderImageContainer extends DocReaderBitmap {
    public int light;

    public static DocumentReaderImageContainer fromJson(JSONObject json) {
        if (json == null)
            return null;
        try {
            DocumentReaderImageContainer container = new DocumentReaderImageContainer();
            container.light = json.optInt("light");
            // The flags accept text without padding or line breaks; text that is not valid Base64
            // throws IllegalArgumentException, which is caught and makes the result null.
            container.data = Base64.decode(json.optString("image"), Base64.NO_PADDING | Base64.NO_WRAP);
            return container;
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("light", light);
            String image = imageBase64();
            // When imageBase64() gives null the "image" key is left out and only "light" is
            // written.
            if (image != null)
                json.put("image", image);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
