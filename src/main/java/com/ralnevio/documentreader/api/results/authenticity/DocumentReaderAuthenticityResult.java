package com.ralnevio.documentreader.api.results.authenticity;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.parser.DocReaderStatusVerifier;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The authenticity checks of a result, in the form {"List": [elements]}. Each element is read as
 * the kind its keys show: a photo identification (images), an identification (reference image),
 * a security feature check (element rectangle) or a plain element.
 */
public class DocumentReaderAuthenticityResult {
    public List<DocumentReaderAuthenticityElement> checks = new ArrayList<>();

    /**
     * 0 when any check failed, else 1 when any passed, else 2 (not checked).
     */
    public int getStatus() {
        int status = 2;
        for (DocumentReaderAuthenticityElement check : checks)
            status = DocReaderStatusVerifier.verifyResultStatus(status, check.status);
        return status;
    }

    public static DocumentReaderAuthenticityResult fromJson(JSONObject json) {
        if (json == null)
            return null;
        DocumentReaderAuthenticityResult result = new DocumentReaderAuthenticityResult();
        JSONArray list = json.optJSONArray("List");
        if (list != null)
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null)
                    continue;
                DocumentReaderAuthenticityElement element;
                if (item.has("ResultImages") || item.has("SourceImage"))
                    element = DocumentReaderPhotoIdentResult.fromJson(item);
                else if (item.has("EtalonImage"))
                    element = DocumentReaderIdentResult.fromJson(item);
                else if (item.has("ElementRect"))
                    element = DocumentReaderSecurityFeatureCheck.fromJson(item);
                else
                    element = DocumentReaderAuthenticityElement.fromJson(item);
                if (element != null)
                    result.checks.add(element);
            }
        return result;
    }

    public String toJson() {
        try {
            JSONArray list = new JSONArray();
            for (DocumentReaderAuthenticityElement check : checks) {
                String value = check.toJson();
                if (value != null)
                    list.put(new JSONObject(value));
            }
            JSONObject json = new JSONObject();
            json.put("List", list);
            return json.toString();
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
