/*
 * Adds an element rectangle, stored under the ElementRect key, to the basic authenticity element
 * for one security feature check. Parsing copies the shared fields from the base factory, and
 * serialising appends the rectangle to the base JSON.
 */
package com.ralnevio.documentreader.api.results.authenticity;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.results.DocReaderFieldRect;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentReaderSecurityFeatureCheck extends DocumentReaderAuthenticityElement {
    public DocReaderFieldRect elementRect;

    /**
     * Starting with an empty rectangle means a directly built instance writes an ElementRect
     * object instead of leaving the key out.
     */
    public DocumentReaderSecurityFeatureCheck() {
        elementRect = new DocReaderFieldRect();
    }

    public static DocumentReaderSecurityFeatureCheck fromJson(String str) {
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

    public static DocumentReaderSecurityFeatureCheck fromJson(JSONObject obj) {
        if (obj != null) {
            DocumentReaderAuthenticityElement baseResult = DocumentReaderAuthenticityElement.fromJson(obj);
            DocumentReaderSecurityFeatureCheck instance = new DocumentReaderSecurityFeatureCheck();
            if (baseResult != null) {
                instance.status = baseResult.status;
                instance.elementType = baseResult.elementType;
                instance.elementDiagnose = baseResult.elementDiagnose;
            }
            // Replaces the constructor's rectangle with whatever the rect factory returns for this
            // key, so the default rectangle does not survive parsing.
            instance.elementRect = DocReaderFieldRect.fromJson(obj.optJSONObject("ElementRect"));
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

                // A null rectangle, or one whose toJson returns null, leaves ElementRect out;
                // otherwise its JSON is re-parsed so it nests as an object rather than a string.
                if (this.elementRect != null) {
                    String rectJson = this.elementRect.toJson();
                    if (rectJson != null)
                        obj.put("ElementRect", new JSONObject(rectJson));
                }

                return obj.toString();
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        return null;
    }
}
