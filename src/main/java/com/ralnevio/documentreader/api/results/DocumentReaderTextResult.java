/*
 * Parses the text part of a result into DocumentReaderTextField objects and writes it back in the
 * same form, so status, fields and readings survive a round trip. sortByFieldType reorders the
 * same list in place, and a later toJson writes that new order.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The text fields of a result, in the form {"status": .., "fields": [{"fieldType", "lcid",
 * "status", "values": [{"sourceType", "value", "originalValue"}]}]}.
 */
public class DocumentReaderTextResult {
    /** 0 error, 1 ok, 2 not checked. */
    public int status = 2;
    public List<DocumentReaderTextField> fields = new ArrayList<>();

    public static DocumentReaderTextResult fromJson(JSONObject json) {
        if (json == null)
            return null;
        DocumentReaderTextResult result = new DocumentReaderTextResult();
        // A missing status becomes 2, matching the field default, not 0, which means error.
        result.status = json.optInt("status", 2);
        JSONArray fields = json.optJSONArray("fields");
        if (fields != null)
            for (int i = 0; i < fields.length(); i++) {
                DocumentReaderTextField field = DocumentReaderTextField.fromJson(fields.optJSONObject(i));
                if (field != null)
                    result.fields.add(field);
            }
        return result;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("status", status);
            JSONArray fields = new JSONArray();
            for (DocumentReaderTextField field : this.fields)
                fields.put(field.toJsonObject());
            json.put("fields", fields);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    /**
     * Orders the fields by type, ascending unless descending is set.
     */
    public void sortByFieldType(final boolean descending) {
        // Collections.sort is stable, so fields of equal type keep their order; Integer.compare
        // avoids the overflow a subtraction could give. Types 7, 2, 5 sort to 2, 5, 7, or 7, 5, 2
        // when descending.
        Collections.sort(fields, new Comparator<DocumentReaderTextField>() {
            @Override
            public int compare(DocumentReaderTextField a, DocumentReaderTextField b) {
                return descending ? Integer.compare(b.fieldType, a.fieldType) : Integer.compare(a.fieldType, b.fieldType);
            }
        });
    }
}
