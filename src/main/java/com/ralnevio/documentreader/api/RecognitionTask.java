/*
 * Runs one document recognition pass in the background: doInBackground checks that the reader is
 * ready and the input is usable, hands either a single frame or an array of CoreImageData to
 * DocumentReader.process with the given command, and parses the returned JSON into a map. Any
 * failure stops the pass early and is published as action 3 with a DocumentReaderException, which
 * onProgressUpdate passes straight to the completion. onPostExecuteNotification forwards final
 * notifications to the completion while it is still set. onPostExecute marks the task finished and
 * drops the frame and completion.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.ImageInputParam;
import com.ralnevio.documentreader.api.parser.DocReaderResultsJsonParser;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.ArrayList;
import java.util.Map;

class RecognitionTask extends DocReaderAsyncTask {

    static final String FRAME_PASSED_IS_NULL = "Frame passed in is null";
    private ArrayList<byte[]> frames;
    static final String NOT_INITIALIZED = "Not initialized";
    private static final String IMAGE_INPUT_PARAMS_ARE_NULL = "ImageInputParams are null";
    private static final String IMAGE_INPUT_PARAMS_ARE_WRONG = "ImageInputParams are wrong";
    /**
     * Multi-image input, used only when frame is null, because doInBackground takes the frame path
     * whenever frame is set.
     */
    private CoreImageData[] coreImageData;
    private byte[] frame;
    private ImageInputParam imageInputParam;
    private ImageInputParam[] imageInputParams;
    private IDocumentReaderCompletion completion;
    private int command;
    /**
     * Creation time in milliseconds, which onPostExecute uses to log the task's whole lifetime.
     */
    private long start;
    /**
     * Becomes true only in onPostExecute and is read through isFinished().
     */
    private boolean isFinished;

    RecognitionTask(CoreImageData[] coreImageData, ImageInputParam imageInputParam, int command, IDocumentReaderCompletion completion) {
        this.coreImageData = coreImageData;
        this.imageInputParam = imageInputParam;
        this.completion = completion;
        this.command = command;
        isFinished =  false;
        RegulaLog.d("******************** Recognition task created ********************");
        start = System.currentTimeMillis();
    }

    RecognitionTask(byte[] frame, ImageInputParam imageInputParam, int command, IDocumentReaderCompletion completion) {
        this.frame = frame;
        this.imageInputParam = imageInputParam;
        this.completion = completion;
        this.command = command;
        RegulaLog.d("******************** Recognition task created ********************");
        start = System.currentTimeMillis();
    }

    @Override
    protected Map<String, Object> doInBackground(Void... params) {

        // Readiness is checked before the input, so an uninitialized reader reports error code 1
        // with null results; every input error below uses code 2 and attaches the reader's current
        // documentReaderResults.
        if (!DocumentReader.Instance().getDocumentReaderIsReady()) {
            RegulaLog.d("Process: Started frame processing");
            RegulaLog.d(NOT_INITIALIZED);
            publishProgress(3, null, new DocumentReaderException(1, NOT_INITIALIZED));
            return null;
        }

        // At least one input source is required.
        if (frame == null && coreImageData == null) {
            RegulaLog.d(FRAME_PASSED_IS_NULL);
            publishProgress(3, DocumentReader.Instance().documentReaderResults, new DocumentReaderException(2, FRAME_PASSED_IS_NULL));
            return null;
        }

        // The null and size checks on imageInputParam apply only to the single-frame path; with
        // coreImageData it is passed to process without these checks.
        if (frame != null) {
            if (imageInputParam == null) {
                RegulaLog.d(IMAGE_INPUT_PARAMS_ARE_NULL);
                publishProgress(3, DocumentReader.Instance().documentReaderResults, new DocumentReaderException(2, IMAGE_INPUT_PARAMS_ARE_NULL));
                return null;
            }

            // Both dimensions must be positive, so a width of 0 or -1 ends the pass here.
            if (imageInputParam.width <= 0 || imageInputParam.height <= 0){
                RegulaLog.d("Image width or height is 0");
                publishProgress(3, DocumentReader.Instance().documentReaderResults, new DocumentReaderException(2, IMAGE_INPUT_PARAMS_ARE_WRONG));
                return null;
            }
        }

        RegulaLog.d("Process: Input checks done, processing started");
        long res;
        String result = "";

        // Shadows the field start, so res measures only the process call and not the task's
        // lifetime.
        long start = System.currentTimeMillis();

        try {
            if (frame != null){
                RegulaLog.d("Process: one frame");
                result = DocumentReader.Instance().process(frame, imageInputParam, command);
            }
            else {
                RegulaLog.d("Process: more than one image");
                result = DocumentReader.Instance().process(coreImageData, imageInputParam, command);
            }

            res = System.currentTimeMillis() - start;

            RegulaLog.d("Process: processing finished in: " + res + " ms");
            RegulaLog.d("Process, result: " + result);

        }
        catch (Exception e) {
            // A DocumentReaderException from process is published unchanged; any other exception
            // is wrapped with code 2 and its message, so the completion always receives a
            // DocumentReaderException.
            publishProgress(3, DocumentReader.Instance().documentReaderResults,
                    e instanceof DocumentReaderException ? e : new DocumentReaderException(2, e.getMessage()));
            return null;
        }
        RegulaLog.d("Parsing results started");
        long st = System.currentTimeMillis();
        // Reached only when process returned without throwing; the parsed map is what the task
        // returns.
        Map<String, Object> resultMap = DocReaderResultsJsonParser.parseCoreResults(result);
        long en = System.currentTimeMillis() - st;
        RegulaLog.d("Parsing results finished in: " + en + " ms");
        return resultMap;
    }

    @Override
    protected void onProgressUpdate(final Object... args) {
        // Argument positions follow the publishProgress calls above: action, results, exception.
        completion.onCompleted((Integer) args[0], (DocumentReaderResults) args[1], (DocumentReaderException) args[2]);
    }

    @Override
    protected void onPostExecuteNotification(int action, DocumentReaderResults results, DocumentReaderException e) {
        // completion is null once onPostExecute has run, so any later notification is dropped
        // here.
        if (completion != null) {
            completion.onCompleted(action, results, e);
        }
        // For action 1 the logged time counts from DocumentReader's scannerStart, not from this
        // task's creation.
        if (action == 1){
            RegulaLog.d("Process: PROCESSING_FINISHED in: " + (System.currentTimeMillis() - DocumentReader.Instance().scannerStart) + " ms");
        }
    }

    @Override
    protected void onPostExecute(Map<String, Object> aVoid) {
        super.onPostExecute(aVoid);
        isFinished = true;
        // Releases the frame buffer and the callback only after super.onPostExecute has run, so
        // the finished task keeps neither alive.
        this.frame = null;
        this.completion = null;
        RegulaLog.d("********************Recognition task finished in: " + (System.currentTimeMillis() - start) + " ms********************");
    }

    public boolean isFinished() {
        return isFinished;
    }
}
