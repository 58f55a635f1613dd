/*
 * Reads a list of barcode fields from the core's JSON and writes it back in the same shape; each
 * field is parsed and written by DocumentReaderBarcodeField, and this class adds only the list
 * wrapper and the page fallback.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The barcodes of a result, in the form {"pArrayFields": [...]}; a field without "page_idx"
 * takes the page of the whole object.
 */
public class DocumentReaderBarcodeResult {
    public List<DocumentReaderBarcodeField> fields = new ArrayList<>();

    public static DocumentReaderBarcodeResult fromJson(JSONObject json) {
        if (json == null)
            return null;
        DocumentReaderBarcodeResult result = new DocumentReaderBarcodeResult();
        // A missing or non-array "pArrayFields" leaves the fields list empty rather than null.
        JSONArray list = json.optJSONArray("pArrayFields");
        if (list != null)
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                DocumentReaderBarcodeField field = DocumentReaderBarcodeField.fromJson(item);
                if (field == null)
                    continue;
                // The fallback reads "page_idx" of the outer object, so
                // {"page_idx":1,"pArrayFields":[{}]} gives the field page 1; with no outer page it
                // gets 0.
                if (!item.has("page_idx"))
                    field.pageIndex = json.optInt("page_idx");
                result.fields.add(field);
            }
        return result;
    }

    public String toJson() {
        try {
            JSONArray list = new JSONArray();
            for (DocumentReaderBarcodeField field : fields) {
                // Each field's text is parsed again so the array holds nested objects, not quoted
                // strings; a field whose toJson gives null is left out.
                String value = field.toJson();
                if (value != null)
                    list.put(new JSONObject(value));
            }
            JSONObject json = new JSONObject();
            json.put("pArrayFields", list);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
