package com.ralnevio.documentreader.api.params;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.enums.eVisualFieldType;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import org.json.JSONObject;

/**
 * Options of chip reading. The chip's access key comes from the MRZ of the document read before.
 */
public class RfidScenario {
    /** Read the data groups after authentication. */
    private boolean readEPassport = true;

    /**
     * The options for the core, with the MRZ lines of the results (when there are any).
     */
    public JSONObject toCoreJson(DocumentReaderResults results) {
        JSONObject json = new JSONObject();
        try {
            json.put("readEPassport", readEPassport);
            String mrz = results == null ? null : results.getTextFieldValueByType(eVisualFieldType.FT_MRZ_STRINGS);
            if (mrz != null)
                json.put("mrz", mrz);
        } catch (Exception e) {
            RegulaLog.e(e);
        }
        return json;
    }
}
