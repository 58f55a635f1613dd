/*
 * Extends the basic authenticity element with three reserved integers, a result integer, a light
 * index, an area and two image lists. Each list travels in JSON as an object wrapping an "Images"
 * array, under the keys ResultImages and SourceImage, and both directions use that shape. Parsing
 * copies the shared fields from the base factory and rebuilds each list entry by entry.
 * Serialising starts from the base JSON and appends the remaining keys and both wrappers.
 */
package com.ralnevio.documentreader.api.results.authenticity;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.results.DocReaderFieldRect;
import com.ralnevio.documentreader.api.results.DocumentReaderImageContainer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentReaderPhotoIdentResult extends  DocumentReaderAuthenticityElement {
    public int reserved1;
    public int reserved2;
    public int reserved3;
    public int lightIndex;
    public int result;
    public DocReaderFieldRect area;
    /**
     * Both lists start empty, so a directly built instance serialises them as empty Images arrays
     * instead of leaving the keys out.
     */
    public List<DocumentReaderImageContainer> resultImages = new ArrayList<>();
    public List<DocumentReaderImageContainer> sourceImage = new ArrayList<>();

    public static DocumentReaderPhotoIdentResult fromJson(String str) {
        if (str != null && !str.isEmpty()) {
            try {
                JSONObject obj = new JSONObject(str);
                return fromJson(obj);
            } catch (JSONException e) {
                RegulaLog.d(e);
            }
        }
        return null;
    }

    public static DocumentReaderPhotoIdentResult fromJson(JSONObject obj) {
        if (obj != null) {
            // The base factory returns a base-class object, so its status, type and diagnosis are
            // copied field by field onto this subclass instance.
            DocumentReaderAuthenticityElement baseResult = DocumentReaderAuthenticityElement.fromJson(obj);
            DocumentReaderPhotoIdentResult instance = new DocumentReaderPhotoIdentResult();
            if (baseResult != null) {
                instance.status = baseResult.status;
                instance.elementType = baseResult.elementType;
                instance.elementDiagnose = baseResult.elementDiagnose;
            }
            // Missing or non-numeric integer keys read as 0.
            instance.reserved1 = obj.optInt("Reserved1");
            instance.reserved2 = obj.optInt("Reserved2");
            instance.reserved3 = obj.optInt("Reserved3");
            instance.lightIndex = obj.optInt("LightIndex");
            instance.result = obj.optInt("Result");
            instance.area = DocReaderFieldRect.fromJson(obj.optJSONObject("Area"));

            // A fresh list is made even when the key is absent, so after parsing the list is never
            // null, only possibly empty.
            instance.resultImages = new ArrayList<>();
            if (obj.optJSONObject("ResultImages") != null) {
                // A wrapper object with no Images key, or with a non-array value there, leaves the
                // list empty.
                JSONArray images = obj.optJSONObject("ResultImages").optJSONArray("Images");
                if (images != null)
                    for (int i = 0; i < images.length(); i++) {
                        // optJSONObject gives null for non-object entries, and any entry whose
                        // factory result is null is skipped, so if one of three entries comes back
                        // null the list holds two images.
                        DocumentReaderImageContainer img = DocumentReaderImageContainer.fromJson(images.optJSONObject(i));
                        if (img != null)
                            instance.resultImages.add(img);
                    }
            }

            instance.sourceImage = new ArrayList<>();
            // Uses the same wrapper-and-array handling as ResultImages, applied to the SourceImage
            // key.
            if (obj.optJSONObject("SourceImage") != null) {
                JSONArray images = obj.optJSONObject("SourceImage").optJSONArray("Images");
                if (images != null)
                    for (int i = 0; i < images.length(); i++) {
                        DocumentReaderImageContainer img = DocumentReaderImageContainer.fromJson(images.optJSONObject(i));
                        if (img != null)
                            instance.sourceImage.add(img);
                    }
            }

            return instance;
        }
        return null;
    }

    @Override
    public String toJson() {
        String baseToJsonResult = super.toJson();
        if (baseToJsonResult != null && !baseToJsonResult.isEmpty()) {
            try {
                JSONObject obj = new JSONObject(baseToJsonResult);
                obj.put("Reserved1", this.reserved1);
                obj.put("Reserved2", this.reserved2);
                obj.put("Reserved3", this.reserved3);
                obj.put("LightIndex", this.lightIndex);
                obj.put("Result", this.result);

                if (this.area != null) {
                    String areaJson = this.area.toJson();
                    if (areaJson != null) {
                        obj.put("Area", new JSONObject(areaJson));
                    }
                }

                // A non-null list is always written with its wrapper, even when empty, e.g. an
                // empty list becomes {"Images":[]}; only a null list drops the key.
                if (this.resultImages != null) {
                    JSONArray arr = new JSONArray();
                    for (DocumentReaderImageContainer i : resultImages) {
                        // Null entries and entries whose toJson returns null are skipped, so the
                        // written array can hold fewer items than the list.
                        if (i != null) {
                            String json = i.toJson();
                            if (json != null)
                                arr.put(new JSONObject(json));
                        }
                    }
                    // Wrapping the array in an object under an Images key matches the shape
                    // fromJson reads, so the output parses back into the same list structure.
                    JSONObject imgObj = new JSONObject();
                    imgObj.put("Images", arr);
                    obj.put("ResultImages", imgObj);
                }

                if (this.sourceImage != null) {
                    JSONArray arr = new JSONArray();
                    for (DocumentReaderImageContainer i : sourceImage) {
                        if (i != null) {
                            String json = i.toJson();
                            if (json != null)
                                arr.put(new JSONObject(json));
                        }
                    }
                    JSONObject imgObj = new JSONObject();
                    imgObj.put("Images", arr);
                    obj.put("SourceImage", imgObj);
                }

                return obj.toString();
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return null;
    }
}
