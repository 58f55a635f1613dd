/*
 * Guards the entry points for document processing and scanner start. Each public check runs its
 * conditions in a fixed order and stops at the first one that fails. A failure logs a message,
 * calls the completion with first argument 3, no results and a DocumentReaderException, then
 * returns false, so callers continue only on true. Both paths end in the shared RFID/scenario
 * check, which reads reader state through DocumentReader.Instance().
 */
package com.ralnevio.documentreader.api.helpers;

import android.content.Context;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public class DocumentReaderValidator {
    private static final String NOT_INIT = "DocumentReader not init";
    private static final String WRONG_INPUT_DATA = "The input data is incorrect";
    private static final String IS_SHOWING_ALREADY = "Is started already";
    private static final String WRONG_SCENARIO = "This scenario is not supported";

    /**
     * This overload passes isRFID false, so the call ends in the scenario check rather than the
     * RFID-availability check.
     */
    public static boolean performProcessingInputCheck(final IDocumentReaderCompletion completion, Object data) {
        return performProcessingInputCheck(completion, data, false);
    }

    public static boolean performProcessingInputCheck(final IDocumentReaderCompletion completion, Object data, boolean isRFID) {
        // Without a completion there is nothing to report to, so the call fails silently and no
        // later check runs.
        if (completion == null) {
            return false;
        }

        if (!DocumentReader.Instance().getDocumentReaderIsReady()) {
            RegulaLog.d(NOT_INIT);
            completion.onCompleted(3, null, new DocumentReaderException(1, NOT_INIT));
            return false;
        }

        if (data == null) {
            // isRFID only changes the log text here; the reported exception is the same for image
            // data and for a tag.
            if (!isRFID) {
                RegulaLog.d("Data to process ( image(s) ) is null!");
            }
            else {
                RegulaLog.d("Data to process ( TAG ) is null!");
            }
            completion.onCompleted(3, null, new DocumentReaderException(2, WRONG_INPUT_DATA));
            return false;
        }

        return checkRfidCompatibility(isRFID, completion);
    }

    public static boolean performActivityStartInputCheck(Context activity, final IDocumentReaderCompletion completion, boolean isShowing) {
        return performActivityStartInputCheck(activity, completion, isShowing, false);
    }

    public static boolean performActivityStartInputCheck(Context activity, final IDocumentReaderCompletion completion, boolean isShowing, boolean isRFID) {
        if (completion == null) {
            RegulaLog.d("Completion is null, ignore");
            return false;
        }

        if (!DocumentReader.Instance().getDocumentReaderIsReady()) {
            RegulaLog.d("Show scanner failed: " + NOT_INIT);
            completion.onCompleted(3, null, new DocumentReaderException(1, NOT_INIT));
            return false;
        }

        if (activity == null) {
            RegulaLog.d("Show scanner failed: " + "Context cannot be null");
            completion.onCompleted(3, null, new DocumentReaderException(2, "Context cannot be null"));
            return false;
        }

        // isShowing comes from the caller; a start while a scanner is already shown fails here,
        // before any RFID or scenario check.
        if (isShowing) {
            RegulaLog.d(IS_SHOWING_ALREADY);
            completion.onCompleted(3, null, new DocumentReaderException(1, IS_SHOWING_ALREADY));
            return false;
        }

        return checkRfidCompatibility(isRFID, completion);
    }

    /**
     * Returns true when the needed capability is present. RFID calls check only RFID availability
     * and skip the scenario check. Other calls pass when the scenario name is empty; a non-empty
     * name must resolve through getScenario. For example, a name the reader does not know returns
     * null and fails with an exception built with 2.
     */
    private static boolean checkRfidCompatibility(boolean isRFID, IDocumentReaderCompletion completion) {
        if (isRFID) {
            if (!DocumentReader.Instance().isRFIDAvailableForUse()) {
                RegulaLog.d("RFID not init");
                completion.onCompleted(3, null, new DocumentReaderException(1, "This RFID capability is false"));
                return false;
            }
        } else if (!DocumentReader.Instance().processParams().getScenario().isEmpty()
                && DocumentReader.Instance().getScenario(DocumentReader.Instance().processParams().getScenario()) == null) {
            RegulaLog.d("Not supported scenario!");
            completion.onCompleted(3, null, new DocumentReaderException(2, WRONG_SCENARIO));
            return false;
        }
        return true;
    }
}
