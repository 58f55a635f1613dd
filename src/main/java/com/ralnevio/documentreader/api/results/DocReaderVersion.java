/*
 * Builds an immutable version record from the core's JSON reply. The core version and mode are
 * read straight from the object, the document database is parsed from the nested DocList string,
 * and the SDK version is a fixed string set here.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

public class DocReaderVersion {
    /**
     * Core mode.
     */
    public final String coreMode;

    /**
     * Database version.
     */
    public final DocReaderDocumentsDatabase database;

    /**
     * DocReader SDK version.
     */
    public final String api;

    /**
     * DocReader Core version.
     */
    public final String core;

    private DocReaderVersion(String api, String core, String coreMode, DocReaderDocumentsDatabase database) {
        this.api = api;
        this.core = core;
        this.coreMode = coreMode;
        this.database = database;
    }

    /**
     * Returns null for null, empty or unparsable text; a parse error is logged rather than thrown.
     */
    public static DocReaderVersion fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    public static DocReaderVersion fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        String coreMode = jo.optString("CoreMode");
        String core = jo.optString("CoreVersion");
        DocReaderDocumentsDatabase database = DocReaderDocumentsDatabase.fromJson(jo.optString("DocList"));
        // The SDK version is not taken from the JSON, so it is the same for every reply.
        String api = "5.6.4832";
        return new DocReaderVersion(api, core, coreMode, database);
    }

}
