package com.ralnevio.documentreader.api.parser;

import org.json.JSONObject;

/**
 * The head of an item of the core's container list: which kind of result it holds
 * ("result_type", for example 3 MRZ, 9 document type, 15 lexical analysis, 37 images).
 */
class DocReaderResultItem {
    int resultType;

    /**
     * Null for an item without a result type.
     */
    static DocReaderResultItem fromJson(JSONObject json) {
        if (json == null || !json.has("result_type"))
            return null;
        DocReaderResultItem item = new DocReaderResultItem();
        item.resultType = json.optInt("result_type");
        return item;
    }
}
