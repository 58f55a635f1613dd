/*
 * Holds the processing options and converts them between JSON forms. toJSONObject and toJson give
 * the public form, getCoreJson rewrites it for the processing core, and getRfidCoreJson extends
 * the core form for RFID reading. fromJson fills this same object from the public form and returns
 * it. Most flags are written only when true and most optional values only when set, so an absent
 * key means the default. Logging state is global: the constructor switches the shared logger off,
 * and setLogs switches it and core logging together.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.results.DocumentReaderScenarioFull;
import com.ralnevio.documentreader.api.results.ElementPosition;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Params of the process image
 */
public class ProcessParam {

    /**
     * Sent to the core as "log"
     */
    private boolean logEnable;
    public boolean logs;
    /**
     * DatePattern of the date fields
     */
    public String dateFormat;
    /**
     * Scenario used for processing
     */
    public String scenario = "";
    /**
     * List of documentIds. Used to limit the documents for detecting
     */
    public int[] documentIDList;
    /**
     * List of barcodes to read
     */
    public String[] doBarcodes;
    /**
     * The filter list of images and text fields. Used to limit the fields for detecting
     */
    public int[] fieldTypesFilter;
    /**
     * Measurement system of the result
     * <br><b>Values:</b>
     * <br>0 - metric system;
     * <br>1 - imperial system;
     */
    public int measureSystem;
    /**
     * The cropped document position. Used restart process with new params
     */
    public ElementPosition documentPosition;
    public FaceMetaData[] faceMetaData;
    /**
     * If true DocumentReaderService will save all processed images
     */
    public boolean debugSaveImages;
    /**
     * If true DocumentReaderService will save logs
     */
    public boolean debugSaveLogs;
    /**
     * If true DocumentReaderService will save cropped processed images
     */
    public boolean debugSaveCroppedImages;
    /**
     * If true DocumentReaderService will save the RFID session
     */
    public boolean debugSaveRFIDSession;
    /**
     * If true DocumentReaderService will return uncropped image if it is possible
     */
    public boolean returnUncroppedImage;
    /**
     * If true DocumentReaderService will return cropped B/W barcode image
     */
    public boolean returnCroppedBarcode;
    /**
     * If true DocumentReaderService will check wether if the document has a hologram
     */
    public boolean checkHologram;
    /**
     * If true DocumentReaderService will check required text fields
     */
    public boolean checkRequiredTextFields;
    /**
     * If true DocumentReaderService will depersonalize logs 
     */
    public boolean depersonalizeLog;
    /**
     * If enabled DocumentReaderService will ignore checking focusing for input image
     */
    public boolean disableFocusingCheck;
    /**
     * Set custom params to process image. you can use your custom keys
     */
    public JSONObject customParams;
    /**
     * Path to log directory. Used for saving logs to file.
     */
    public String sessionLogFolder;
    /**
     * Index of parser type<br><br><b>Default value</b>: null<br>
     */
    public Integer barcodeParserType;
    /**
     * Work with dual-page booklets<br><br><b>Default value</b>: false<br>
     */
    public boolean doublePageSpread;

    /**
     * Written as "multipageProcessing" only when true; fromJson reads it back from the same key.
     */
    public boolean multipageProcessing;

    /**
     * Written as "integralImage" only when true; fromJson reads it back from the same key.
     */
    public boolean integralImage = false;

    /**
     * The minimum of zones dpi  <br><br><b>Default value</b>: null<br>
     */
    public Integer minDPI;

    /**
     * The perspective angle of the document <br><br><b>Default value</b>: null<br>
     */
    public Integer perspectiveAngle;

    /**
     * If enabled DocumentReaderService will use manual cropping if possible
     */
    public boolean manualCrop;

    /**
     * Serialized under the key "uvTorchPresent", and fromJson reads it back from that key.
     */
    public boolean uvTorchEnabled;

    /**
     * toJSONObject includes this, but getCoreJson removes it again, so the core JSON never carries
     * it.
     */
    public String captureButtonScenario;

    /**
     * Timeout in seconds from processing function invoking to finding a valid document.
     * <p>
     * Default: No timeout
     */
    public Double timeout;

    /**
     * Timeout in seconds from the first detection to finding a valid document.
     * <p>
     * Default: No timeout
     */
    public Double timeoutFromFirstDetect;

    /**
     * Timeout in seconds from the first detection of document type information to finding a valid document.
     * <p>
     * Default: No timeout
     */
    public Double timeoutFromFirstDocType;

    public ProcessParam() {
        // Creating any instance turns the shared logger off. Logging comes back only through
        // setLogs, which fromJson also calls.
        RegulaLog.isEnableLog = false;
        // The locale's short date pattern is upper-cased, so a pattern such as "d.M.yy" becomes
        // "D.M.YY".
        dateFormat = ((SimpleDateFormat) SimpleDateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toLocalizedPattern().toUpperCase();
        String country = Locale.getDefault().getCountry();
        // Only country codes are compared, and the two constructed locales contribute "LR" and
        // "MM". So US, LR and MM get 1, and every other country, an empty one included, gets 0.
        if (Locale.US.getCountry().equals(country) ||
                new Locale("lr", "LR").getCountry().equals(country) ||
                new Locale("mm", "MM").getCountry().equals(country)) {

            measureSystem = 1;
        } else {
            measureSystem = 0;
        }
    }

    public String getCoreJson() {
        // toJSONObject builds a fresh object on each call, so the removals and overwrites below
        // never change this object's fields.
        JSONObject procParam = toJSONObject();
        if (procParam.has("captureButtonScenario")) {
            procParam.remove("captureButtonScenario");
        }

        // the core expects timeouts in milliseconds
        if (timeout != null && timeout >= 0d) {
            try {
                // This replaces the seconds value written by toJSONObject under the same key. 2.5
                // becomes (int) 2500.0 = 2500, and fractions of a millisecond are truncated, so
                // 0.0004 becomes 0.
                procParam.put("timeout", (int) (timeout * 1000));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // The other two timeouts get the same conversion. A null or negative value leaves the
            // key absent, as it already was from toJSONObject.
            if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0d) {
                procParam.put("timeoutFromFirstDetect", (int) (timeoutFromFirstDetect * 1000));
            }

            if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0d) {
                procParam.put("timeoutFromFirstDocType", (int) (timeoutFromFirstDocType * 1000));
            }
        }
        catch (JSONException e) {
            RegulaLog.e(e);
        }

        // The manualCrop flag written by toJSONObject is dropped. The core gets manualCrop true
        // only when documentPosition is null and isManualCropAvailable agrees; otherwise there is
        // no key.
        procParam.remove("manualCrop");
        try {
            if (documentPosition == null && isManualCropAvailable()) {
                procParam.put("manualCrop", true);
            }
        }
        catch (JSONException e) {
            RegulaLog.e(e);
        }

        return procParam.toString();
    }
    public String getRfidCoreJson() {
        // Starting from the full core form keeps every rewrite above. The string is then parsed
        // again so RFID-only keys can be added.
        String json = getCoreJson();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            if (debugSaveRFIDSession) {
                jsonObject.put("debugSaveRFIDSession", true);
            }
            // doLex is always added for RFID processing. Any JSON failure returns an empty string
            // instead of a form.
            jsonObject.put("doLex", true);
            return jsonObject.toString();
        } catch (JSONException e) {
            RegulaLog.e(e);
            return "";
        }
    }

    /**
     * Export JSONObject with choose fields
     *
     * @return JSONObject
     */
    public JSONObject toJSONObject() {
        // An exception stops the filling and is only logged. The caller then gets whatever keys
        // were added before it, and nothing propagates.
        JSONObject configJson = new JSONObject();

        try {
            // scenario is sent even when empty, and measureSystem always. The boolean options
            // below appear only when true, so a false value and a missing key look the same to the
            // reader of this JSON.
            if (scenario != null) {
                configJson.put("scenario", scenario);
            }
            configJson.put("measureSystem", measureSystem);
            if (uvTorchEnabled) {
                configJson.put("uvTorchPresent", true);
            }

            // logEnable, which only setLogs and fromJson change, is written as "log".
            if (logEnable) {
                configJson.put("log", true);
            }

            if (debugSaveImages) {
                configJson.put("debugSaveImages", true);
            }

            if (debugSaveLogs) {
                configJson.put("debugSaveLogs", true);
            }

            if (dateFormat != null) {
                configJson.put("dateFormat", dateFormat);
            }

            if (debugSaveCroppedImages) {
                configJson.put("debugSaveCroppedImages", true);
            }

            if (sessionLogFolder != null) {
                configJson.put("sessionLogFolder", sessionLogFolder);
            }

            // Arrays are written only when non-null and non-empty, so an empty array produces no
            // key. The ID list goes out as "documentIdList".
            if (documentIDList != null && documentIDList.length > 0) {
                JSONArray array = new JSONArray();
                for (int i : documentIDList)
                    array.put(i);

                configJson.put("documentIdList", array);
            }

            if (doBarcodes != null && doBarcodes.length > 0) {
                JSONArray array = new JSONArray();
                for (String i : doBarcodes)
                    array.put(i);

                configJson.put("doBarcodes", array);
            }

            if (fieldTypesFilter != null && fieldTypesFilter.length > 0) {
                JSONArray array = new JSONArray();
                for (int i : fieldTypesFilter)
                    array.put(i);

                configJson.put("fieldTypesFilter", array);
            }

            if (disableFocusingCheck){
                configJson.put("disableFocusingCheck", true);
            }

            if (captureButtonScenario != null) {
                configJson.put("captureButtonScenario", captureButtonScenario);
            }

            if (returnUncroppedImage) {
                configJson.put("returnUncroppedImage", true);
            }

            if (returnCroppedBarcode) {
                configJson.put("returnCroppedBarcode", true);
            }

            if (customParams != null) {
                configJson.put("customParams", customParams);
            }

            if (debugSaveRFIDSession) {
                configJson.put("debugSaveRFIDSession", true);
            }

            if (doublePageSpread) {
                configJson.put("doublePageSpread", true);
            }

            if (barcodeParserType != null) {
                configJson.put("barcodeParserType", barcodeParserType);
            }

            if (documentPosition != null) {
                // The position's own JSON string is parsed into a nested object under
                // "docPosition"; a null string leaves the key out.
                String position = documentPosition.toJson();
                if (position != null) {
                    configJson.put("docPosition", new JSONObject(position));
                }
            }

            if (manualCrop) {
                configJson.put("manualCrop", true);
            }

            if (multipageProcessing) {
                configJson.put("multipageProcessing", true);
            }

            if (integralImage) {
                configJson.put("integralImage", true);
            }

            // minDPI and perspectiveAngle are sent only when set and non-negative, so null or -1
            // leaves them out.
            if (minDPI != null && minDPI >= 0) {
                configJson.put("minDPI", minDPI);
            }

            if (perspectiveAngle != null && perspectiveAngle >= 0) {
                configJson.put("perspectiveAngle", perspectiveAngle);
            }

            // Timeouts stay in seconds here; getCoreJson replaces them with milliseconds.
            if (timeout != null && timeout >= 0d) {
                configJson.put("timeout", timeout);
            }

            if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0d) {
                configJson.put("timeoutFromFirstDetect", timeoutFromFirstDetect);
            }

            if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0d) {
                configJson.put("timeoutFromFirstDocType", timeoutFromFirstDocType);
            }

            if (checkHologram) {
                configJson.put("checkHologram", true);
            }

            if (checkRequiredTextFields) {
                configJson.put("checkRequiredTextFields", true);
            }

            if (depersonalizeLog) {
                configJson.put("depersonalizeLog", true);
            }
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return configJson;
    }

    public String toJson() {
        return this.toJSONObject().toString();
    }

    public ProcessParam fromJson(String json) {
        // Null or empty input leaves every field unchanged. Otherwise this object is updated in
        // place and also returned, so calls can be chained.
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString returns "" for a missing key, so a missing scenario clears any earlier
                // one to empty.
                scenario = jsonObject.optString("scenario");
                // setLogs is used instead of a plain assignment, so reading JSON also switches the
                // shared logger and the reader's core logging.
                setLogs(jsonObject.optBoolean("log"));
                // A missing boolean key reads as false, so these flags are reset, not kept, when
                // absent.
                debugSaveLogs = jsonObject.optBoolean("debugSaveLogs");
                debugSaveImages = jsonObject.optBoolean("debugSaveImages");
                debugSaveCroppedImages = jsonObject.optBoolean("debugSaveCroppedImages");
                multipageProcessing = jsonObject.optBoolean("multipageProcessing");
                disableFocusingCheck = jsonObject.optBoolean("disableFocusingCheck");
                uvTorchEnabled = jsonObject.optBoolean("uvTorchPresent");
                measureSystem = jsonObject.optInt("measureSystem", 0);
                // A null fallback keeps captureButtonScenario null when the key is absent, which
                // matches the null check in toJSONObject.
                captureButtonScenario = jsonObject.optString("captureButtonScenario", null);
                returnUncroppedImage = jsonObject.optBoolean("returnUncroppedImage");
                returnCroppedBarcode = jsonObject.optBoolean("returnCroppedBarcode");
                doublePageSpread = jsonObject.optBoolean("doublePageSpread");
                String dateFormat = jsonObject.optString("dateFormat");
                integralImage = jsonObject.optBoolean("integralImage");
                // dateFormat and sessionLogFolder are replaced only by non-empty values; otherwise
                // the locale-derived or earlier value stays.
                if (dateFormat != null && !dateFormat.isEmpty()) {
                    this.dateFormat = dateFormat;
                }
                String pathLog = jsonObject.optString("sessionLogFolder");
                if (pathLog != null && !pathLog.isEmpty()) {
                    sessionLogFolder = pathLog;
                }

                JSONArray documentsArray = jsonObject.optJSONArray("documentIdList");
                // The arrays and customParams are replaced only when present and non-empty, so
                // earlier values survive an absent key, unlike the boolean flags. A non-numeric
                // element makes getInt throw, which jumps to the catch below and skips every
                // assignment after it.
                if (documentsArray != null && documentsArray.length() > 0) {
                    documentIDList = new int[documentsArray.length()];
                    for (int i = 0; i < documentsArray.length(); i++)
                        documentIDList[i] = documentsArray.getInt(i);
                }

                JSONArray barcodesArray = jsonObject.optJSONArray("doBarcodes");
                if (barcodesArray != null && barcodesArray.length() > 0) {
                    doBarcodes = new String[barcodesArray.length()];
                    for (int i = 0; i < barcodesArray.length(); i++)
                        doBarcodes[i] = barcodesArray.getString(i);
                }

                JSONArray fieldFilterArray = jsonObject.optJSONArray("fieldTypesFilter");
                if (fieldFilterArray != null && fieldFilterArray.length() > 0) {
                    fieldTypesFilter = new int[fieldFilterArray.length()];
                    for (int i = 0; i < fieldFilterArray.length(); i++)
                        fieldTypesFilter[i] = fieldFilterArray.getInt(i);
                }

                JSONObject customParamsArray = jsonObject.optJSONObject("customParams");
                if (customParamsArray != null) {
                    customParams = customParamsArray;
                }
                debugSaveRFIDSession = jsonObject.optBoolean("debugSaveRFIDSession");

                manualCrop = jsonObject.optBoolean("manualCrop");
                // has() decides between a value and null. A missing key clears these nullable
                // settings back to unset, while a present key is read with optInt or optDouble.
                barcodeParserType = jsonObject.has("barcodeParserType") ? jsonObject.optInt("barcodeParserType") : null;
                minDPI = jsonObject.has("minDPI") ? jsonObject.optInt("minDPI") : null;
                perspectiveAngle = jsonObject.has("perspectiveAngle") ? jsonObject.optInt("perspectiveAngle") : null;
                timeout = jsonObject.has("timeout") ? jsonObject.optDouble("timeout") : null;
                timeoutFromFirstDetect = jsonObject.has("timeoutFromFirstDetect") ? jsonObject.optDouble("timeoutFromFirstDetect") : null;
                timeoutFromFirstDocType = jsonObject.has("timeoutFromFirstDocType") ? jsonObject.optDouble("timeoutFromFirstDocType") : null;
                checkHologram = jsonObject.optBoolean("checkHologram");
                checkRequiredTextFields = jsonObject.optBoolean("checkRequiredTextFields");
                depersonalizeLog = jsonObject.optBoolean("depersonalizeLog");
            } catch (Exception e) {
                // A failure is only logged; fields assigned before it keep their new values, and
                // this is still returned.
                RegulaLog.d(e);
            }
        }
        return this;
    }

    /**
     * If logEnable DocumentReaderService will show all logs
     *
     * @return boolean
     */
    public boolean isLogEnable() {
        return logEnable;
    }

    /**
     * If logEnable DocumentReaderService will show all logs
     *
     * @param logs
     */
    public void setLogs(boolean logs) {
        // Three switches change together: this object's flag, the shared logger's static switch,
        // and core logging through DocumentReader.Instance().
        logEnable = logs;
        RegulaLog.isEnableLog = logs;
        DocumentReader.Instance().setEnableCoreLogs(logs);
    }

    /**
     * Scenario used for processing
     *
     * @param scenario String
     */
    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    /**
     * used for processing
     *
     * @return String
     */
    public String getScenario() {
        // Null becomes "", which DocumentReaderValidator's isEmpty test treats as no scenario.
        return scenario == null ? "" : scenario;
    }

    public boolean isManualCropAvailable() {
        // The scenario name comes from DocumentReader.Instance().processParams(), not from this
        // object's scenario field, while manualCrop and doublePageSpread are this object's. All
        // four must hold: the scenario resolves, it allows manual crop, manualCrop is set, and
        // doublePageSpread is off.
        DocumentReaderScenarioFull processScenario = DocumentReader.Instance().getScenario(DocumentReader.Instance().processParams().getScenario());
        return processScenario != null && processScenario.manualCrop && manualCrop && !doublePageSpread;
    }
}
