/*
 * Reads and writes one reading of a text field as JSON with keys "sourceType", "value" and
 * "originalValue".
 */
package com.ralnevio.documentreader.api.results;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reading of a text field from one source (3 MRZ, 17 visual OCR, 18 barcode, 102 chip).
 */
public class DocumentReaderValue {
    public String value;
    public String originalValue;
    public int sourceType;

    static DocumentReaderValue fromJson(JSONObject json) {
        if (json == null)
            return null;
        DocumentReaderValue value = new DocumentReaderValue();
        value.sourceType = json.optInt("sourceType");
        value.value = json.optString("value");
        // Without "originalValue" it falls back to the value, so {"value":"ABC"} gives "ABC" for
        // both; a missing value reads as an empty string.
        value.originalValue = json.optString("originalValue", value.value);
        return value;
    }

    JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sourceType", sourceType);
        json.put("value", value);
        json.put("originalValue", originalValue);
        return json;
    }
}
