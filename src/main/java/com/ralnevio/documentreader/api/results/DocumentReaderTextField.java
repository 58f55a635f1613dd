/*
 * Converts one text field with its list of readings between the core's JSON and objects; each
 * reading goes through DocumentReaderValue, and DocumentReaderTextResult calls both methods for
 * its "fields" array.
 */
package com.ralnevio.documentreader.api.results;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text field of a document (type and language) with its readings from each source.
 */
public class DocumentReaderTextField {
    public int fieldType;
    public int lcid;
    /** 0 error, 1 ok, 2 not checked. */
    public int status;
    public List<DocumentReaderValue> values = new ArrayList<>();

    static DocumentReaderTextField fromJson(JSONObject json) {
        if (json == null)
            return null;
        DocumentReaderTextField field = new DocumentReaderTextField();
        field.fieldType = json.optInt("fieldType");
        field.lcid = json.optInt("lcid");
        // A missing status defaults to 2, not checked, rather than 0, which would read as an
        // error.
        field.status = json.optInt("status", 2);
        JSONArray values = json.optJSONArray("values");
        if (values != null)
            for (int i = 0; i < values.length(); i++) {
                DocumentReaderValue value = DocumentReaderValue.fromJson(values.optJSONObject(i));
                // Entries of "values" that are not objects give null and are skipped, so the list
                // may be shorter than the array.
                if (value != null)
                    field.values.add(value);
            }
        return field;
    }

    /**
     * Throws JSONException instead of catching it, leaving it to the caller's toJson to log it and
     * return null.
     */
    JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("fieldType", fieldType);
        json.put("lcid", lcid);
        json.put("status", status);
        JSONArray values = new JSONArray();
        for (DocumentReaderValue value : this.values)
            values.put(value.toJsonObject());
        json.put("values", values);
        return json;
    }
}
