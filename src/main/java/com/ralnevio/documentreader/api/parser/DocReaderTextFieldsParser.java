/*
 * Turns raw document-reader JSON into a grouped text-field result. parseExtendedValues passes MRZ,
 * visual and barcode results to parseDocVisualExtendedInfo, which appends one flat entry per
 * extracted field with its lowest symbol probability. parseOcrLexicalAnalyze then looks up each
 * field map of the lexical analysis, copies its value, validity and cross-source comparison codes
 * into the flat entries with the same field type, lcid and source, and appends new entries for
 * sources with no such entry. getTextFieldsJSONObject groups the flat entries by field type and
 * lcid and derives a status for each group and for the whole result. All passes share the caller's
 * fields array and change it in place, so lexical values only reach entries that are already in
 * it.
 */
package com.ralnevio.documentreader.api.parser;

import android.util.Log;

import com.ralnevio.common.utils.RegulaLog;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Source types used below: 3 - MRZ, 17 - visual OCR, 18 - barcode, 102 - RFID
class DocReaderTextFieldsParser {
    //Add lexical analysis values (ListVerifiedFields) to the text fields
    static void parseOcrLexicalAnalyze(JSONArray fields, JSONObject listVer) {
        if(listVer == null)
            return;
        if(!listVer.has("ListVerifiedFields"))
            return;
        JSONObject listVerifiedFields = listVer.optJSONObject("ListVerifiedFields");
        if(!listVerifiedFields.has("pFieldMaps"))
            return;
        JSONArray pFieldMaps = listVerifiedFields.optJSONArray("pFieldMaps");
        if(pFieldMaps == null)
            return;
        for(int i = 0; i < pFieldMaps.length(); i++){
            JSONObject pFileldMap = pFieldMaps.optJSONObject(i);
            if(pFileldMap == null)
                continue;
            int wFieldType = pFileldMap.optInt("wFieldType");
            int wLCID = pFileldMap.optInt("wLCID");

            // A flag starts true when the map has no value for that source, so only sources the
            // map carries but no entry matched end up false and get new entries below.
            boolean isLexMrzAdded = !pFileldMap.has("Field_MRZ");
            boolean isLexVisualAdded = !pFileldMap.has("Field_Visual");
            boolean isLexBarcodeAdded = !pFileldMap.has("Field_Barcode");
            boolean isLexRfidAdded = !pFileldMap.has("Field_RFID");


                // check if the same field is present in fields json
            for(int j = 0; j < fields.length(); j++){
                JSONObject fieldJson = fields.optJSONObject(j);
                if(fieldJson == null)
                    continue;
                int fieldType = fieldJson.optInt("fieldType");
                int lcid = fieldJson.optInt("lcid");

                int resultSource = fieldJson.optInt("sourceType");
                // A match needs both fieldType and lcid to be equal, and optInt gives 0 for a
                // missing key, so entries without either key can still match a map with 0 there.
                if(fieldType == wFieldType && wLCID == lcid){
                    // The entry's sourceType picks the extender, so each entry takes lex data only
                    // for its own source. If several entries share type, lcid and source, each of
                    // them is extended.
                    if(resultSource == 3
                            && pFileldMap.has("Field_MRZ")){
                        // extend fieldJson with lex values
                        extendMrzFieldWithLex(pFileldMap, fieldJson);
                        isLexMrzAdded = true;
                    } else if (resultSource == 17
                            && pFileldMap.has("Field_Visual")){
                        // extend fieldJson with lex values
                        extendVisualFieldWithLex(pFileldMap, fieldJson);
                        isLexVisualAdded = true;
                    } else if(resultSource == 18
                            && pFileldMap.has("Field_Barcode")){
                        // extend fieldJson with lex values
                        extendBarcodeFieldWithLex(pFileldMap, fieldJson);
                        isLexBarcodeAdded = true;
                    } else if(resultSource == 102
                            && pFileldMap.has("Field_RFID")){
                        // extend fieldJson with lex values
                        extendRfidFieldWithLex(pFileldMap, fieldJson);
                        isLexRfidAdded = true;
                    }
                }
            }

            // The new entries go to the end of fields, and the inner loop reads fields.length()
            // afresh, so later maps with the same type and lcid can match and overwrite these
            // appended entries.
            if(!isLexMrzAdded || !isLexVisualAdded
                || !isLexBarcodeAdded || !isLexRfidAdded){
                // add missed items to fields json
                JSONArray newOcrLexFields = getNewOcrLexicalFields(pFileldMap, isLexMrzAdded,
                        isLexVisualAdded, isLexBarcodeAdded,
                        isLexRfidAdded);
                for(int k = 0; k < newOcrLexFields.length(); k++){
                    fields.put(newOcrLexFields.optJSONObject(k));
                }
            }
        }
    }
    //Add fields of DocVisualExtendedInfo with their lowest "symbolProbability" to the fields
    static void parseDocVisualExtendedInfo(JSONArray fields, int resultSource, JSONObject result){
        if(!result.has("DocVisualExtendedInfo"))
            return;
        JSONObject docVisualInfo = result.optJSONObject("DocVisualExtendedInfo");
        if(!docVisualInfo.has("pArrayFields"))
            return;
        // page_idx is 0 when the result has none.
        int page_idx = result.optInt("page_idx");
        if(fields == null)
            fields = new JSONArray();
        JSONArray pArrayFields = docVisualInfo.optJSONArray("pArrayFields");
        for(int i = 0; i < pArrayFields.length(); i++){
            JSONObject pArrayField = pArrayFields.optJSONObject(i);
            if(pArrayField == null)
                continue;
            int wFieldType = pArrayField.optInt("wFieldType");
            int wLCID = pArrayField.optInt("wLCID");
            try{
                // Probability starts at 100 and can only go down to the smallest first-candidate
                // SymbolProbability. Example: symbols whose first candidates score 87, 95 and 60
                // give 60; with no StringsResult at all it is 0.
                int probability = 100;
                JSONObject fieldPairJson = new JSONObject();
                fieldPairJson.put("page_idx", page_idx);
                fieldPairJson.put("sourceType", resultSource);
                fieldPairJson.put("fieldType", wFieldType);
                fieldPairJson.put("lcid", wLCID);
                // Buf_Text fills both originalValue and value here; only value is later
                // overwritten by lex data, so originalValue keeps the OCR text.
                fieldPairJson.put("originalValue", pArrayField.opt("Buf_Text"));
                fieldPairJson.put("boundRect", pArrayField.opt("FieldRect"));
                fieldPairJson.put("validity", pArrayField.opt("Validity"));
                fieldPairJson.put("value", pArrayField.opt("Buf_Text"));
                JSONArray stringsResult = pArrayField.optJSONArray("StringsResult");
                if(stringsResult == null || stringsResult.length() == 0)
                    probability = 0;
                else {
                    // Only the first StringsResult element and the first candidate of each symbol
                    // are read; other lines and candidates do not affect the probability.
                    JSONObject stringResultPair = stringsResult.optJSONObject(0);
                    if(stringResultPair != null){
                        JSONArray stringResult = stringResultPair.optJSONArray("StringResult");
                        if(stringResult != null){
                            for(int k = 0; k < stringResult.length(); k++){
                                JSONObject stringResultItem = stringResult.optJSONObject(k);
                                if(stringResultItem == null)
                                    continue;
                                JSONArray listOfCandidates = stringResultItem.optJSONArray("ListOfCandidates");
                                if(listOfCandidates == null || listOfCandidates.length() == 0)
                                    continue;
                                JSONObject listOfCandidatesItem = listOfCandidates.optJSONObject(0);
                                int symProbability = listOfCandidatesItem.optInt("SymbolProbability");
                                if(probability > symProbability)
                                    probability = symProbability;
                            }
                        }
                    }
                }
                fieldPairJson.put("symbolProbability", probability);
                // A JSONException while building an entry skips only that entry; earlier and later
                // fields are still added.
                fields.put(fieldPairJson);
            } catch (JSONException e){
                RegulaLog.d(e);
            }
        }
    }


    /**
     * Returns null for a null array. Otherwise returns an object with an overall status and a
     * fields array, with one group per (fieldType, lcid) pair, keeping the order in which each
     * pair first appears.
     */
    static JSONObject getTextFieldsJSONObject(JSONArray fields) {
        if(fields == null)
            return null;
        JSONArray textFields = new JSONArray();
        for(int i = 0; i < fields.length(); i++){
            JSONObject fieldPairVal = fields.optJSONObject(i);
            if(fieldPairVal == null)
                continue;
            int fieldType = fieldPairVal.optInt("fieldType");
            int lcid = fieldPairVal.optInt("lcid");
            boolean addNew = true;
            int j = 0;
            // Linear search through the groups built so far. Example: entries (type 5, lcid 0,
            // source 3) and (type 5, lcid 0, source 17) end up as one group with two values.
            for(; j < textFields.length(); j++){
                JSONObject textFieldObj = textFields.optJSONObject(j);
                if(textFieldObj == null)
                    continue;
                int fType = textFieldObj.optInt("fieldType");
                int lCID = textFieldObj.optInt("lcid");
                if(fieldType == fType && lcid == lCID){
                    JSONArray values = textFieldObj.optJSONArray("values");
                    if(values == null)
                        values = new JSONArray();
                    try {
                        // The entry is copied through a toString round trip, so later changes to
                        // the flat fields array do not reach the grouped result.
                        values.put(new JSONObject(fieldPairVal.toString()));
                        // The group status is computed again after each value is added, so it
                        // always covers every value currently in the group.
                        textFieldObj.put("status", verifyTextFieldStatus(textFieldObj));
                        addNew = false;
                        break;
                    }catch (JSONException e){
                        RegulaLog.d(e);
                    }

                }
            }
            // addNew stays true when no group has the same pair, or when adding to the matching
            // group threw; either way a new group is created.
            if(addNew){
                Log.e("Parser", "Missed LEX value");
                try {
                    JSONObject textFieldObj = new JSONObject();
                    textFieldObj.put("fieldType", fieldType);
                    textFieldObj.put("lcid", lcid);
                    JSONArray values = new JSONArray();
                    values.put(new JSONObject(fieldPairVal.toString()));
                    textFieldObj.put("values", values);
                    textFieldObj.put("status", verifyTextFieldStatus(textFieldObj));
                    textFields.put(textFieldObj);
                }catch (JSONException e){
                    RegulaLog.d(e);
                }
            }
        }
        // The overall status folds the status of each group, so it has to run after every group is
        // complete.
        int resultStatus = verifyTextResultStatus(textFields);
        JSONObject result = new JSONObject();
        try {
            result.put("status", resultStatus);
            result.put("fields", textFields);
        }
        catch (JSONException e){
            RegulaLog.d(e);
        }
        return result;
    }
    /**
     * Builds entries for sources that have a lexical value but no OCR entry. Each one carries only
     * fieldType, lcid, value, originalValue, validity, sourceType and comparison; there is no
     * page_idx, boundRect or symbolProbability.
     */
    static JSONArray getNewOcrLexicalFields(JSONObject pFieldMap,
                                            boolean isMRZLexAdded, boolean isVisualLexAdded,
                                            boolean isBarcodeLexAdded, boolean isRfidLexAdded){
        JSONArray fields = new JSONArray();
        // One value object is reused for every source. Each extender overwrites value, validity,
        // sourceType and comparison, and a copy is taken after each one, so every appended entry
        // is a snapshot of a single source.
        JSONObject value = new JSONObject();
        int fieldType = pFieldMap.optInt("wFieldType");
        int wLCID = pFieldMap.optInt("wLCID");
        try{
            value.put("fieldType", fieldType);
            value.put("lcid", wLCID);
        }catch (Exception e){
            RegulaLog.d(e);
        }
        if(!isMRZLexAdded && pFieldMap.has("Field_MRZ")){
            extendMrzFieldWithLex(pFieldMap, value);
            try{
                // With no OCR reading to keep, originalValue is set to the lexical value just
                // written.
                value.put("originalValue", value.optString("value"));
                fields.put(new JSONObject(value.toString()));
            }catch (Exception e){
                RegulaLog.d(e);
            }
        }
        if(!isVisualLexAdded && pFieldMap.has("Field_Visual")){
            extendVisualFieldWithLex(pFieldMap, value);
            try{
                value.put("originalValue", value.optString("value"));
                fields.put(new JSONObject(value.toString()));
            }catch (Exception e){
                RegulaLog.d(e);
            }
        }
        if(!isBarcodeLexAdded && pFieldMap.has("Field_Barcode")){
            extendBarcodeFieldWithLex(pFieldMap, value);
            try{
                value.put("originalValue", value.optString("value"));
                fields.put(new JSONObject(value.toString()));
            }catch (Exception e){
                RegulaLog.d(e);
            }
        }
        if(!isRfidLexAdded && pFieldMap.has("Field_RFID")){
            extendRfidFieldWithLex(pFieldMap, value);
            try{
                value.put("originalValue", value.optString("value"));
                fields.put(new JSONObject(value.toString()));
            }catch (Exception e){
                RegulaLog.d(e);
            }
        }
        return fields;
    }
    //Add extended values of MRZ, visual and barcode results to the fields
    static void parseExtendedValues(JSONArray extended, JSONArray fieldsValue){
        if(extended == null)
            return;
        for(int i = 0; i < extended.length(); i++){
            JSONObject extendedItem = extended.optJSONObject(i);
            if(extendedItem == null)
                continue;
            // fromJson is used only to read resultType; the raw extendedItem is what gets parsed.
            DocReaderResultItem resultItem = DocReaderResultItem.fromJson(extendedItem);
            if(resultItem == null)
                continue;
            // Only result types 3, 17 and 18 are expanded; any other type, including 102, is
            // skipped here.
            if(resultItem.resultType == 3
                    || resultItem.resultType == 17
                    || resultItem.resultType == 18){
                parseDocVisualExtendedInfo(fieldsValue, resultItem.resultType, extendedItem);
            }
        }
    }
    //Add lexical values to Field_MRZ values
    static void extendMrzFieldWithLex(JSONObject pfieldMap, JSONObject value){
        try{
            // A missing Matrix or source value, or a Matrix shorter than the indices read, throws;
            // the exception is logged and value keeps whatever was written before the failure.
            JSONArray matrix = pfieldMap.getJSONArray("Matrix");
            String mrzField = pfieldMap.getString("Field_MRZ");
            value.put("value", (mrzField == null || mrzField.isEmpty()) ? "" : mrzField);
            value.put("validity", matrix.get(0));
            value.put("sourceType", 3);
            // Comparison codes are keyed by the other source's type as a string, here 17, 18 and
            // 102 for MRZ.
            JSONObject comparision = new JSONObject();
            comparision.put(String.valueOf(17), matrix.get(5));
            comparision.put(String.valueOf(18), matrix.get(6));
            comparision.put(String.valueOf(102), matrix.get(4));
            value.put("comparison", comparision);
        } catch (Exception e){
            RegulaLog.d(e);
        }
    }
    //Add lexical values to Field_Visual values
    static void extendVisualFieldWithLex(JSONObject pfieldMap, JSONObject value) {
        try{
            JSONArray matrix = pfieldMap.getJSONArray("Matrix");
            String visaulField = pfieldMap.getString("Field_Visual");
            value.put("value", (visaulField == null || visaulField.isEmpty()) ? "" : visaulField);
            // opt is used for validity, so a short Matrix gives no validity value instead of
            // throwing, while the comparison reads below still throw.
            value.put("validity", matrix.opt(2));
            value.put("sourceType", 17);
            JSONObject comparision = new JSONObject();
            // MRZ, barcode and RFID comparisons for the visual value come from slots 5, 8 and 7.
            comparision.put(String.valueOf(3), matrix.get(5));
            comparision.put(String.valueOf(18), matrix.get(8));
            comparision.put(String.valueOf(102), matrix.get(7));
            value.put("comparison", comparision);
        } catch (Exception e){
            RegulaLog.d(e);
        }
    }
    //Add lexical values to Field_Barcode values
    static void extendBarcodeFieldWithLex(JSONObject pfieldMap, JSONObject value) {
        try{
            JSONArray matrix = pfieldMap.getJSONArray("Matrix");
            String barcodeField = pfieldMap.getString("Field_Barcode");
            value.put("value", (barcodeField == null || barcodeField.isEmpty()) ? "" : barcodeField);
            value.put("validity", matrix.opt(3));
            value.put("sourceType", 18);
            JSONObject comparision = new JSONObject();
            // MRZ, visual and RFID comparisons for the barcode value come from slots 6, 8 and 9.
            comparision.put(String.valueOf(3), matrix.get(6));
            comparision.put(String.valueOf(17), matrix.get(8));
            comparision.put(String.valueOf(102), matrix.get(9));
            value.put("comparison", comparision);
        } catch (Exception e){
            RegulaLog.d(e);
        }
    }

    //Add lexical values to Field_RFID values
    static void extendRfidFieldWithLex(JSONObject pfieldMap, JSONObject value) {
        try{
            JSONArray matrix = pfieldMap.getJSONArray("Matrix");
            String rfidField = pfieldMap.getString("Field_RFID");
            value.put("value", (rfidField == null || rfidField.isEmpty()) ? "" : rfidField);
            value.put("validity", matrix.opt(1));
            value.put("sourceType", 102);
            JSONObject comparision = new JSONObject();
            // MRZ, visual and barcode comparisons for the RFID value come from slots 4, 7 and 9.
            comparision.put(String.valueOf(3), matrix.get(4));
            comparision.put(String.valueOf(17), matrix.get(7));
            comparision.put(String.valueOf(18), matrix.get(9));
            value.put("comparison", comparision);
        } catch (Exception e){
            RegulaLog.d(e);
        }
    }

    //Verify whole text field
    static int verifyTextFieldStatus(JSONObject textField){
        int fieldStatus = 2;
        try {
            // If the group has no values array the exception is logged and the start status of 2
            // is returned.
            JSONArray values = textField.getJSONArray("values");
            for(int i = 0; i < values.length(); i++){
                JSONObject value = values.getJSONObject(i);
                // Values without validity or comparison add nothing, so a group whose values all
                // lack them stays at 2.
                if(value== null || !value.has("validity") || !value.has("comparison"))
                    continue;

                int validity = value.optInt("validity");
                JSONObject comparison = value.optJSONObject("comparison");

                fieldStatus = DocReaderStatusVerifier.verifyFieldStatus(fieldStatus, validity);
                if(fieldStatus == 0)
                    return fieldStatus;

                if(comparison != null){
                    Iterator<String> keys = comparison.keys();
                    while (keys.hasNext()){
                        String curKey = keys.next();
                        // Every key of the comparison object is folded in, whatever sources it
                        // names, and the inner loop stops once the status reaches 0.
                        int comparisonStatus = comparison.optInt(curKey);
                        fieldStatus = DocReaderStatusVerifier.verifyFieldStatus(fieldStatus, comparisonStatus);
                        if(fieldStatus == 0)
                            break;
                    }
                }
            }
        } catch (JSONException e){
            RegulaLog.d(e);
        }
        return fieldStatus;
    }

    /**
     * Folds the status of each group with verifyResultStatus, starting at 2 and stopping at 0. An
     * empty or null array gives 2, and a group without a status counts as 0 because optInt
     * defaults to 0.
     */
    private static int verifyTextResultStatus(JSONArray textFields){
        int status = 2;
        if(textFields != null){
            try {
                for(int i = 0; i < textFields.length(); i++){
                    JSONObject textField = textFields.getJSONObject(i);
                    if(textField== null)
                        continue;
                    status = DocReaderStatusVerifier.verifyResultStatus(status, textField.optInt("status"));
                    if(status == 0)
                        return status;
                }
            }catch (JSONException e){
                RegulaLog.d(e);
            }
        }
        return status;
    }
}
