/*
 * Reads an RFID chip in the background: doInBackground connects the tag, raises its transceive
 * timeout to at least 2000 ms, builds a JSON request from the RFID processing parameters and the
 * RFID scenario, passes it to coreWrapper.ReadRFID and parses the reply into a map. Failures are
 * published as action 3, and both progress and final notifications go to
 * DocumentReader.notifyRfidClient. The shared universalDataTransceiver.nfcTag is cleared whether
 * the task is cancelled or completes.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.parser.DocReaderResultsJsonParser;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.utils.Common;

import java.util.Map;

import org.json.JSONObject;

class RfidTask extends DocReaderAsyncTask {

    private IUniversalNfcTag tag;

    RfidTask(IUniversalNfcTag tag) {
        this.tag = tag;
    }

    @Override
    protected Map<String, Object> doInBackground(Void... params) {
        try {
            final IUniversalNfcTag nfcTag = tag;
            nfcTag.connect();
            // Timeouts under 2000 ms, such as 500, are raised to 2000; longer ones are kept.
            if (nfcTag.getTranscieveTimeout() < 2000) {
                nfcTag.setTranscieveTimeout(2000);
            }

            JSONObject jsonObject = new JSONObject();

            Common.safePutKeyValue(jsonObject, "processParam",  DocumentReader.Instance().processParams().getRfidCoreJson());
            // The scenario is serialized against the reader's current documentReaderResults.
            Common.safePutKeyValue(jsonObject, "RFIDTEST_OPTIONS", DocumentReader.Instance().rfidScenario().toCoreJson(DocumentReader.Instance().documentReaderResults));

            String results = DocumentReader.Instance().coreWrapper.ReadRFID(jsonObject.toString());

            return DocReaderResultsJsonParser.parseCoreResults(results);

        } catch (Exception e) {
            RegulaLog.d(e);
            // Any failure, including one from connect, is published as action 3 with null results;
            // errors that are not a DocumentReaderException are wrapped with code 2.
            publishProgress(3, null, e instanceof DocumentReaderException ? e : new DocumentReaderException(2, e.getMessage()));
            return null;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Clears the shared tag on cancellation, as onPostExecute does on completion.
        DocumentReader.Instance().universalDataTransceiver.nfcTag = null;
    }

    @Override
    protected void onProgressUpdate(Object... args) {
        super.onProgressUpdate(args);
        DocumentReader.Instance().notifyRfidClient((Integer) args[0], (DocumentReaderResults) args[1], (DocumentReaderException) args[2]);
    }

    @Override
    protected void onPostExecuteNotification(int containerCallbackAction, DocumentReaderResults containerCallbackResults, DocumentReaderException containerException) {
        DocumentReader.Instance().notifyRfidClient(containerCallbackAction, containerCallbackResults, containerException);
    }

    @Override
    protected void onPostExecute(Map<String, Object> stringObjectMap) {
        super.onPostExecute(stringObjectMap);
        // Drops this task's own reference to the tag as well as the shared one.
        tag = null;
        DocumentReader.Instance().universalDataTransceiver.nfcTag = null;
    }
}
