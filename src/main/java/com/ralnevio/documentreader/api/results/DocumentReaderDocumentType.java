/*
 * Maps a recognized document type to and from JSON. Top-level keys give the ID and name, and the
 * nested FDSIDList object supplies the template, country, year, format, ICAO code, description and
 * the list of side identifiers, which fromJson copies into the FDSID array. toJson rebuilds the
 * same nesting and always emits FDSIDList, so its output can be fed back to fromJson.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentReaderDocumentType {
    /**
     * Document index.
     */
    public int documentID;

    /**
     * Name of a document.
     */
    public String name;

    /**
     * Document Template Identification
     */
    public int dType;

    /**
     * Availability of MRZ zones.
     */
    public boolean dMRZ;

    /**
     * Name of a country.
     */
    public String dCountryName;

    /**
     * Year of document.
     */
    public String dYear;

    /**
     * Document features.
     */
    public int dFormat;

    /**
     * International code of a country.
     */
    public String ICAOCode;

    /**
     * Document description (if any).
     */
    public String dDescription;

    /**
     * Set of available document sides (image sources).
     */
    public int[] FDSID;

    /**
     * Index of the page of the document.
     */
    public int pageIndex;

    public static DocumentReaderDocumentType fromJson(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    public static DocumentReaderDocumentType fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        try {
            DocumentReaderDocumentType documentType = new DocumentReaderDocumentType();
            documentType.documentID = jo.optInt("ID");
            documentType.name = jo.optString("DocumentName");
            // optJSONObject returns null when the key is absent or not an object; then only
            // documentID and name are set and every other field keeps its default.
            JSONObject fdsidList = jo.optJSONObject("FDSIDList");
            if (fdsidList != null) {
                documentType.dType = fdsidList.optInt("dType");
                documentType.dMRZ = fdsidList.optBoolean("dMRZ");
                documentType.dCountryName = fdsidList.optString("dCountryName");
                documentType.dYear = fdsidList.optString("dYear");
                documentType.dFormat = fdsidList.optInt("dFormat");
                documentType.ICAOCode = fdsidList.optString("ICAOCode");
                // A null fallback keeps dDescription null when the key is absent, unlike the other
                // strings, which default to an empty string.
                documentType.dDescription = fdsidList.optString("dDescription", null);
                // page_idx sits at the top level but is read only inside this branch, so without
                // FDSIDList pageIndex stays 0.
                documentType.pageIndex = jo.optInt("page_idx");

                JSONArray list = fdsidList.optJSONArray("List");
                // An empty or missing List leaves FDSID null rather than a zero-length array; for
                // example [1, 2] becomes FDSID {1, 2}.
                if (list != null && list.length() > 0) {
                    documentType.FDSID = new int[list.length()];
                    for (int i = 0; i < list.length(); i++) {
                        // optInt yields 0 for an entry that is not a number.
                        documentType.FDSID[i] = list.optInt(i);
                    }
                }
            }
            return documentType;
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    public String toJson() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("ID", documentID);
            jo.put("DocumentName", name);

            JSONObject fdsidList = new JSONObject();
            fdsidList.put("dType", dType);
            fdsidList.put("dMRZ", dMRZ);
            fdsidList.put("dCountryName", dCountryName);
            fdsidList.put("dYear", dYear);
            fdsidList.put("dFormat", dFormat);
            fdsidList.put("ICAOCode", ICAOCode);
            // put with a null value removes the key, so a null description is left out and read
            // back as null by fromJson.
            fdsidList.put("dDescription", dDescription);
            JSONArray sourceList = new JSONArray();
            // A null FDSID omits the List key, which fromJson reads back as a null FDSID again.
            if (FDSID != null) {
                for (int i : FDSID) {
                    sourceList.put(i);
                }
                fdsidList.put("List", sourceList);
            }
            jo.put("FDSIDList", fdsidList);
            jo.put("page_idx", pageIndex);
            return jo.toString();
        } catch (JSONException e) {
            RegulaLog.e(e);
        }
        return null;
    }
}
