/*
 * Reads the image fields of a result from the core's JSON into DocumentReaderGraphicField objects
 * and writes them back as {"fieldList": [...]}.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The image fields of a result, in the form {"fieldList": [...]}; a field without "pageIndex"
 * takes its page from "page_idx".
 */
public class DocumentReaderGraphicResult {
    public List<DocumentReaderGraphicField> fields = new ArrayList<>();

    public static DocumentReaderGraphicResult fromJson(JSONObject json) {
        if (json == null)
            return null;
        DocumentReaderGraphicResult result = new DocumentReaderGraphicResult();
        JSONArray list = json.optJSONArray("fieldList");
        // A missing "fieldList" leaves the fields list empty.
        if (list != null)
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                DocumentReaderGraphicField field = DocumentReaderGraphicField.fromJson(item);
                if (field == null)
                    continue;
                // Unlike the barcode list, the fallback reads "page_idx" from the item itself: an
                // item {"page_idx":2} without "pageIndex" gets page 2, and an item with neither
                // key gets 0.
                if (!item.has("pageIndex"))
                    field.pageIndex = item.optInt("page_idx");
                result.fields.add(field);
            }
        return result;
    }

    public String toJson() {
        try {
            JSONArray list = new JSONArray();
            for (DocumentReaderGraphicField field : fields)
                list.put(field.toJsonObject());
            JSONObject json = new JSONObject();
            json.put("fieldList", list);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
