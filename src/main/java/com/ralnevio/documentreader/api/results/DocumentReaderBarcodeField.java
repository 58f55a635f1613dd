/*
 * Converts one decoded barcode between its JSON form and public fields. fromJson reads type,
 * status and page, adds the PDF417 layout only for type 5, and Base64-decodes the first data
 * module into data. toJson writes the same keys back, so a field produced by fromJson can be
 * serialized again with its data encoded as Base64.
 */
package com.ralnevio.documentreader.api.results;

import android.util.Base64;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.enums.PDF417Info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentReaderBarcodeField {

    /**
     * Type of a decoded barcode.
     */
    public int barcodeType;

    /**
     * Status of a decoded barcode.
     */
    public int status;

    /**
     * Binary data from a barcode.
     */
    public byte[] data;

    /**
     * Index of a page containing the field.
     */
    public int pageIndex;


    public PDF417Info pdf417Info;

    public static DocumentReaderBarcodeField fromJson(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    public static DocumentReaderBarcodeField fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        DocumentReaderBarcodeField barcodeField = new DocumentReaderBarcodeField();

        barcodeField.barcodeType = jo.optInt("bcType_DECODE");
        barcodeField.status = jo.optInt("bcCodeResult");
        barcodeField.pageIndex = jo.optInt("page_idx");
        // A missing bcPDF417INFO object is logged and leaves pdf417Info null, while the rest of
        // the field is still filled.
        if (barcodeField.barcodeType == 5) {// PDF417
            try {
                JSONObject inf = jo.getJSONObject("bcPDF417INFO");
                barcodeField.pdf417Info = new PDF417Info();
                barcodeField.pdf417Info.errorLevel = inf.optInt("bcErrorLevel");
                barcodeField.pdf417Info.columns = inf.optInt("bcColumn");
                barcodeField.pdf417Info.rows = inf.optInt("bcRow");
            } catch (JSONException e) {
                RegulaLog.d(e);
            }

        }
        try {
            // Only the first element of bcDataModule is read; a missing key or an empty array
            // throws a JSONException, which is logged and leaves data null while the field is
            // still returned.
            JSONArray ja = jo.getJSONArray("bcDataModule");
            String b64 = ja.getJSONObject(0).optString("mData");
            barcodeField.data = Base64.decode(b64, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (JSONException e) {
            RegulaLog.d(e);
        }
        return barcodeField;
    }

    public String toJson() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("bcType_DECODE", barcodeType);
            jo.put("bcCodeResult", status);
            if (pdf417Info != null) {
                JSONObject inf = new JSONObject();
                inf.put("bcErrorLevel", pdf417Info.errorLevel);
                inf.put("bcColumn", pdf417Info.columns);
                inf.put("bcRow", pdf417Info.rows);
                jo.put("bcPDF417INFO", inf);
            }

            JSONArray ja = new JSONArray();
            JSONObject module = new JSONObject();
            // With no data an empty mData string is written, so bcDataModule always holds exactly
            // one module.
            String b64 = "";
            if (data != null) {
                // NO_WRAP keeps the encoded text on a single line.
                b64 = Base64.encodeToString(data, Base64.NO_WRAP);
            }
            module.put("mData", b64);
            ja.put(module);
            jo.put("bcDataModule", ja);
            jo.put("page_idx", pageIndex);
            return jo.toString();
        } catch (JSONException e) {
            RegulaLog.e(e);
        }
        return null;
    }

}
