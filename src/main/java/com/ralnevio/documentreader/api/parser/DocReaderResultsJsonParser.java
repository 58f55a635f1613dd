/*
 * Turns a JSON response string into a map. The map always holds an "action" code. It also holds
 * either an "error" or, when a container list is present, a DocumentReaderResults under
 * "docReaderResults". parseCoreResults first reads the top-level scalars and computes the action
 * through getDocReaderAction. It then walks ContainerList.List and sends each item, by its result
 * type, to one of the static helpers below. Most helpers copy the item's page index into the
 * nested object before calling that object's fromJson, so they change the caller's JSON in place.
 * Text fields are gathered into one array first and become the text result only after the loop.
 */
package com.ralnevio.documentreader.api.parser;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderBarcodeResult;
import com.ralnevio.documentreader.api.results.DocumentReaderDocumentType;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicField;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicResult;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderTextResult;
import com.ralnevio.documentreader.api.results.ElementPosition;
import com.ralnevio.documentreader.api.results.ImageQualityGroup;
import com.ralnevio.documentreader.api.results.authenticity.DocumentReaderAuthenticityResult;
import com.ralnevio.documentreader.api.results.rfid.RFIDSessionData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DocReaderResultsJsonParser {

    /**
     * Key under which each helper stamps the container item's page number onto the nested object
     * it parses.
     */
    static final String JSON_PAGE_INDEX = "page_idx";

    /**
     * Returns a map that always has "action". When input is empty or not valid JSON, it holds
     * "error" with action 1 or 3. When ContainerList or its List is missing, it holds only
     * "action". Otherwise it also holds "docReaderResults".
     */
    public static Map<String, Object> parseCoreResults(String responseString) {

        Map<String, Object> results = new HashMap<>();

        // Null or empty input never reaches the JSON parser; it is reported as an error with
        // action 1.
        if (responseString == null || responseString.isEmpty()) {
            results.put("error", new DocumentReaderException("No result"));
            results.put("action", 1);

            return results;
        }

        DocumentReaderResults docReaderResults = new DocumentReaderResults();
        JSONObject mainObject = null;

        try {
            mainObject = new JSONObject(responseString);
        } catch (JSONException e) {
            RegulaLog.d(e);
            results.put("action", 3);
            results.put("error", new DocumentReaderException(e));
            return results;
        }

        // optInt gives 0 when the key is missing, so an absent flag reads as 0 both here and in
        // getDocReaderAction.
        int processed = mainObject.optInt("ProcessingFinished");
        RegulaLog.d("Process: Completed from JSON = " + processed);

        // ppmIn is assigned only when the key exists, so without it the field keeps whatever value
        // the new object started with.
        if (mainObject.has("ppmIn")) {
            docReaderResults.ppmIn = mainObject.optInt("ppmIn", 0);
        }
        docReaderResults.rawResult = responseString;
        docReaderResults.processingFinishedStatus = processed;
        docReaderResults.hologramTiltType = mainObject.optInt("hologramTiltType", 0);
        docReaderResults.chipPage = mainObject.optInt("ChipPage", 0);
        docReaderResults.elapsedTime = mainObject.optInt("elapsedTime", 0);
        docReaderResults.elapsedTimeRFID = mainObject.optInt("elapsedTimeRFID", 0);
        docReaderResults.morePagesAvailable = mainObject.optInt("morePagesAvailable");
        docReaderResults.rfidResult = mainObject.optInt("resultRfid");
        // highResolution is true only when resolutionType is exactly 1; a missing key gives 0 and
        // so false.
        docReaderResults.highResolution = mainObject.optInt("resolutionType") == 1;


        // The action is stored before the container checks, so the early returns below still
        // report it.
        results.put("action", getDocReaderAction(mainObject));
        JSONObject containerList = mainObject.optJSONObject("ContainerList");
        if (containerList == null) {
            return results;
        }
        JSONArray list = containerList.optJSONArray("List");
        if (list == null) {
            return results;
        }
        // The text fields are collected from the whole list before the loop, so type 15 items can
        // add lexical analysis to them wherever those items sit in the list.
        JSONArray extendedValues = new JSONArray();
        DocReaderTextFieldsParser.parseExtendedValues(list, extendedValues);
        RegulaLog.d("Process: Iterating Container List");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Entries that are not objects, empty objects, and items DocReaderResultItem.fromJson
            // rejects are all skipped.
            if (item != null && item.length() != 0) {
                DocReaderResultItem docReaderResultItem = DocReaderResultItem.fromJson(item);
                if (docReaderResultItem == null) {
                    continue;
                }
                switch (docReaderResultItem.resultType) {
                    case 5: // barcodes
                        DocumentReaderBarcodeResult res = parseBarcodes(item);
                        // The first non-null barcode result becomes the holder, and later barcode
                        // items only add their fields to it. Example: items with 2 and 3 fields
                        // leave one result with 5 fields.
                        if (docReaderResults.barcodeResult == null) {
                            docReaderResults.barcodeResult = res;
                        } else if (res != null) {
                            docReaderResults.barcodeResult.fields.addAll(res.fields);
                        }
                        break;
                    case 20: // authenticity
                        // The container is created before parsing, so authenticityResult is
                        // non-null once any type 20 item appears, even if that item gives no
                        // checks.
                        if (docReaderResults.authenticityResult == null) {
                            docReaderResults.authenticityResult = new DocumentReaderAuthenticityResult();
                        }
                        DocumentReaderAuthenticityResult authResults = parseAuthenticityResults(item);
                        if (authResults != null) {
                            docReaderResults.authenticityResult.checks.addAll(authResults.checks);
                        }
                        break;
                    case 15: // OCR lexical analysis
                        DocReaderTextFieldsParser.parseOcrLexicalAnalyze(extendedValues, item);
                        break;
                    case 61: // MRZ position
                        // The result type passed in chooses which key parseBounds reads, so the
                        // three position cases must pass their own type.
                        docReaderResults.mrzPosition.add(parseBounds(item, 61));
                        break;
                    case 85: // document position
                        docReaderResults.documentPosition.add(parseBounds(item, 85));
                        break;
                    case 62: // barcode position
                        docReaderResults.barcodePosition.add(parseBounds(item, 62));
                        break;
                    case 30: // image quality
                        docReaderResults.imageQuality.add(parseImageQa(item));
                        break;
                    case 37: // graphics
                        List<DocumentReaderGraphicField> images = parseGraphics(item);
                        if (images != null) {
                            // The graphic result is created only when an item actually yields a
                            // field list. Fields from later items are appended to it.
                            if (docReaderResults.graphicResult == null) {
                                docReaderResults.graphicResult = new DocumentReaderGraphicResult();
                            }
                            docReaderResults.graphicResult.fields.addAll(images);
                        }
                        break;
                    case 9: // document type candidate
                        docReaderResults.documentType.add(parseOneCandidate(item));
                        break;
                    case 104: // RFID session data
                        // Each type 104 item replaces the previous value, so the last one in the
                        // list wins.
                        docReaderResults.rfidSessionData = parseRfidSessionData(item);
                        break;
                }
            }
        }

        // This runs after the loop so every lexical analysis item has already been merged. The
        // sortByFieldType call only happens when fromJson returned a result.
        docReaderResults.textResult = DocumentReaderTextResult.fromJson(DocReaderTextFieldsParser.getTextFieldsJSONObject(extendedValues));
        if (docReaderResults.textResult != null) {
            docReaderResults.textResult.sortByFieldType(false);
        }

        RegulaLog.d("Process: Container List iteration finished");

        results.put("docReaderResults", docReaderResults);

        return results;
    }

    /**
     * Picks the key from the result type, then parses that object with the item's page index. It
     * returns null when json is null, when the key is absent, or when parsing throws.
     */
    static ElementPosition parseBounds(JSONObject json, int resultType) {
        String type = "";
        switch (resultType) {
            case 61:
                type = "MrzPosition";
                break;
            case 62:
                type = "BarcodePosition";
                break;
            case 85:
                type = "DocumentPosition";
                break;
        }

        if (json == null ||
                !json.has(type)) {
            return null;
        }

        try {
            JSONObject bounds = json.optJSONObject(type);
            // Unlike the other helpers, this put always overwrites any existing page index. An
            // item without page_idx stamps 0.
            bounds.put(JSON_PAGE_INDEX, json.optInt(JSON_PAGE_INDEX));
            return ElementPosition.fromJson(bounds);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return null;
    }

    /**
     * Stamps the page index only when ImageQualityCheckList lacks one, so an index already inside
     * the nested object takes precedence. Any exception gives null.
     */
    static ImageQualityGroup parseImageQa(JSONObject json) {
        if (json == null) {
            return null;
        }

        ImageQualityGroup images;
        try {
            JSONObject imageLevels = json.optJSONObject("ImageQualityCheckList");
            if (imageLevels != null &&
                    !imageLevels.has(JSON_PAGE_INDEX)) {
                imageLevels.put(JSON_PAGE_INDEX, json.optInt(JSON_PAGE_INDEX));
            }
            images = ImageQualityGroup.fromJson(imageLevels);
        } catch (Exception e) {
            RegulaLog.d(e);
            images = null;
        }

        return images;
    }

    /**
     * String overload: parses the text and delegates to the JSONObject version. Null, empty or
     * malformed text gives null.
     */
    static DocumentReaderDocumentType parseOneCandidate(String jsonStr) {
        if (jsonStr == null || jsonStr.isEmpty()) {
            return null;
        }

        DocumentReaderDocumentType candidate;
        try {
            candidate = parseOneCandidate(new JSONObject(jsonStr));
        } catch (Exception e) {
            RegulaLog.d(e);
            candidate = null;
        }

        return candidate;
    }

    /**
     * Reads OneCandidate and adds the outer page index only when the candidate has none. For
     * example, an item with page_idx 1 and a candidate without one yields a candidate carrying 1.
     */
    static DocumentReaderDocumentType parseOneCandidate(JSONObject json) {
        if (json == null) {
            return null;
        }

        DocumentReaderDocumentType candidate;
        try {
            JSONObject oneCandidate = json.optJSONObject("OneCandidate");
            if (oneCandidate != null &&
                    !oneCandidate.has(JSON_PAGE_INDEX)) {
                oneCandidate.put(JSON_PAGE_INDEX, json.optInt(JSON_PAGE_INDEX));
            }
            candidate = DocumentReaderDocumentType.fromJson(oneCandidate);
        } catch (Exception e) {
            RegulaLog.d(e);
            candidate = null;
        }

        return candidate;
    }

    /**
     * Failure to stamp the page index is only logged; DocBarCodeInfo is still passed to fromJson.
     */
    static DocumentReaderBarcodeResult parseBarcodes(JSONObject json) {
        if (json == null) {
            return null;
        }

        DocumentReaderBarcodeResult barcodeResult;

        JSONObject barcode = json.optJSONObject("DocBarCodeInfo");
        if (barcode != null &&
                !barcode.has(JSON_PAGE_INDEX)) {
            try {
                barcode.put(JSON_PAGE_INDEX, json.optInt(JSON_PAGE_INDEX));
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        barcodeResult = DocumentReaderBarcodeResult.fromJson(barcode);

        return barcodeResult;
    }

    /**
     * Stamps the page index on every entry of Images.fieldList that lacks one, then parses Images
     * and returns only its field list. It returns null when Images is missing or parsing yields no
     * result.
     */
    static List<DocumentReaderGraphicField> parseGraphics(JSONObject json) {
        if (json == null ||
                !json.has("Images")) {
            return null;
        }
        JSONObject images = json.optJSONObject("Images");
        if (images != null) {
            JSONArray fields = images.optJSONArray("fieldList");
            if (fields != null) {
                for (int i = 0; i < fields.length(); i++) {
                    JSONObject field = fields.optJSONObject(i);
                    try {
                        if (field != null && !field.has(JSON_PAGE_INDEX)) {
                            field.put(JSON_PAGE_INDEX, json.optInt(JSON_PAGE_INDEX));
                        }
                    } catch (JSONException e) {
                        RegulaLog.e(e);
                    }
                }
            }
            DocumentReaderGraphicResult graphicResult = DocumentReaderGraphicResult.fromJson(images);
            if (graphicResult != null) {
                return graphicResult.fields;
            }
        }
        return null;
    }

    /**
     * Requires the full path TDocBinaryInfo.RFID_BINARY_DATA.RFID_Session_Data. getJSONObject
     * throws on any missing level, and the catch turns that into null, as it does a null json.
     */
    static RFIDSessionData parseRfidSessionData(JSONObject json) {
        try {
            JSONObject rfidSessionData = json.
                    getJSONObject("TDocBinaryInfo")
                    .getJSONObject("RFID_BINARY_DATA")
                    .getJSONObject("RFID_Session_Data");
            // The sibling status object is copied into the session object, so
            // RFIDSessionData.fromJson sees both under one object. A missing status also aborts
            // the whole parse.
            rfidSessionData.put("RFID_Session_Data_Status", json.
                    getJSONObject("TDocBinaryInfo")
                    .getJSONObject("RFID_BINARY_DATA")
                    .getJSONObject("RFID_Session_Data_Status"));
            return RFIDSessionData.fromJson(rfidSessionData);
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        return null;
    }

    /**
     * Same page-index stamping as for barcodes, applied to AuthenticityCheckList; a failed put is
     * logged at error level and parsing continues.
     */
    static DocumentReaderAuthenticityResult parseAuthenticityResults(JSONObject json) {
        if (json == null) {
            return null;
        }

        DocumentReaderAuthenticityResult authenticityResult;

        JSONObject authenticityChecks = json.optJSONObject("AuthenticityCheckList");
        if (authenticityChecks != null &&
                !authenticityChecks.has(JSON_PAGE_INDEX)) {
            try {
                authenticityChecks.put(JSON_PAGE_INDEX, json.optInt(JSON_PAGE_INDEX));
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }
        authenticityResult = DocumentReaderAuthenticityResult.fromJson(authenticityChecks);

        return authenticityResult;
    }

    /**
     * A null json gives 0, and ProcessingFinished of 1 or 2 gives 1. Otherwise the method scans
     * lightType. Value 0x4000006 returns 7 at once. Values 6 and 0x80 together, with
     * uvTorchEnabled true, return 6. Anything else returns the raw ProcessingFinished. Example:
     * processed 0 with lightType [6, 0x80] gives 6 when uvTorchEnabled is true and 0 when it is
     * false.
     */
    static int getDocReaderAction(JSONObject json) {
        if (json == null) {
            return 0;
        }

        int processed = json.optInt("ProcessingFinished");
        boolean isComplete = processed == 1 || processed == 2;

        if (isComplete) {
            return 1;
        } else {
            JSONArray lightTypes = json.optJSONArray("lightType");
            boolean hasRfid = false;
            boolean hasSecond = false;
            if (lightTypes != null) {
                for (int i = 0; i < lightTypes.length(); i++) {
                    int lightType = lightTypes.optInt(i);
                    if (lightType == 0x80) {
                        // This reads the global DocumentReader instance, so the result depends on
                        // its current processParams and not only on the JSON.
                        hasSecond = DocumentReader.Instance().processParams().uvTorchEnabled;
                    } else if (lightType == 6) {
                        hasRfid = true;
                    } else if (lightType == 0x4000006) {
                        return 7;
                    }
                }
            }

            if (hasSecond && hasRfid) {
                return 6;
            }
        }

        return processed;
    }


}
