package com.ralnevio.documentreader.api.completions;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * Receives the progress (percent) and the outcome of DocumentReader.prepareDatabase; error may be
 * null.
 */
public interface IDocumentReaderPrepareCompletion {
    void onPrepareProgressChanged(int progress);

    void onPrepareCompleted(boolean success, DocumentReaderException error);
}
