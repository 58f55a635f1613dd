/*
 * Parses the core's JSON text describing its documents database into public fields.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

/**
 * The documents database the core works with, as its reply describes it.
 */
public class DocReaderDocumentsDatabase {
    public String databaseID;
    public String version;
    public String date;
    public String databaseDescription;
    public int countriesNumber;
    public int documentsNumber;

    /**
     * Null for null, empty or unparsable text.
     */
    public static DocReaderDocumentsDatabase fromJson(String json) {
        if (json == null || json.isEmpty())
            return null;
        try {
            JSONObject jo = new JSONObject(json);
            DocReaderDocumentsDatabase database = new DocReaderDocumentsDatabase();
            // Keys differ from field names: "id" fills databaseID, "exportDate" fills date and
            // "description" fills databaseDescription. Missing text keys give empty strings and
            // missing counts give 0, not null.
            database.databaseID = jo.optString("id");
            database.version = jo.optString("version");
            database.date = jo.optString("exportDate");
            database.databaseDescription = jo.optString("description");
            database.countriesNumber = jo.optInt("countriesNumber");
            database.documentsNumber = jo.optInt("documentsNumber");
            return database;
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }
}
