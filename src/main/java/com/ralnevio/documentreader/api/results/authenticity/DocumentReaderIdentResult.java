/*
 * Extends the basic authenticity element with a percentage value, a light index, a reference
 * image, a captured image and an area, using the same JSON keys in both directions. Parsing first
 * reads the shared keys through the base factory and then the extra ones. Serialising starts from
 * the base JSON and adds the rest.
 */
package com.ralnevio.documentreader.api.results.authenticity;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.results.DocReaderFieldRect;
import com.ralnevio.documentreader.api.results.DocumentReaderImageContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentReaderIdentResult extends DocumentReaderAuthenticityElement {
    public int percentValue;
    public DocumentReaderImageContainer etalonImage;
    public DocumentReaderImageContainer image;
    public int lightIndex;
    public DocReaderFieldRect area;

    public static DocumentReaderIdentResult fromJson(String str) {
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

    public static DocumentReaderIdentResult fromJson(JSONObject obj) {
        if (obj != null) {
            // The base factory builds a plain base-class object, not this subclass, so its three
            // parsed fields are copied onto the new instance.
            DocumentReaderAuthenticityElement baseResult = DocumentReaderAuthenticityElement.fromJson(obj);
            DocumentReaderIdentResult instance = new DocumentReaderIdentResult();
            if (baseResult != null) {
                instance.status = baseResult.status;
                instance.elementType = baseResult.elementType;
                instance.elementDiagnose = baseResult.elementDiagnose;
            }
            instance.percentValue = obj.optInt("PercentValue");
            // optJSONObject yields null when the key is missing or holds a non-object, and that
            // null is passed to the nested factory as is.
            instance.etalonImage = DocumentReaderImageContainer.fromJson(obj.optJSONObject("EtalonImage"));
            instance.image = DocumentReaderImageContainer.fromJson(obj.optJSONObject("Image"));
            instance.lightIndex = obj.optInt("LightIndex");
            instance.area = DocReaderFieldRect.fromJson(obj.optJSONObject("Area"));
            return instance;
        }
        return null;
    }

    @Override
    public String toJson() {
        // If the base serialisation yields null or an empty string, this method returns null too,
        // because the extra keys are only added to the re-parsed base object.
        String baseToJsonResult = super.toJson();
        if (baseToJsonResult != null && !baseToJsonResult.isEmpty()) {
            try {
                JSONObject obj = new JSONObject(baseToJsonResult);
                obj.put("PercentValue", this.percentValue);
                obj.put("LightIndex", this.lightIndex);

                if (this.etalonImage != null) {
                    // Each nested toJson string is parsed back into a JSONObject so it is embedded
                    // as an object, not a quoted string; a null child or null child JSON leaves
                    // its key out.
                    String etalonImageJson = this.etalonImage.toJson();
                    if (etalonImageJson != null)
                        obj.put("EtalonImage", new JSONObject(etalonImageJson));
                }

                if (this.image != null) {
                    String imageJson = this.image.toJson();
                    if (imageJson != null)
                        obj.put("Image", new JSONObject(imageJson));
                }

                if (this.area != null) {
                    String areaJson = this.area.toJson();
                    if (areaJson != null)
                        obj.put("Area", new JSONObject(areaJson));
                }

                return obj.toString();
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return null;
    }
}
