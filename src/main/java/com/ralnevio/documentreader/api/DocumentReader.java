/*
 * Singleton facade that holds the reader's configuration objects, its native core wrapper and its
 * callbacks, and hands images, video frames and NFC tags to background tasks that call into the
 * core. A caller runs initializeReader first: it fixes the storage paths, migrates resource files,
 * builds the core wrapper and starts an InitTask. Most image entry points then go through
 * startNewSession and a RecognitionTask, whose outcome reaches the caller through notifyClient.
 * The scanner, RFID reader and manual crop flows register one completion and start an activity;
 * unregisterReceiver later clears that completion and the isShowing/isReading flags, on a terminal
 * action or when the start fails. The static task fields let each entry point reuse or skip a task
 * of its kind that is still unfinished, and database preparation runs alongside through
 * prepareDatabase and runAutoUpdate.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Build;

import com.ralnevio.common.CameraPermissionsActivity;
import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.completions.IRfidReaderRequest;
import com.ralnevio.documentreader.api.completions.IVideoEncoderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.helpers.DocumentReaderValidator;
import com.ralnevio.documentreader.api.nfc.EmptyTag;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepUniversalWrapper;
import com.ralnevio.documentreader.api.params.FaceMetaData;
import com.ralnevio.documentreader.api.params.Functionality;
import com.ralnevio.documentreader.api.params.ImageInputParam;
import com.ralnevio.documentreader.api.params.InitParam;
import com.ralnevio.documentreader.api.params.ParamsCustomization;
import com.ralnevio.documentreader.api.params.ProcessParam;
import com.ralnevio.documentreader.api.params.RfidScenario;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;
import com.ralnevio.documentreader.api.results.DocReaderVersion;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;
import com.ralnevio.documentreader.api.results.DocumentReaderScenarioFull;
import com.ralnevio.documentreader.api.utils.Common;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.ralnevio.documentreader.api.utils.Common.safePutKeyValue;

/**
 * Main class for initialize, destroy and call another APIs
 */

public final class DocumentReader {

    /**
     * Prefix that runAutoUpdate joins with a database id and "/db.json" to form the download
     * address.
     */
    private static final String DB_BASE_URL = "https://software.regulaforensics.com/mobile_sdk_db/";

    private static final String IMAGE_TOO_BIG = "Image too big, causing OutOfMemory error";

    /**
     * Lock taken only by startNewSession, so the session id, status reset and results clearing of
     * one call are not interleaved with another call.
     */
    private static final Object mutex = new Object();
    /**
     * Static handles to the last started task of each kind. A handle whose status is not FINISHED
     * makes the matching entry point reuse, wait for or skip that task instead of starting
     * another.
     */
    private static AsyncTask<Void, Object, Void> initializationTask;
    private static AsyncTask<Void, Object, Map<String, Object>> recognitionTask;
    private static AsyncTask<Void, Object, Map<String, Object>> rfidReadingTask;
    private static AsyncTask<Void, Object, DbDownloadTask.DbDownloadTaskResult> dbDownloadTask;

    /**
     * callback public final class to return succeed, cancelled and error processing results
     */
    IDocumentReaderCompletion documentReaderCompletion;

    /**
     * Capabilities recorded at initialization; isRFIDAvailableForUse reads its RFID flag.
     */
    InitializationResponse initializationResponse = new InitializationResponse();

    /**
     * Returns the installed scenario with the given name, or null if there is none
     */
    public DocumentReaderScenarioFull getScenario(String name) {
        // While availableScenariosFull is null, every lookup returns null. If two scenarios share
        // a name, the first one in list order is returned.
        if (availableScenariosFull != null)
            for (DocumentReaderScenarioFull scenario : availableScenariosFull)
                if (scenario.name.equals(name))
                    return scenario;
        return null;
    }

    /**
     * Make document reader as Singleton
     */
    private static DocumentReader mInstance;

    /**
     * Instance getter
     *
     * @return mInstance
     */
    public static DocumentReader Instance() {
        // Created on the first call and reused afterwards; static helpers such as
        // checkNativeWrapper also work through this same instance.
        if (mInstance == null) mInstance = new DocumentReader();
        return mInstance;
    }

    /**
     * Support params instances
     */

    private ProcessParam processParamInstance = new ProcessParam();

    /**
     * Process params getter
     *
     * @return Process param class
     */
    public ProcessParam processParams() {
        // Returns the live object rather than a copy, so caller changes take effect in the next
        // getProcessParams or startNewSession call. After resetConfiguration, a reference obtained
        // earlier no longer affects processing.
        return processParamInstance;
    }

    /**
     * License getter
     */
    License license = new License();

    /**
     * License object consulted by isRFIDAvailableForUse alongside the initialization response.
     */
    public License license() {
        return license;
    }

    /**
     * Customization getter. Need to call for User Interface settings
     *
     * @return Customization class
     */
    private ParamsCustomization customizationInstance = new ParamsCustomization();

    /**
     * Like the other configuration getters, this returns the current object, which
     * resetConfiguration replaces with a default one.
     */
    public ParamsCustomization customization() {
        return customizationInstance;
    }

    /**
     * Functionality params getter
     *
     * @return Functionality class init
     */
    private Functionality functionalityInstance = new Functionality();

    /**
     * Read by getProcessParams, showScanner, startRFIDReader and the RFID and Bluetooth
     * availability checks.
     */
    public Functionality functionality() {
        return functionalityInstance;
    }

    /**
     * Rfid scenario params getter. Need to call the RFID scenario settings
     *
     * @return Rfid scenario params class init
     */
    private RfidScenario rfidScenarioInstance = new RfidScenario();

    public RfidScenario rfidScenario() {
        return rfidScenarioInstance;
    }

    /**
     * Check Document Reader status
     * return : true or false
     */
    private boolean documentReaderIsReady = false;

    /**
     * Gate checked by initializeReader, startNewSession and startNewPage; deinitializeReader sets
     * it back to false.
     */
    public boolean getDocumentReaderIsReady() {
        return this.documentReaderIsReady;
    }

    /**
     * The class itself only ever clears the flag, in deinitializeReader; setting it to true goes
     * through this package-level setter.
     */
    void setDocumentReaderIsReady(boolean isReady) {
        this.documentReaderIsReady = isReady;
    }

    /**
     * Get the desriptiom of Document Reader status
     */
    String documentReaderStatus = null;

    /**
     * initializeReader sets this to "Not initialized" when it rejects a null context or a null
     * license.
     */
    public String getDocumentReaderStatus() {
        return this.documentReaderStatus;
    }

    /**
     * Result
     */
    DocumentReaderResults documentReaderResults = new DocumentReaderResults();

    /**
     * Scanner start time
     */
    long scannerStart;

    /**
     * Recognition Task Status
     */
    private int mCurrentProcessingStatus = 0;

    /**
     * Created once by checkNativeWrapper and shared by every core call. startNewSession,
     * startNewPage and process call it without a null check, so they rely on initialization having
     * created it.
     */
    CoreWrapper coreWrapper;

    /**
     * List of installed scenarios
     */
    public List<DocumentReaderScenario> availableScenarios = new ArrayList<>();
    /**
     * getScenario and isAuthenticatorAvailableForUse both treat null here as no scenarios.
     */
    List<DocumentReaderScenarioFull> availableScenariosFull;

    public DocReaderVersion version;

    /**
     * True only when the init response and the license both allow RFID and a reader path exists:
     * native NFC, or the Bluetooth device API on SDK above 18. Example: RFID allowed by both, no
     * native NFC, Bluetooth API present and SDK 21 gives true; the same setup on SDK 18 gives
     * false.
     */
    public boolean isRFIDAvailableForUse() {
        return initializationResponse.isRfidAvailable() &&
                license.isRfidAvailable() &&
                (isNativeNfcAvailable || (Instance().functionality().isBTDeviceApiPresent() && Build.VERSION.SDK_INT > 18));
    }

    /**
     * Returns true if the Bluetooth device API is present and either RFID reading or a scenario with UV torch is available
     */
    public boolean isAuthenticatorAvailableForUse() {
        // With no scenarios or no Bluetooth device API the result is false, even when RFID itself
        // is usable.
        if (availableScenariosFull != null && functionality().isBTDeviceApiPresent()) {
            if (isRFIDAvailableForUse())
                return true;
            for (DocumentReaderScenarioFull scenario : availableScenariosFull) {
                // Any scenario with uvTorch qualifies, but only on SDK 18 or later; this bound
                // includes 18, unlike the strict > 18 in isRFIDAvailableForUse.
                if (scenario.uvTorch && Build.VERSION.SDK_INT >= 18)
                    return true;
            }
        }
        return false;
    }

    /**
     * Readers services states
     */
    private boolean isShowing;
    /**
     * isShowing and isReading are passed to the activity-start validator so a second scanner or
     * RFID screen can be refused while one is marked open; unregisterReceiver clears both.
     */
    private boolean isReading;
    /**
     * Callback for readRFID, kept apart from documentReaderCompletion; notifyRfidClient reports
     * through it.
     */
    private IDocumentReaderCompletion rfidReaderCompletion;

    /**
     * One of the two reader paths that isRFIDAvailableForUse accepts.
     */
    boolean isNativeNfcAvailable;

    /**
     * readRFID stores the current tag in this object's nfcTag field on every call.
     */
    UniversalDataTransceiver universalDataTransceiver;
    /**
     * registerRfidCompletions replaces this only when a non-null callback is given;
     * unregisterRfidReceivers clears it.
     */
    IRfidReaderRequest rfidRequestCompletion;

    /*RFID
     */
    boolean rfidSessionWasInvalidated;

    /**
     * Path to the reader resources
     */
    String storagePath;
    /**
     * applicationPath is under internal app storage, and db.dat and resource.dat live there after
     * performMigration. storagePath is under external app storage and serves only as a migration
     * source in this class.
     */
    String applicationPath;
    /**
     * initializeReader and deinitializeReader both delete this folder.
     */
    String processingVideoPath;

    IVideoEncoderCompletion videoEncoderCompletion;

    /**
     * A new random id is made on each startNewSession call; it is copied into the results only
     * when processing video recording is on.
     */
    UUID videoCaptureSessionGuid;

    public static final String DOC_READER_ACTION = "docReaderAction"; //Broadcast messages
    public static final String DOC_READER_ERROR_MSG = "docReaderErrorMsg";

    /**
     * Key under which the process params JSON goes to the core in every input this class builds.
     */
    public static final String PROCESS_PARAM = "processParam";           // Data transfer
    public static final String DOCUMENT_READER_CALLBACK = "documentReaderCallback";

    /**
     * Folder name that initApplicationPath appends under both the internal and external app
     * storage roots.
     */
    public static final String RESOURCES_FOLDER_NAME = "Regula";

    public static final int CAPTURE_ACTIVITY = 0;
    public static final int FACE_DETECT_ACTIVITY = 1;

    static final String TEST_SCENARIO = "Test";
    static final String TEST_2_SCENARIO = "Test2";
    static final String TEST_3_SCENARIO = "Test3";

    /**
     * Start initialize  of CoreActivity framework
     *
     * @param context             current application context, need for CoreActivity init
     * @param licenseData         byte[] data which contains electronic license
     * @param completion          return initialise status
     */
    public void initializeReader(final Context context, final byte[] licenseData, final IDocumentReaderInitCompletion completion) {
        // A call after a successful initialization does not reinitialize; it reports the ready
        // flag, which is true here, together with error code 1.
        if (documentReaderIsReady) {
            RegulaLog.d("===Document Reader initialized already===");
            completion.onInitCompleted(getDocumentReaderIsReady(), new DocumentReaderException(1, "Document Reader initialized already"));
            return;
        }

        RegulaLog.d("===Document Reader init started===");
        if (context == null) {
            RegulaLog.d("Context passed is null, exiting");
            documentReaderStatus = "Not initialized";
            completion.onInitCompleted(getDocumentReaderIsReady(),
                    new DocumentReaderException(2, "Context passed is null"));
            return;
        }
        // The paths must be set first, because performMigration and the directory delete build
        // file names from them.
        initApplicationPath(context);
        // Legacy resource files are moved into internal storage before the core wrapper is created
        // with applicationPath.
        performMigration(context);
        // Leftover processing video is removed on every initialization attempt that gets past the
        // context check.
        FileUtil.deleteDirectory(processingVideoPath);
        try {
            // Creates the core wrapper if none exists. If creation throws, initialization ends
            // here with false.
            checkNativeWrapper(context);
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onInitCompleted(false, new DocumentReaderException(1, "Cannot create native wrapper"));
            return;
        }

        // The license is checked only after the wrapper exists, so a null license still leaves a
        // created wrapper behind.
        if (licenseData == null) {
            RegulaLog.d("Result_License passed is null, exiting");
            documentReaderStatus = "Not initialized";
            completion.onInitCompleted(getDocumentReaderIsReady(),
                    new DocumentReaderException(2, "License passed is null"));
            return;
        }

        // If an InitTask is still unfinished, the new completion replaces the old one on that task
        // and no second initialization starts; otherwise a fresh task runs with this license.
        if (initializationTask != null && initializationTask.getStatus() != AsyncTask.Status.FINISHED)
            ((InitTask) initializationTask).setNewCompletion(completion);
        else
            initializationTask = new InitTask(context, licenseData, completion).execute();
    }

    /**
     * Start new session of recognition
     */
    public void startNewSession() {
        // Before initialization this does nothing, and the caller gets no callback or error.
        if (!this.documentReaderIsReady) {
            RegulaLog.d("Start new session failed: DocumentReader not init");
            return;
        }
        synchronized (mutex) {
            videoCaptureSessionGuid = UUID.randomUUID();

            // Resetting the status to 0 lets recognizeImage start again; it refuses to start while
            // the status is 1, 2 or 3.
            mCurrentProcessingStatus = 0;
            // Results are cleared in place when they exist, so anyone already holding this results
            // object sees it emptied.
            if (documentReaderResults != null)
                documentReaderResults.clear();
            else
                documentReaderResults = new DocumentReaderResults();

            if (ProxyFunctionality.doRecordProcessingVideo())
                documentReaderResults.videoCaptureSessionId = videoCaptureSessionGuid.toString();

            RegulaLog.d("Start new session, results cleared");
        }
        JSONObject inputParam = new JSONObject();
        safePutKeyValue(inputParam, PROCESS_PARAM, processParams().getCoreJson());
        // Tells the core about the new session with the current process params. The reply may
        // carry a session log folder.
        String result = coreWrapper.Process(12105, null, inputParam.toString());

        // A null or empty reply leaves sessionLogFolder unchanged; an unparsable reply is logged
        // and ignored. A parsed reply without the key still overwrites the field with optString's
        // default.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject root = new JSONObject(result);
                processParams().sessionLogFolder = root.optString("sessionLogFolder");
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
    }

    /**
     * Start new page for multipage processing
     */
    public void startNewPage() {
        // Unlike startNewSession, this keeps the results and status. It only informs the core with
        // the current process params and ignores the reply.
        if (!this.documentReaderIsReady) {
            RegulaLog.d("Start new page failed: DocumentReader not init");
            return;
        }
        JSONObject inputParam = new JSONObject();
        safePutKeyValue(inputParam, PROCESS_PARAM, processParams().getCoreJson());
        coreWrapper.Process(12106, null, inputParam.toString());
    }

    /**
     * Process image
     *
     * @param image      Bitmap source image for processing
     * @param completion return text fields and document images
     */
    public void recognizeImage(final Bitmap image, final IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, image))
            return;
        // Convenience form: builds the input params from the bitmap's own width and height plus a
        // fixed type value, then delegates.
        recognizeImage(image, new ImageInputParam(image.getWidth(), image.getHeight(), 254), completion);
    }

    public void recognizeImage(final Bitmap image, final ImageInputParam imageInputParam, final IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, image))
            return;

        try {
            //If recognition task was not finished we wait for it and take its last action
            if (recognitionTask != null && recognitionTask.getStatus() != AsyncTask.Status.FINISHED) {
                // get() blocks the calling thread until the running task finishes. The action in
                // its result map becomes the current status, which the check below then applies to
                // this image.
                mCurrentProcessingStatus = (Integer) recognitionTask.get().get("action");
                recognitionTask = null;
                RegulaLog.d("Recognition task cancelled to give priority for image processing");
            }

            RegulaLog.d("Current state: " + mCurrentProcessingStatus);
            // A new image is processed only when no task is running and the status is not 1, 2 or
            // 3; otherwise the method returns with no callback. Example: if the waited task
            // reported action 2, the status is 2 and this call starts nothing.
            if ((recognitionTask == null || recognitionTask.getStatus() == AsyncTask.Status.FINISHED) &&
                    mCurrentProcessingStatus != 1 &&
                    mCurrentProcessingStatus != 2 &&
                    mCurrentProcessingStatus != 3) {

                // Each accepted image starts a fresh session, which clears earlier results.
                startNewSession();

                // The core receives raw ARGB_8888 pixels, so bitmaps in other configs are copied
                // to that config first. At 4 bytes per pixel, a 1000x800 bitmap fills a
                // 3,200,000-byte buffer.
                Bitmap temp = image.getConfig() == Bitmap.Config.ARGB_8888 ? image : image.copy(Bitmap.Config.ARGB_8888, false);
                ByteBuffer buffer = ByteBuffer.allocate(temp.getByteCount());
                temp.copyPixelsToBuffer(buffer);
                // On these versions temp is recycled once its pixels are in the buffer. temp is
                // the caller's own bitmap when it was already ARGB_8888, so in that case the
                // caller's bitmap is recycled.
                if (Build.VERSION.SDK_INT < 19)
                    temp.recycle();
                RegulaLog.d("Starting bitmap processing, bitmap size: " + imageInputParam.width + "*" + imageInputParam.height);

                // Marks when processing of this image began.
                scannerStart = System.currentTimeMillis();
                // The still-image action code used here differs from the 12101 used by the frame
                // methods.
                recognitionTask = new RecognitionTask(buffer.array(), imageInputParam, 12104, completion).execute();
            }
        } catch (OutOfMemoryError oe) {
            RegulaLog.d(oe.getMessage());
            completion.onCompleted(3, null, new DocumentReaderException(oe));
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onCompleted(3, null, new DocumentReaderException(e));
        }
    }

    /**
     * Same gating as recognizeImage, but each bitmap becomes one CoreImageData page whose index is
     * its array position.
     */
    public void recognizeImages(final Bitmap[] images, final IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, images))
            return;

        try {
            //If recognition task was not finished we wait for it and take its last action
            if (recognitionTask != null && recognitionTask.getStatus() != AsyncTask.Status.FINISHED) {
                mCurrentProcessingStatus = (Integer) recognitionTask.get().get("action");
                recognitionTask = null;
                RegulaLog.d("Recognition task cancelled to give priority for image processing");
            }

            RegulaLog.d("Current state: " + mCurrentProcessingStatus);
            if ((recognitionTask == null || recognitionTask.getStatus() == AsyncTask.Status.FINISHED)
                    && (mCurrentProcessingStatus != 1)
                    && (mCurrentProcessingStatus != 2)
                    && (mCurrentProcessingStatus != 3)) {

                startNewSession();

                CoreImageData[] coreImageArray = new CoreImageData[images.length];
                for (int i = 0; i < images.length; i++) {
                    Bitmap temp = images[i].getConfig() == Bitmap.Config.ARGB_8888 ? images[i] : images[i].copy(Bitmap.Config.ARGB_8888, false);
                    // The converted bitmap is written back into the caller's array, so the caller
                    // sees the ARGB_8888 copy afterwards.
                    images[i] = temp;
                    ByteBuffer buffer = ByteBuffer.allocate(temp.getByteCount());
                    temp.copyPixelsToBuffer(buffer);
                    CoreImageData coreImage = new CoreImageData();
                    coreImage.imgBytes = buffer.array();
                    // Each page carries its own size and fixed type and light values, so no shared
                    // image params are needed.
                    coreImage.pageIndex = i;
                    coreImage.width = temp.getWidth();
                    coreImage.height = temp.getHeight();
                    coreImage.type = 254;
                    coreImage.light = 6;
                    coreImageArray[i] = coreImage;
                    // On these versions each bitmap in the caller's array is recycled right after
                    // its pixels are copied.
                    if (Build.VERSION.SDK_INT < 19)
                        images[i].recycle();
                }

                scannerStart = System.currentTimeMillis();
                // Image params are null here because every page already carries its width and
                // height.
                recognitionTask = new RecognitionTask(coreImageArray, null, 12104, completion).execute();
            }
        } catch (OutOfMemoryError oe) {
            RegulaLog.d(oe.getMessage());
            completion.onCompleted(3, null, new DocumentReaderException(oe));
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onCompleted(3, null, new DocumentReaderException(e));
        }
    }

    /**
     * When the first pass reports action 1 and manual crop is enabled, this opens the crop screen
     * with the original completion instead of reporting. Every other outcome passes straight to
     * the caller.
     */
    public void recognizeImage(final Context context, Bitmap image, final IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, image))
            return;
        recognizeImage(image, new IDocumentReaderCompletion() {
            @Override
            public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
                if (action == 1 &&
                        DocumentReader.Instance().processParams().isManualCropAvailable()) {
                    DocumentReader.this.startManualCrop(context, completion);
                } else
                    completion.onCompleted(action, results, error);
            }
        });
    }

    /*Video stream
     */

    public boolean recognizeImageFrame(Bitmap image, ImageInputParam imageInputParam, final IDocumentReaderCompletion completion) {
        // Per-frame entry: it starts no new session and checks no status. A frame that arrives
        // while a task runs is dropped and false is returned, so callers can tell whether the
        // frame was taken.
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, image))
            return false;

        try {
            if (recognitionTask == null || recognitionTask.getStatus() == AsyncTask.Status.FINISHED) {
                Bitmap temp = image.getConfig() == Bitmap.Config.ARGB_8888 ? image :
                        image.copy(Bitmap.Config.ARGB_8888, false);
                ByteBuffer buffer = ByteBuffer.allocate(temp.getByteCount());
                temp.copyPixelsToBuffer(buffer);
                if (Build.VERSION.SDK_INT < 19) temp.recycle();
                RegulaLog.d("Starting bitmap processing, bitmap size: " + imageInputParam.width + "*" + imageInputParam.height);
                recognitionTask = new RecognitionTask(buffer.array(), imageInputParam, 12101,
                        completion).execute();
                return true;
            } else
                RegulaLog.d("Skip recognizeImageFrame");
        } catch (OutOfMemoryError oe) {
            RegulaLog.d(oe.getMessage());
            // An out-of-memory error is wrapped in an exception with code 0 and the error set as
            // its cause.
            DocumentReaderException e = new DocumentReaderException(0);
            e.initCause(oe);
            completion.onCompleted(3, null, e);
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onCompleted(3, null, new DocumentReaderException(e));
        }
        return false;
    }

    /**
     * Uses the task's own isFinished rather than the AsyncTask status, and passes the caller's
     * bytes to the task as given, with no bitmap conversion. A frame that arrives while a task
     * runs is dropped.
     */
    public void recognizeVideoFrame(byte[] frame, ImageInputParam imageInputParam, final IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, frame))
            return;

        if (recognitionTask == null || ((RecognitionTask) recognitionTask).isFinished()) {
            recognitionTask = new RecognitionTask(frame, imageInputParam, 12101,
                    completion).execute();
        } else
            RegulaLog.d("Skip video frame");
    }

    /**
     * Multi-image video form; it uses frame action 12101 and skips the frame while a task is still
     * running.
     */
    protected void recognizeVideoFrame(CoreImageData[] frame, ImageInputParam imageInputParam, final IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, frame))
            return;
        if (recognitionTask == null || recognitionTask.getStatus() == AsyncTask.Status.FINISHED) {
            recognitionTask = new RecognitionTask(frame, imageInputParam, 12101,
                    completion).execute();
        } else
            RegulaLog.d("Skip video frame");
    }

    /**
     * Despite the frame name, this uses the still-image action 12104. It also starts no new
     * session and skips while a task runs.
     */
    protected void recognizeImageFrame(CoreImageData[] frame, ImageInputParam imageInputParam, final IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, frame))
            return;

        if (recognitionTask == null || recognitionTask.getStatus() == AsyncTask.Status.FINISHED) {
            recognitionTask = new RecognitionTask(frame, imageInputParam, 12104,
                    completion).execute();
        } else
            RegulaLog.d("Skip video frame");
    }

    public void showScanner(final Context context, final IDocumentReaderCompletion completion) {
        // Uses camera id -1.
        showScanner(context, -1, completion);
    }

    /**
     * Will start scanner with the given camera
     *
     * @param context    Context source
     * @param cameraID   camera id passed to the scanner, -1 by default
     * @param completion return document scanner results callback public final class implementation
     */
    public void showScanner(final Context context, final int cameraID, final IDocumentReaderCompletion completion) {
        // The validator refuses the call while a scanner screen is already marked as showing.
        if (!DocumentReaderValidator.performActivityStartInputCheck(context, completion, isShowing))
            return;

        // When picture-on-bounds is ready, the current scenario is saved and replaced with
        // "Locate"; notifyClient writes the saved one back on action 1, 2 or 3.
        if (ProxyFunctionality.isPictureOnBoundsReady()) {
            savedScenario = processParams().getScenario();
            processParams().setScenario("Locate");
        }
        try {
            registerCompletion(completion);
            // In manual multipage mode the existing session and its results are kept across
            // scanner launches.
            if (!DocumentReader.Instance().functionality().isManualMultipageMode())
                startNewSession();

            // The permission activity receives the camera id and the capture activity class as
            // extras.
            final Intent cameraIntent = new Intent(context, CameraPermissionsActivity.class);

            cameraIntent.putExtra("cameraID", cameraID);
            cameraIntent.putExtra("camActivityType", CaptureActivity3.class);

            context.startActivity(cameraIntent);
            // The showing flag and start time are set only after startActivity returns without
            // throwing.
            isShowing = true;
            scannerStart = System.currentTimeMillis();
        } catch (Exception e) {
            RegulaLog.d(e);
            // On failure unregisterReceiver drops the completion, so later notifyClient calls
            // reach no one.
            completion.onCompleted(3, null, new DocumentReaderException(e));
            unregisterReceiver();
        }
    }

    String savedScenario;

    public void stopScanner(final Context context) {
        // Sends the same finish broadcast as stopRFIDReader.
        finishActivity(context);
    }

    public void readRFID(final IsoDep isoDep, final IDocumentReaderCompletion completion) {
        // The IsoDep forms wrap the tag in IsoDepUniversalWrapper. Forms without a request
        // callback pass null, which leaves any earlier request callback registered.
        readRFID(new IsoDepUniversalWrapper(isoDep), completion, null);
    }

    public void readRFID(IUniversalNfcTag universalTag, final IDocumentReaderCompletion completion) {
        readRFID(universalTag, completion, null);
    }

    public void readRFID(final IsoDep isoDep, final IDocumentReaderCompletion completion, final IRfidReaderRequest rfidRequestCompletion) {
        readRFID(new IsoDepUniversalWrapper(isoDep), completion, rfidRequestCompletion);
    }

    public void readRFID(final IUniversalNfcTag universalTag, final IDocumentReaderCompletion completion, final IRfidReaderRequest rfidRequestCompletion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, universalTag, true))
            return;

        // Callbacks are registered even when a task is already running, so later notifyRfidClient
        // calls go to the newest completion.
        registerRfidCompletions(completion, rfidRequestCompletion);
        // The tag is stored on every call, including calls that start no task.
        universalDataTransceiver.nfcTag = universalTag;

        // A call made while a read is still unfinished starts no second task.
        if (rfidReadingTask == null || rfidReadingTask.getStatus() == AsyncTask.Status.FINISHED) {
            // Each new read task starts with the invalidation flag cleared.
            rfidSessionWasInvalidated = false;
            // Only IsoDep tags are passed to the task, other tags are replaced with an empty one
            rfidReadingTask = new RfidTask(
                    universalTag instanceof IsoDepUniversalWrapper ? universalTag : new EmptyTag()
            ).execute();
        }
    }

    public void startRFIDReader(final Context context, final IDocumentReaderCompletion completion) {
        startRFIDReader(context, completion, null);
    }

    public void startRFIDReader(final Context context, final IDocumentReaderCompletion completion, final IRfidReaderRequest rfidRequestCompletion) {
        // The validator refuses the call while an RFID screen is already marked as reading.
        if (!DocumentReaderValidator.performActivityStartInputCheck(context, completion, isReading, true))
            return;
        try {
            registerCompletion(completion);
            registerRfidReaderRequestCompletion(rfidRequestCompletion);

            Intent rfidReaderIntent = new Intent(context, RfidActivity.class);
            // NEW_TASK lets the activity start from a non-activity context. With
            // startDocReaderForResult the task is also cleared before launch.
            rfidReaderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (functionality().getStartDocReaderForResult())
                rfidReaderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(rfidReaderIntent);
            // The reading flag is set only after startActivity returns without throwing.
            isReading = true;
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onCompleted(3, null, new DocumentReaderException(e));
            unregisterReceiver();
        }
    }

    public void stopRFIDReader(final Context context) {
        // Sends the same finish broadcast as stopScanner.
        finishActivity(context);
    }

    /**
     * Broadcasts "finishActivity" limited to this app's package. With a null context nothing is
     * sent, but the callbacks and the showing and reading flags are still cleared.
     */
    private void finishActivity(final Context context) {
        final Intent finishIntent = new Intent("finishActivity");
        if (context != null) {
            finishIntent.setPackage(context.getPackageName());
            context.sendBroadcast(finishIntent);
        }
        unregisterReceiver();
    }

    /**
     * Asks the core whether a database download is needed, passing init params built from the two
     * paths. A non-empty reply with downloadDbJson true hands off to runAutoUpdate; any other
     * non-empty reply completes at once with success.
     */
    public void prepareDatabase(final Context context, String databaseID, IDocumentReaderPrepareCompletion completion) {
        // A null completion makes the call return silently, before any other check.
        if (completion == null) {
            RegulaLog.d("Completion is null, ignore");
            return;
        }
        if (context == null) {
            RegulaLog.d("Failed: Context cannot be null");
            if (completion != null)
                completion.onPrepareCompleted(false,
                        new DocumentReaderException(2, "Context cannot be null"));
            return;
        } else if (databaseID == null) {
            RegulaLog.d("Failed: Database cannot be null");
            if (completion != null)
                completion.onPrepareCompleted(false,
                        new DocumentReaderException(2, "Database cannot be null"));
            return;
        }
        try {
            // The core query needs a wrapper, so this may create one; a creation failure reaches
            // the catch below.
            checkNativeWrapper(context);
            JSONObject inputParam = new JSONObject();
            safePutKeyValue(inputParam, "initParam", new InitParam(storagePath, applicationPath).toJson());
            String resultJson = coreWrapper.Process(12109, null, inputParam.toString());
            boolean hasUpdate = false, prepareDB = false;
            // A null or empty reply is reported as failure. A non-empty reply that fails to parse
            // throws into the catch and is also reported as failure.
            if (resultJson != null && !resultJson.isEmpty()) {
                prepareDB = true;
                hasUpdate = new JSONObject(resultJson).optBoolean("downloadDbJson");
            }
            if (prepareDB) {
                if (hasUpdate) {
                    runAutoUpdate(context, databaseID, completion);
                } else {
                    completion.onPrepareCompleted(true, null);
                }
            } else {
                completion.onPrepareCompleted(false,
                        new DocumentReaderException(1, "Processed core data cannot be null"));
            }
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onPrepareCompleted(false, new DocumentReaderException(e));
        }
    }

    /**
     * Paths are resolved first, so this works before initialization; any exception gives false.
     */
    public boolean removeDatabase(final Context context) {
        if (context == null) return false;
        try {
            initApplicationPath(context);
            return removeExternalResources(applicationPath);
        } catch (Exception e) {
            RegulaLog.e(e);
            return false;
        }
    }

    boolean removeExternalResources(String rootFilePath) {
        // The deletes run in this order, and because && short-circuits, the first one that returns
        // false stops the rest and makes the result false.
        return Common.deleteFile(rootFilePath + "/temp/db.dat") &&
                Common.deleteFile(rootFilePath + "/update/db.dat") &&
                Common.deleteFile(rootFilePath + "/db.dat") &&
                Common.deleteFile(rootFilePath + "/resource.dat");
    }

    /**
     * Unlike prepareDatabase, context and id are checked before the completion, so a null
     * completion with a valid context and id returns silently.
     */
    public void runAutoUpdate(final Context context, String dbId, final IDocumentReaderPrepareCompletion completion) {
        if (context == null) {
            RegulaLog.d("Show scanner failed: Context cannot be null");
            if (completion != null)
                completion.onPrepareCompleted(false,
                        new DocumentReaderException(2, "Context cannot be null"));
            return;
        } else if (dbId == null) {
            RegulaLog.d("Completion is null, ignore");
            if (completion != null)
                completion.onPrepareCompleted(false,
                        new DocumentReaderException(2, "Database cannot be null"));
            return;
        } else if (completion == null) {
            RegulaLog.d("Completion is null, ignore");
            return;
        }
        try {
            // A wrapper creation error is thrown here and reported through the catch.
            if (checkNativeWrapper(context)) {
                // An unfinished download is reused and only its completion is replaced. Otherwise
                // a new one fetches base + id + "/db.json"; for example, id "abc" gives base +
                // "abc/db.json".
                if (dbDownloadTask != null && dbDownloadTask.getStatus() != AsyncTask.Status.FINISHED)
                    ((DbDownloadTask) dbDownloadTask).setNewCompletion(completion);
                else {
                    String url = DB_BASE_URL + dbId + "/db.json";
                    dbDownloadTask = new DbDownloadTask(url, completion, true).execute();
                }
            }
        } catch (Exception e) {
            completion.onPrepareCompleted(false, new DocumentReaderException(e));
        }
    }

    public boolean cancelDBUpdate() {
        // Only a RUNNING download can be cancelled, so pending or finished tasks give false. After
        // cancelling, the resource files are deleted when a core wrapper exists, and cancel's own
        // result is returned.
        if (dbDownloadTask != null && dbDownloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            boolean result = dbDownloadTask.cancel(true);
            if (coreWrapper != null) removeExternalResources(applicationPath);
            return result;
        }
        return false;
    }

    /**
     * Unloads the core and deletes the processing video files
     */
    public void deinitializeReader() {
        // Core unload errors are only logged; the steps below still run.
        try {
            if (coreWrapper != null) {
                coreWrapper.Process(12107, (byte[]) null, null);
            }
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        if (this.processingVideoPath != null)
            FileUtil.deleteDirectory(processingVideoPath);
        videoEncoderCompletion = null;
        // coreWrapper itself is kept, so a later initializeReader goes through its full path again
        // but checkNativeWrapper does not rebuild the wrapper.
        documentReaderIsReady = false;
    }

    public void resetConfiguration() {
        // All four configuration objects are replaced with defaults, while the license object is
        // left as it is.
        customizationInstance = new ParamsCustomization();
        processParamInstance = new ProcessParam();
        functionalityInstance = new Functionality();
        rfidScenarioInstance = new RfidScenario();
    }

    /**
     * Used to receive encoded video chunks
     */
    public void setVideoEncoderCompletion(IVideoEncoderCompletion videoEncoderCompletion) {
        // Holds one encoder callback at a time; setting a new one replaces the old, and
        // deinitializeReader clears it.
        this.videoEncoderCompletion = videoEncoderCompletion;
    }

    public void removeVideoEncoderCompletion() {
        this.videoEncoderCompletion = null;
    }

    /**
     * Protected so callers obtain the shared object through Instance().
     */
    protected DocumentReader() {
    }

    protected void initApplicationPath(Context context) {
        // Each path is set only while it is null, so the first context used fixes all three for
        // the instance's lifetime.
        if (storagePath == null)
            storagePath = new File(context.getExternalFilesDir(null), RESOURCES_FOLDER_NAME).getPath();
        if (applicationPath == null)
            applicationPath = new File(context.getFilesDir(), RESOURCES_FOLDER_NAME).getPath();
        if (processingVideoPath == null)
            processingVideoPath = new File(context.getFilesDir(), "ProcessingVideo").getPath();
    }

    /**
     * Static, and always works on the singleton. A null context gives false. Otherwise the wrapper
     * is created once with applicationPath, core logging follows the process params' log setting,
     * and construction failures are rethrown to the caller.
     */
    static boolean checkNativeWrapper(Context context) throws Exception {
        if (context == null)
            return false;
        Instance().initApplicationPath(context);
        // The long-lived wrapper gets the application context, so it keeps no reference to an
        // activity.
        final Context applicationContext = context.getApplicationContext();

        if (Instance().coreWrapper == null) {
            try {
                Instance().coreWrapper = new CoreWrapper(applicationContext, Instance().applicationPath);
                Instance().setEnableCoreLogs(Instance().processParams().isLogEnable());
            } catch (Exception e) {
                RegulaLog.d(e);
                throw e;
            }
        }
        // True once a wrapper exists, whether it was just built or created by an earlier call.
        return Instance().coreWrapper != null;
    }

    /**
     * Builds the input JSON for each process call from the image params, the functionality flags,
     * the process params and any face metadata. Flags are written as the string "true". As a side
     * effect, the image's uvTorchEnabled is written into processParams and persists for later
     * calls made without image params.
     */
    protected String getProcessParams(ImageInputParam imageInputParam) {
        JSONObject inputParam = new JSONObject();
        if (imageInputParam != null) {
            safePutKeyValue(inputParam, "imageInputParam", imageInputParam.toJson());
            safePutKeyValue(inputParam, "cameraType", imageInputParam.cameraType);
            processParams().uvTorchEnabled = imageInputParam.uvTorchEnabled;
        }

        if (functionality().isOnlineMode())
            safePutKeyValue(inputParam, "online", "true");

        if (functionality().getServiceURL() != null && !functionality().getServiceURL().isEmpty())
            safePutKeyValue(inputParam, "serviceURL", functionality().getServiceURL());

        if (functionality().isDatabaseAutoupdate())
            safePutKeyValue(inputParam, "dbAutoUpdate", String.valueOf(true));

        safePutKeyValue(inputParam, PROCESS_PARAM, processParams().getCoreJson());

        // Face metadata is sent only when the array is non-null and non-empty; if the put fails,
        // the error is logged and the array is left out.
        if (processParams().faceMetaData != null && processParams().faceMetaData.length > 0) {
            final JSONArray jsonArray = new JSONArray();
            for (FaceMetaData f : processParams().faceMetaData)
                jsonArray.put(f.toJsonObject());
            try {
                inputParam.put("faceMetadata", jsonArray);
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }

        return inputParam.toString();
    }

    /**
     * Runs synchronously on the caller's thread. A core exception is logged and null is returned,
     * so null means the call failed or produced nothing; the elapsed time is logged either way.
     */
    protected String process(final byte[] buffer, ImageInputParam imageInputParam, int action) {
        String result = null;
        RegulaLog.d("Process: Passing to CORE");

        long startTime = System.currentTimeMillis();

        final String input = getProcessParams(imageInputParam);

        RegulaLog.d("InputParams: " + input);
        try {
            result = coreWrapper.Process(action, buffer, input);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        RegulaLog.d(String.format("Process: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));
        return result;
    }

    /**
     * Multi-image counterpart of process, with the same null-on-failure rule; the core call gets
     * null as its fourth argument.
     */
    protected String process(final CoreImageData[] images, ImageInputParam imageInputParam, int action) {
        String result = null;
        RegulaLog.d("Process: Passing to CORE");
        long startTime = System.currentTimeMillis();
        final String input = getProcessParams(imageInputParam);

        RegulaLog.d("InputParams: " + input);
        try {
            result = coreWrapper.Process(action, images, input, null);
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        RegulaLog.d(String.format("Process: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));
        return result;
    }

    /**
     * One completion slot shared by the scanner, manual crop and RFID reader screens; registering
     * overwrites any earlier completion.
     */
    private void registerCompletion(final IDocumentReaderCompletion completion) {
        this.documentReaderCompletion = completion;
    }

    /**
     * Clears the screen completion, the RFID callbacks and both open-screen flags, which allows
     * the next screen to start.
     */
    void unregisterReceiver() {
        this.documentReaderCompletion = null;
        unregisterRfidReceivers();

        this.isShowing = false;
        this.isReading = false;
    }

    private void registerRfidReaderRequestCompletion(IRfidReaderRequest rfidReaderRequest) {
        rfidRequestCompletion = rfidReaderRequest;
    }

    private void unregisterRfidReaderRequestCompletion() {
        rfidRequestCompletion = null;
    }

    private void registerRfidCompletions(final IDocumentReaderCompletion completion, IRfidReaderRequest rfidReaderRequest) {
        // The request callback is replaced only when a non-null one is given, so an earlier one
        // survives a call without one.
        rfidReaderCompletion = completion;
        if (rfidReaderRequest != null)
            rfidRequestCompletion = rfidReaderRequest;
    }

    private void unregisterRfidReceivers() {
        rfidReaderCompletion = null;
        unregisterRfidReaderRequestCompletion();
    }

    protected void notifyClient(int action, DocumentReaderException exception) {
        // Reports with the class's current results object.
        notifyClient(action, documentReaderResults, exception);
    }

    protected void notifyClient(int action, DocumentReaderResults results, DocumentReaderException exception) {

        // The completion is read before unregisterReceiver clears the field, so the caller is
        // still told on a terminal action.
        IDocumentReaderCompletion completion = documentReaderCompletion;
        // Actions 1, 2 and 3 end the flow: callbacks are cleared and any saved scenario restored
        // before the callback runs. Other actions leave the completion registered for further
        // updates.
        if (action == 3 ||
                action == 2 ||
                action == 1) {
            unregisterReceiver();
            if (savedScenario != null)
                processParams().setScenario(savedScenario);
        }
        if (completion != null)
            completion.onCompleted(action, results, exception);
    }

    protected void notifyRfidClient(int action, DocumentReaderResults results, DocumentReaderException exception) {
        // No action unregisters anything here; the RFID callback stays until
        // unregisterRfidReceivers runs.
        IDocumentReaderCompletion completion = rfidReaderCompletion;
        if (completion != null)
            completion.onCompleted(action, results, exception);
    }

    /* Enables core and SDK logs */
    public void setEnableCoreLogs(boolean enabled) {
        // Core logging changes only once a wrapper exists, but the SDK-wide RegulaLog flag is set
        // in every case.
        if (coreWrapper != null)
            coreWrapper.setEnableLogs(enabled);
        RegulaLog.isEnableLog = enabled;
    }

    public void addPKDCertificates(List<PKDCertificate> certificates) {
        // Does nothing before a core wrapper exists; the certificates are not kept for later.
        if (coreWrapper != null) {
            coreWrapper.AddPKDCertificates(certificates);
        }
    }

    public void clearPKDCertificates() {
        if (coreWrapper != null) {
            coreWrapper.ClearPKDCertificates();
        }
    }

    void startManualCrop(Context context, IDocumentReaderCompletion completion) {
        // Checks run in order: screen guard, manual crop setting, then presence of results. Only
        // after all pass is the completion registered and the crop activity started in a new task.
        if (!DocumentReaderValidator.performActivityStartInputCheck(context, completion, isShowing))
            return;

        if (!DocumentReader.Instance().processParams().isManualCropAvailable()) {
            completion.onCompleted(3, null, new DocumentReaderException(1, "ManualCrop setting is not turn on in the processParams"));
            return;
        }
        if (documentReaderResults == null) {
            completion.onCompleted(3, null, new DocumentReaderException(1, "Latest document reader results are empty"));
            return;
        }

        try {
            registerCompletion(completion);
            Intent cropImageIntent = new Intent(context, CropImageActivity.class);
            cropImageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(cropImageIntent);
        } catch (Exception e) {
            RegulaLog.d(e);
            completion.onCompleted(3, null, new DocumentReaderException(e));
            // On a failed start, the completion and flags are cleared so no stale callback
            // remains.
            unregisterReceiver();
        }
    }

    /**
     * Moves db.dat and resource.dat from storagePath to applicationPath only when the destination
     * lacks them. Example: an external db.dat with no internal copy is moved; if both exist, the
     * external file is left where it is.
     */
    private void performMigration(Context context) {
        File oldDbDat = new File(storagePath + "/db.dat");
        File oldResourceDat = new File(storagePath + "/resource.dat");

        File newDbDat = new File(applicationPath + "/db.dat");
        File newResourceDat = new File(applicationPath + "/resource.dat");

        if (oldDbDat.exists() && !newDbDat.exists())
            Common.moveFile(storagePath, "db.dat", applicationPath);

        if (oldResourceDat.exists() && !newResourceDat.exists())
            Common.moveFile(storagePath, "resource.dat", applicationPath);

        // resource.dat under applicationPath is deleted on every call, and a db directory there is
        // removed when one exists.
        Common.deleteFile(applicationPath + "/resource.dat");
        String dbPath = applicationPath + "/db";
        File db = new File(dbPath);
        if (db.isDirectory() && db.exists())
            Common.deleteDirectory(dbPath);
    }
}
