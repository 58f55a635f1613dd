/*
 * Base class for document reader background tasks whose work returns a map. On the UI thread it
 * reads "action" and the optional "error" and "docReaderResults", stores the results on the
 * DocumentReader singleton, then calls the subclass notification.
 */
package com.ralnevio.documentreader.api;

import android.os.AsyncTask;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.Map;

abstract class DocReaderAsyncTask extends AsyncTask<Void, Object, Map<String, Object>> {

    @Override
    protected void onPostExecute(Map<String, Object> stringObjectMap) {
        super.onPostExecute(stringObjectMap);

        // "action" must be present, because unboxing a missing value throws.
        int action = (int)stringObjectMap.get("action");
        DocumentReaderException error = stringObjectMap.containsKey("error") ? (DocumentReaderException)stringObjectMap.get("error") : null;
        DocumentReaderResults results = stringObjectMap.containsKey("docReaderResults") ? (DocumentReaderResults)stringObjectMap.get("docReaderResults") : null;

        DocumentReader.Instance().documentReaderResults = results;

        onPostExecuteNotification(action, results, error);
    }

    protected abstract void onPostExecuteNotification(int action, DocumentReaderResults results, DocumentReaderException error);
}
