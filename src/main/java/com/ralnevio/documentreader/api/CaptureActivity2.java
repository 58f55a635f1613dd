/*
 * Runs the camera screen that feeds preview frames into DocumentReader and reacts to its results.
 * Frames arrive in onFrame, pass a chain of filters (warm-up, focus motion, shake, page turn,
 * animation, BLE torch state) and go to recognition on a worker thread. Results return in
 * onCompleted, which updates status text, the overlay frame, page flips and hologram hints, and
 * ends through handleCompletion. mCurrentProcessingStatus, set from each completion's action,
 * picks the onFrame branch: single-frame recognition, a UV/white pair sequence timed by BLE torch
 * callbacks, or an infrared sequence. A static mutex guards state shared across callbacks.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralnevio.common.Camera2Fragment;
import com.ralnevio.common.CameraCallbacks;
import com.ralnevio.common.CameraFragment;
import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.common.enums.LayoutOrientation;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.CameraZoomUtil;
import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.ImageInputParam;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicField;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicResult;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderScenarioFull;
import com.ralnevio.documentreader.api.results.DocumentReaderTextField;
import com.ralnevio.documentreader.api.results.DocumentReaderTextResult;
import com.ralnevio.documentreader.api.results.DocumentReaderValue;
import com.ralnevio.documentreader.api.results.ElementPosition;
import com.ralnevio.documentreader.api.utils.Common;
import com.ralnevio.documentreader.api.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.utils.RegFaceDetector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;


/**
 * The activity is its own camera callback, sensor listener and recognition completion, so the
 * camera fragment, the sensor manager and DocumentReader all report back into this one object, and
 * every piece of capture state lives in the fields below.
 */
public class CaptureActivity2 extends BTDeviceActivity implements CameraCallbacks, SensorEventListener, IDocumentReaderCompletion {
    /**
     * Tag under which the camera fragment is added. onCreate looks it up first, so a fragment kept
     * by the fragment manager across recreation is reused instead of a second one being stacked on
     * top.
     */
    private static final String FRAGMENT_TAG = "cameraFragmentTag";
    /**
     * Number of warm-up frames dropped after each camera open. onFrame counts them in
     * mSkippedFrames, which onCameraOpened resets, so frames one to three are skipped and the
     * fourth is the first one processed.
     */
    private static final int SKIP_FRAMES_THRESHOLD = 3;
    /**
     * Limit for the scaled acceleration change computed in onSensorChanged; values strictly above
     * it mark the device as moving.
     */
    private static final int SHAKE_THRESHOLD = 150;
    /**
     * Smallest objArea of the detected document position that is accepted; below it onCompleted
     * shows the document-too-small hint.
     */
    private static final int OBJ_AREA_MIN = 50;
    /**
     * Largest objIntAngleDev accepted; a larger perspective deviation shows the hold-straight hint
     * instead.
     */
    private static final int OBJ_ANGLE_MAX = 5;
    /**
     * Milliseconds drawFrame waits before setting animationDelayPassed, which must be true before
     * the help animation can start.
     */
    private static final int ANIMATION_DELAY = 1000;
    /**
     * Default lifetime in milliseconds for status messages and for the active overlay colour
     * before their clear runnables run.
     */
    private static final int SCREEN_CLEAR_DELAY = 1000;
    /**
     * Length value that makes setMessageText show a message without scheduling its clear runnable.
     */
    private static final int SCREEN_CLEAR_DELAY_FOREVER = -1;
    /**
     * Static, so one lock is shared by every instance of this activity; it guards the processing
     * status, the stored frame, the movement and page-turn flags and the recognition gate that
     * camera, sensor, worker and handler code all touch.
     */
    private static final Object mutex = new Object();

    private FrameLayout mCameraUi;
    private DrawRectangleView mOverlayFrameView;
    private DrawRectangleView mOverlayFocusView;
    private RelativeLayout mButtonLayout;
    private LinearLayout torchStatusLl;
    private LinearLayout torchStatusLeftLl;
    private LinearLayout torchStatusRightLl;
    private ImageButton mLightBtn;
    private ImageButton mCaptureBtn;
    private ImageButton mSkipPageBtn;
    private ImageButton mCloseBtn;
    private ImageButton mChangeFrameBtn;
    private ImageButton mCameraSwapBtn;
    private ImageView mFliInpAnimationIv;
    private ImageView mFliOutpAnimationIv;
    private ImageView mSlideInAnimationIv;
    private ImageView mHoloAnimationIv;
    private ImageView mLandHoloAnimationIv;
    private ImageView mPortHoloAnimationIv;
    private TextView mCurrentStatusTv;
    private TextView mInfoTextViewPort;
    private TextView mInfoTextViewClock;
    private TextView mInfoTextViewCounter;
    private TextView mFloatingInfoTextView;
    private TextView mFloatingInfoLandscapeClockTextView;
    private TextView mFloatingInfoLandscapeCounterTextView;
    private TextView mFloatingCurrentStatusTv;
    private TextView mFloatingCurrentLandscapeClockTextView;
    private TextView mFloatingCurrentLandscapeCounterTextView;
    private TextView mCurrentStatusTvPort;
    private TextView mCurrentStatusTvCounter;
    private TextView mCurrentStatusTvClock;
    private ImageView mBatteryLeftIv;
    private ImageView mBleStateLeftIv;
    private ImageView mBleStateIv;
    private ImageView mBatteryIv;
    private ImageView mBleStateRightIv;
    private ImageView mBatteryRightIv;
    private RelativeLayout mTopTextGroup;
    private RelativeLayout mLeftTextGroup;
    private RelativeLayout mRightTextGroup;
    private ProgressBar mLoadingBar;
    private View cameraPreviewHolder;
    private TextView mCustomLabelPortraitTv;
    private TextView mCustomLabelLandscapeLeftTv;
    private TextView mCustomLabelLandscapeRightTv;
    private TextView mMetaDataPortTv;
    private TextView mMetaDataClockTv;
    private TextView mMetaDataCounterTv;
    private TextView mCurrentMetadataTv;
    private View frameView;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    private RegCameraFragment cameraFragment;

    private OrientationEventListener orientationEventListener;

    private String cropFrame;
    /**
     * Starts from the functionality setting. onCreate forces 2 for scenarios without series mode,
     * a capture-button tap turns 1 into 0, and onSensorChanged ignores motion in modes 1 and 2.
     */
    private int captureMode = DocumentReader.Instance().functionality().getCaptureMode();
    /**
     * True while the help slide animation runs; onFrame drops frames during it and the alpha
     * animator's end listener clears it.
     */
    private boolean animationShowing;
    /**
     * Set by the delayed runnable posted from drawFrame; until then the help animation cannot
     * start.
     */
    private boolean animationDelayPassed;
    // main, result statuses
    private boolean isCustomStatus;
    private boolean isCustomResultStatus;
    /**
     * Overwritten with the action of every completion in onCompleted; onFrame branches on it (0
     * normal recognition, 6 UV/white pair search, 9 infrared frames, 1 ignore all frames).
     */
    private int mCurrentProcessingStatus = 0;
    /**
     * 1 when the current page's document position was found, 0 otherwise; compared against
     * OverlayFrameViewState.ACTIVE so the frame is redrawn only when detection changes.
     */
    private int mCurrentDocPositionStatus;
    /**
     * Raised by one in handleCompletion for each further page; onCompleted uses it to index
     * documentPosition and the quality result of the current page.
     */
    private int mCurrentDocPageIdx = 0;//page index for documents with few page
    private DocumentReaderScenarioFull selectedScenario;
    /**
     * 0 for portrait, 1 and 2 for the two landscape layouts; selects which status, label and
     * metadata views are used, the overlay aspect ratio and, through
     * LayoutOrientation.getDegreeValue, the rotation of buttons and animations.
     */
    private int mLayoutOrientation = 0;
    private int mCurrentFrameImage = -1;
    /**
     * Warm-up frame counter compared with SKIP_FRAMES_THRESHOLD; incremented under the mutex and
     * reset in onCameraOpened.
     */
    private int mSkippedFrames = 0;
    /**
     * When true, onFrame drops frames while the fragment reports focus movement, but only while
     * isFramesValidation is also true.
     */
    private boolean mIsSkipFocusingFrames;
    /**
     * True during the pause between pages; onFrame drops frames, setMessageText writes nothing and
     * the assist animation does not start.
     */
    private boolean mPageTurning;
    /**
     * Written by onSensorChanged under the mutex; onFrame drops frames while it is true and frame
     * validation is on.
     */
    private boolean mIsDeviceMoving;
    /**
     * Set when a still picture is taken; handleCompletion then treats the result as the last page
     * even if more pages are reported.
     */
    private boolean mIsImgCapture;
    /**
     * Tilt type last shown; onCompleted restarts the hologram animation only when a result reports
     * a different value.
     */
    private int mHologramTiltType = 0;
    /**
     * Replaced with a new set on every showHologramAnimation call; its isRunning state tells
     * setMessageText to hold back result-status messages.
     */
    private AnimatorSet mHoloAnimationSet = new AnimatorSet();
    private RegFaceDetector faceDetector;
    /**
     * White page-one image of the serial sequence; filled from mInProcessFrame when the UV/white
     * pair completes, or from the last frame in the test scenarios.
     */
    private ImageData mWhiteL1Image = null;
    private ImageData mWhiteL2Image = null;
    /**
     * UV and second white images gathered by processFindingCoupleImages while the BLE torch
     * flashes; all three are cleared on action 6 and when a new flashing sequence starts.
     */
    private ImageData mUvL1Image = null;
    private ImageData mUvL2Image = null;
    /**
     * Infrared images taken on the infrared camera in status 9; the first frame becomes mIrLImage,
     * the next mIrRImage.
     */
    private ImageData mIrLImage = null;
    private ImageData mIrRImage = null;
    private ImageData mIrFImage = null;
    /**
     * Newest frame from onFrame, kept so a frame that arrives while recognition is busy can be
     * processed from onCompleted; read and written under the mutex.
     */
    private ImageData mLastReceivedFrame = null;
    /**
     * Frame currently handed to recognition; the worker thread in recognizeImageProcessing reads
     * it, and the pair sequence reuses it as the white page-one image.
     */
    private ImageData mInProcessFrame = null;
    /**
     * Readiness flags set by the BLE flashing callbacks; processFindingCoupleImages captures an
     * image only after the matching flag is true, and onStartFlashing and disconnects reset all
     * three.
     */
    private boolean isReadyDetectUvL1Image = false;
    private boolean isReadyDetectUvL2Image = false;
    private boolean isReadyDetectWhiteL2Image = false;
    /**
     * When false, the focus-motion and shake checks in onFrame stop dropping frames; turned off
     * during UV flashing and hologram checks, back on after the pair completes.
     */
    private boolean isFramesValidation = true;
    private boolean isLightOn;
    /**
     * Recognition gate: true means nothing is being recognised and a new frame may start a run;
     * recognizeImageProcessing and recognizeSerialImages set it false, completions and pauses set
     * it back.
     */
    private boolean recognitionTaskFinishedWithoutFrame = true;
    /**
     * Tracks whether the fragment's camera configuration is locked, so a BLE disconnect can unlock
     * it.
     */
    private boolean isCameraSettingsLocked = false;
    private int camId;
    private int camCount;
    private boolean infraredCamera;
    /**
     * Start time of a UV/white or test sequence; elapsed times for the timing text field and
     * irElapsedTime are measured from it.
     */
    private long startFullAuthTime;
    /**
     * Set before switching to the infrared camera; onCameraOpened and the first infrared frame log
     * the time since.
     */
    private long startCameraSwitchTime;
    private boolean skipTestScenario;
    private boolean wasHelpAnimationShown;

    /**
     * Previous linear-acceleration sample; onSensorChanged compares the sum of the new axes with
     * the sum of these.
     */
    private float last_x, last_y, last_z;
    private long lastUpdate = 0;
    private SensorManager mSensorManager;
    private Sensor mSensorAccelerometer;
    private Sensor mLightSensor;
    /**
     * Frame orientation of the scenario, compared with FrameOrientation in orientationChanged.
     */
    private int mFrameOrientation;
    /**
     * While true, onFrame drops every frame; the infrared sequence sets it, briefly after the left
     * image and permanently after the right one.
     */
    private boolean isSkipFrames = false;
    /**
     * Milliseconds from startFullAuthTime to the right infrared image; copied into the results
     * when a completion has action 9.
     */
    private long irElapsedTime = 0;

    /**
     * Values compared with mFrameOrientation; LANDSCAPE_LEFT is not named in any switch and falls
     * to the default branch there.
     */
    private static class FrameOrientation {
        static final int PORTRAIT = 0;
        static final int LANDSCAPE_LEFT = 1;
        static final int LANDSCAPE_RIGHT = 2;
    }

    /**
     * States stored as the overlay view's tag; drawFrame writes them and performCustomization
     * reads them to decide whether custom colours need a redraw.
     */
    private class OverlayFrameViewState {
        static final int DEFAULT = 0;
        static final int ACTIVE = 1;
        static final int NONE = 2;
    }

    /**
     * Checks the intent extras and the scenario before any layout is inflated, finishing with
     * client code 3 on failure, then binds views, creates listeners and the face detector, and
     * adds or reuses the camera fragment. Camera-dependent UI setup waits for onCameraOpened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Used only for the timing line written to the log at the end of onCreate.
        final long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Both extras default to true, so an intent without them passes these checks; only an
        // explicit false reports code 3 with an exception and finishes.
        if (intent != null) {
            if (!intent.getBooleanExtra("PermissionGranted", true)) {
                DocumentReader.Instance().notifyClient(3,
                        new DocumentReaderException(1, getString(R.string.strApplicationDoNotHavePermission)));
                finish();
                return;
            }

            if (!intent.getBooleanExtra("AnyCameraAvailable", true)) {
                DocumentReader.Instance().notifyClient(3,
                        new DocumentReaderException(1, getString(R.string.strCameraUnavailable)));
                finish();
                return;
            }
        }

        // An empty scenario name or one that getScenario cannot resolve ends the activity with
        // code 3 before setContentView, so no view field is ever touched in that case.
        selectedScenario = DocumentReader.Instance().getScenario(DocumentReader.Instance().processParams().getScenario());
        if (DocumentReader.Instance().processParams().getScenario().isEmpty() || selectedScenario == null) {
            DocumentReader.Instance().notifyClient(3,
                    new DocumentReaderException(2, "Incorrect scenario name"));
            finish();
            return;
        }

        setContentView(R.layout.reg_activity_capture);
        mCameraUi = findViewById(R.id.cameraUi);
        mOverlayFrameView = findViewById(R.id.overlayFrameView);
        mOverlayFocusView = findViewById(R.id.overlayFocusView);
        mButtonLayout = findViewById(R.id.buttonsLayout);
        torchStatusLl = findViewById(R.id.torchStatusLl);
        torchStatusLeftLl = findViewById(R.id.torchStatusLeftLl);
        torchStatusRightLl = findViewById(R.id.torchStatusRightLl);
        mLightBtn = findViewById(R.id.lightBtn);
        mCloseBtn = findViewById(R.id.exitBtn);
        mCaptureBtn = findViewById(R.id.captureBtn);
        mSkipPageBtn = findViewById(R.id.skipPageBtn);
        mChangeFrameBtn = findViewById(R.id.changeFrameBtn);
        mCameraSwapBtn = findViewById(R.id.swapCameraBtn);
        mFliInpAnimationIv = findViewById(R.id.flipInAnimation);
        mFliOutpAnimationIv = findViewById(R.id.flipOutAnimation);
        mSlideInAnimationIv = findViewById(R.id.assistAnimationIv);
        mBleStateRightIv = findViewById(R.id.bleStateRightIv);
        mBatteryRightIv = findViewById(R.id.batteryRightIv);
        mBleStateLeftIv = findViewById(R.id.bleStateLeftIv);
        mBatteryLeftIv = findViewById(R.id.batteryLeftIv);
        mBleStateIv = findViewById(R.id.bleStateIv);
        mBatteryIv = findViewById(R.id.batteryIv);
        mPortHoloAnimationIv = findViewById(R.id.portHoloAnimationIv);
        mLandHoloAnimationIv = findViewById(R.id.landHoloAnimationIv);
        // The portrait hologram view is used until setUIRotation picks the view for the current
        // layout.
        mHoloAnimationIv = mPortHoloAnimationIv;
        frameView = findViewById(R.id.frameView);

        mInfoTextViewPort = findViewById(R.id.mainStatusPortTv);
        mInfoTextViewCounter = findViewById(R.id.mainStatusCounterTv);
        mInfoTextViewClock = findViewById(R.id.mainStatusClockTv);
        mCurrentStatusTvPort = findViewById(R.id.currentStatusPortTv);
        mCurrentStatusTvCounter = findViewById(R.id.currentStatusCounterTv);
        mCurrentStatusTvClock = findViewById(R.id.currentStatusClockTv);
        // Same for the result status view; setUIRotation swaps mCurrentStatusTv between the
        // portrait, landscape and floating variants.
        mCurrentStatusTv = mCurrentStatusTvPort;
        mFloatingInfoTextView = findViewById(R.id.floatingStatusTv);
        mFloatingInfoLandscapeClockTextView = findViewById(R.id.floatingStatusLandscapeClockTv);
        mFloatingInfoLandscapeCounterTextView = findViewById(R.id.floatingStatusLandscapeCounterTv);
        mFloatingCurrentStatusTv = findViewById(R.id.floatingCurrentStatusPortTv);
        mFloatingCurrentLandscapeClockTextView = findViewById(R.id.floatingCurrentStatusClockTv);
        mFloatingCurrentLandscapeCounterTextView = findViewById(R.id.floatingCurrentStatusCounterTv);
        mTopTextGroup = findViewById(R.id.topTextViewGroup);
        mLeftTextGroup = findViewById(R.id.leftTextViewGroup);
        mRightTextGroup = findViewById(R.id.rightTextViewGroup);
        mLoadingBar = findViewById(R.id.loadingPb);
        cameraPreviewHolder = findViewById(R.id.cameraPreviewHolder);
        mCustomLabelPortraitTv = findViewById(R.id.customLabelTv);
        mCustomLabelLandscapeLeftTv = findViewById(R.id.customLabelLandscapeLeftTv);
        mCustomLabelLandscapeRightTv = findViewById(R.id.customLabelLandscapeRightTv);
        mMetaDataPortTv = findViewById(R.id.metadataTv);
        mMetaDataClockTv = findViewById(R.id.metadataLandscapeClockTv);
        mMetaDataCounterTv = findViewById(R.id.metadataLandscapeCounterTv);
        mCurrentMetadataTv = mMetaDataPortTv;

        // Created here but enabled only in onCameraOpened and disabled in unregisterAllListeners,
        // so rotation is followed only while the camera is usable.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                orientationChanged(orientation);
            }
        };

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        faceDetector = new RegFaceDetector(getApplicationContext());

        FragmentManager fm = getSupportFragmentManager();
        // Returns the fragment kept across recreation, if any, so the camera is not added twice.
        cameraFragment = (RegCameraFragment) fm.findFragmentByTag(FRAGMENT_TAG);

        // Default camera for the scenario; onCameraOpened reads back the id the fragment actually
        // opened.
        camId = ProxyFunctionality.getDefaultCamId(this, selectedScenario);
        camCount = Camera.getNumberOfCameras();

        // Only a newly created fragment receives the camera id argument and the fixed-FPS and
        // focus settings; a reused one keeps what it had.
        if (cameraFragment == null) {
            // Add the fragment to the activity
            cameraFragment = getNewCameraFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("cameraID", camId);
            cameraFragment.setArguments(bundle);
            fm.beginTransaction()
                    .add(R.id.cameraUi, cameraFragment, FRAGMENT_TAG)
                    .commit();

            setCameraFragmentParameters();
        }

        // Preview size and zoom ratio are applied to both new and reused fragments.
        cameraFragment.setPreviewSize(ProxyFunctionality.getPreviewWidth(), ProxyFunctionality.getPreviewHeight());
        cameraFragment.setZoomRation(ProxyFunctionality.getZoomFactor());

        mOverlayFrameView.setDrawingColor(ProxyParamsCustomization.getCameraFrameDefaultColor());
        // The tag has to be an Integer before performCustomization and drawFrame cast getTag to
        // int.
        mOverlayFrameView.setTag(OverlayFrameViewState.DEFAULT);

        // Scenarios without series processing force mode 2, which among other things turns off
        // motion detection in onSensorChanged.
        if (!selectedScenario.seriesProcessMode) {
            captureMode = 2;
        }

        // Raises the three torch status layouts in their parents' drawing order so the BLE state
        // and battery icons stay visible.
        torchStatusLl.bringToFront();
        torchStatusLeftLl.bringToFront();
        torchStatusRightLl.bringToFront();

        RegulaLog.d("OnCreate finished, ms: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Runs when the fragment has opened a camera, including after each switch: checks the scenario
     * and permission again, enables the controls, configures every button from the settings, fixes
     * the initial layout orientation and registers the sensors.
     */
    @Override
    public void onCameraOpened(boolean isPermissionAllowed) {
        // Resetting the counter makes the warm-up skip in onFrame repeat for every camera opened,
        // including after a switch.
        mSkippedFrames = 0;
        // Without permission the face detector is released at once; the client is notified and the
        // activity finished further down, after the scenario checks.
        if (!isPermissionAllowed)
            faceDetector.release();

        // Reads back the id actually opened, and records whether it is the infrared camera, which
        // enables the infrared branches of onFrame.
        camId = cameraFragment.getCamId();
        if (infraredCamera = ProxyFunctionality.isInfraredCamera(camId))
            RegulaLog.d("switch IR camera, ms: " + (System.currentTimeMillis() - startCameraSwitchTime));

        // The scenario is looked up again because processParams can be changed while the activity
        // runs, for example by processPictureTaken.
        if (DocumentReader.Instance().processParams().scenario.isEmpty()) {
            finish();
            return;
        }

        selectedScenario = DocumentReader.Instance().getScenario(DocumentReader.Instance().processParams().scenario);
        if (selectedScenario == null) {
            finish();
            return;
        }

        if (!isPermissionAllowed) {
            DocumentReader.Instance().notifyClient(3,
                    new DocumentReaderException(1, getString(R.string.strApplicationDoNotHavePermission)));
            finish();
            return;
        }

        // Re-enables capture, torch, swap, frame and focus controls that disableUI or a camera
        // switch turned off.
        updateStateForCameraActions(true);

        orientationEventListener.enable();

        if (ProxyFunctionality.isShowCloseButton()) {
            mCloseBtn.setImageDrawable(ProxyParamsCustomization.getCloseButtonDrawable(this));
            mCloseBtn.setVisibility(View.VISIBLE);
        } else mCloseBtn.setVisibility(View.INVISIBLE);

        // The torch button shows when the torch check is disabled, or when the camera has a torch
        // and the button is enabled in settings; the disabled-check flag is passed on so the
        // fragment can treat the torch as available.
        if (ProxyFunctionality.isCameraTorchCheckDisabled() || (cameraFragment.checkIfTorchAvailable() && ProxyFunctionality.isShowTorchButton())) {
            mLightBtn.setImageDrawable(getFlashLightButtonImageResource(isLightOn));
            mLightBtn.setVisibility(View.VISIBLE);
            cameraFragment.makeTorchAvailableManually(ProxyFunctionality.isCameraTorchCheckDisabled());
        } else mLightBtn.setVisibility(View.INVISIBLE);

        mCaptureBtn.setImageDrawable(ProxyParamsCustomization.getCaptureButtonDrawable(this));

        // The capture button is not shown at once: setUpHandlerForShowCaptureButton makes it
        // visible after the configured delay in seconds.
        if (ProxyFunctionality.isShowCaptureButton(shouldUseBleDevice(), selectedScenario.seriesProcessMode)) {
            setUpHandlerForShowCaptureButton(ProxyFunctionality.getShowCaptureButtonDelayFromStart(selectedScenario.seriesProcessMode));
        }

        // For the scenarios named Test, Test2 and Test3 the button appears immediately;
        // startTestScenario takes over its click.
        if (selectedScenario.name.equals("Test") || selectedScenario.name.equals("Test2") || selectedScenario.name.equals("Test3")) {
            mCaptureBtn.setVisibility(View.VISIBLE);
        }

        // The switch button needs at least two cameras.
        if (ProxyFunctionality.isShowCameraSwitchButton() && camCount > 1) {
            camId = cameraFragment.getCamId();
            mCameraSwapBtn.setImageDrawable(ProxyParamsCustomization.getCameraSwitchButtonDrawable(this));
            mCameraSwapBtn.setVisibility(View.VISIBLE);
        } else mCameraSwapBtn.setVisibility(View.INVISIBLE);

        mFrameOrientation = selectedScenario.frameOrientation;
        // A cropFrame of "none" keeps the change-frame button hidden and makes drawFrame draw a
        // transparent overlay.
        cropFrame = ProxyFunctionality.
                getCameraFrame(selectedScenario, DocumentReader.Instance().processParams().isManualCropAvailable(), camId);
        mChangeFrameBtn.setImageDrawable(getFrameButtonImageResource(cropFrame));
        if (ProxyFunctionality.isShowChangeFrameButton() && !cropFrame.equals("none")) {
            mChangeFrameBtn.setVisibility(View.VISIBLE);
        }

        // Layout 0 wins when either the app or the frame orientation is 1; otherwise 2 in either
        // gives layout 1; any other combination keeps the current value.
        if (ProxyFunctionality.getOrientation() == 1 || mFrameOrientation == 1) {
            mLayoutOrientation = 0;
        } else if (ProxyFunctionality.getOrientation() == 2 || mFrameOrientation == 2) {
            mLayoutOrientation = 1;
        }

        // Must run before the sensor registration below, because initElementsBehavior is where
        // mSensorAccelerometer and mLightSensor are looked up.
        initElementsBehavior();

        // Posted so the refresh runs after the current layout pass, when view sizes used by
        // drawFrame and the margin code are available.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                refreshUiViewsDependOnOrientation(mLayoutOrientation);
            }
        });

        // The accelerometer is only present when motion control is on, so without it no shake
        // detection happens.
        if (mSensorAccelerometer != null && mSensorManager != null) {
            mSensorManager.registerListener(this, mSensorAccelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (mLightSensor != null && mSensorManager != null) {
            mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Sets click and touch handlers for every control and looks up the sensors; called from
     * onCameraOpened, so handlers are set again after each camera open.
     */
    private void initElementsBehavior() {
        if (ProxyFunctionality.isFitDocumentIntoFrame(captureMode)) {
            // In fit-into-frame mode the placement hint stays until replaced, because
            // SCREEN_CLEAR_DELAY_FOREVER schedules no clear.
            setMessageText(true, getString(R.string.strPlaceDocumentInFrame), SCREEN_CLEAR_DELAY_FOREVER);
        }

        performCustomization();

        // Closing reports code 2 with no error and finishes.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentReader.Instance().notifyClient(2, null);
                finish();
            }
        });

        // Toggles the torch and its icon together; controlWhiteLight drives the torch through this
        // same click so the flag, fragment and icon never disagree.
        mLightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLightOn = !isLightOn;
                cameraFragment.flashLight(isLightOn);
                mLightBtn.setImageDrawable(getFlashLightButtonImageResource(isLightOn));
            }
        });

        // Test scenarios consume the click first. In mode 1 a tap only switches to mode 0;
        // otherwise controls are disabled and a still picture is taken and recognised.
        mCaptureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startTestScenario()) return;
                if (captureMode == 1) {
                    captureMode = 0;
                } else {
                    // Controls and sensors are shut off before the picture is requested, so no
                    // second capture or rotation change happens while it is processed.
                    disableUI();
                    mIsImgCapture = true;

                    cameraFragment.takePicture(new RegCameraFragment.ShutterCallback() {
                        @Override
                        public void onShutter() {
                            blinkOnShutter();
                        }
                    }, new RegCameraFragment.PictureCallback() {
                        @Override
                        public void onPictureTaken(final Bitmap bmp) {
                            // A separate capture-button scenario, when set, is used for the still
                            // picture instead of the active one.
                            final String scenario = DocumentReader.Instance().processParams().getScenario();
                            String modifiedScenario = DocumentReader.Instance().processParams().captureButtonScenario != null
                                    ? DocumentReader.Instance().processParams().captureButtonScenario : scenario;

                            processPictureTaken(bmp, modifiedScenario);
                        }
                    });
                }
            }
        });

        // Skipping the remaining pages reports code 1 and finishes, as a completed read would.
        mSkipPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentReader.Instance().notifyClient(1, null);
                finish();
            }
        });

        mOverlayFocusView.setFadeAfter(1000);
        mOverlayFocusView.setStrokeWidth(4);
        mOverlayFrameView.setCornerRadius(0);

        gestureDetector = new GestureDetector(this, onGestureListener);
        scaleGestureDetector = new ScaleGestureDetector(this, onScaleGestureListener);

        final boolean isZoomSupported = ProxyFunctionality.isZoomEnabled(cameraFragment.isZoomSupported());
        // Every touch goes to both detectors, the scale detector only if zoom is supported;
        // returning true keeps the view receiving the rest of the gesture.
        mOverlayFocusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isZoomSupported && scaleGestureDetector != null) {
                    scaleGestureDetector.onTouchEvent(event);
                }
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });

        // Toggles between "max" and the scenario's default frame, then redraws so the overlay and
        // button icon follow.
        mChangeFrameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropFrame = cropFrame.equals("max") ?
                        ProxyFunctionality.getDefaultCameraFrame(selectedScenario, DocumentReader.Instance().processParams().isManualCropAvailable()) : "max";
                mChangeFrameBtn.setImageDrawable(getFrameButtonImageResource(cropFrame));
                refreshUiViewsDependOnOrientation(mLayoutOrientation);
            }
        });

        // Steps to the next camera id and wraps to CAMERA_FACING_BACK; with two cameras, id 1
        // becomes 2, which is out of range, and wraps to 0. The torch flag is cleared because the
        // new camera starts with it off.
        mCameraSwapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camId += 1;
                if (camId >= camCount)
                    camId = Camera.CameraInfo.CAMERA_FACING_BACK;
                isLightOn = false;
                setCameraFragmentParameters();
                updateStateForCameraActions(false);
                cameraFragment.switchCamera(camId);
                mLightBtn.setImageDrawable(getFlashLightButtonImageResource(isLightOn));

            }
        });

        // The light sensor is always looked up; the linear-acceleration sensor only when motion
        // control is enabled.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager != null) {
            mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (ProxyFunctionality.isVideoCaptureMotionControl()) {
                mSensorAccelerometer = mSensorManager
                        .getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            }
        }
    }

    @Override
    protected BleManagerCallback getBleManagerCallbacks() {
        return bleManagerCallbacks;
    }

    @Override
    protected boolean shouldUseBleDevice() {
        return ProxyFunctionality.isUseAuthenticator() && selectedScenario.uvTorch;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (btDeviceHelpFragment == null || !btDeviceHelpFragment.isVisible()) {
            recognitionTaskFrame(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterAllListeners();

        recognitionTaskFrame(false);

        cameraFragment.flashLight(false);
        isLightOn = false;
        mLightBtn.setImageDrawable(getFlashLightButtonImageResource(isLightOn));
        faceDetector.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        completeUsingBleDevice();
        if (faceDetector != null)
            faceDetector.onDestroy();
        faceDetector = null;

        HANDLER.removeCallbacksAndMessages(null);

        gestureDetector = null;
        scaleGestureDetector = null;

        orientationEventListener = null;
    }

    /**
     * Entry point for each preview frame. Filters run in a fixed order so cheap checks go first; a
     * frame that survives is stored, then routed by mCurrentProcessingStatus to pair capture (6),
     * single-frame recognition (0) or infrared capture (9).
     */
    @Override
    public void onFrame(byte[] data) {
        // Frames taken while the lens moves are dropped only with focus skipping and frame
        // validation both on, so the UV sequence still gets frames.
        if (mIsSkipFocusingFrames && cameraFragment.isFocusMoving() && isFramesValidation) {
            RegulaLog.d("Focusing pause, ignoring");
            return;
        }
        // Set during the infrared sequence to pause all frames.
        if (isSkipFrames)
            return;
        if (cameraFragment.isExposureStable())
            RegulaLog.d("exposure stable");
        // The bytes are copied into the ImageData; the result is null when a max-size preview
        // cannot be decoded, and recognizeImageProcessing handles a null frame.
        ImageData imageData = generateImageData(data, 0, 0, 0);
        // Stored before any other filter, so the test scenarios and the infrared branch can read
        // the newest frame even when this one is dropped below.
        synchronized (mutex) {
            mLastReceivedFrame = imageData;
            RegulaLog.d("onFrame: last frame saved to memory");
        }
        // In fit-into-frame mode frames are only stored, never sent to recognition from here.
        if (ProxyFunctionality.isFitDocumentIntoFrame(captureMode)) return;
        RegulaLog.d("Frame arrived from Fragment");
        // The first skipped frame also shows the searching message, unless a BLE torch is needed
        // and not yet connected, and draws the overlay frame.
        if (mSkippedFrames < SKIP_FRAMES_THRESHOLD) {
            RegulaLog.d("Skipping frame " + mSkippedFrames + " of " + SKIP_FRAMES_THRESHOLD);
            if (mSkippedFrames == 0) {
                if (!shouldUseBleDevice() || bleManager.isConnected()) {
                    setMessageText(true, getString(R.string.strLookingDocument));
                }
                drawFrame(mLayoutOrientation);
            }
            synchronized (mutex) {
                mSkippedFrames++;
            }
            return;
        }

        // Status 1 means the read is complete, so later frames are dropped.
        if (mCurrentProcessingStatus == 1) {
            RegulaLog.d("onFrame: Preview frame when completed already, ignoring");
            return;
        }

        if (mIsDeviceMoving && isFramesValidation) {
            RegulaLog.d("onFrame: Device is moving, ignoring");
            return;
        } else if (mPageTurning) {
            RegulaLog.d("onFrame: Page turn pause, ignoring");
            return;
        } else if (animationShowing) {
            RegulaLog.d("onFrame: Animation pause, ignoring");
            return;
        }
        // With a BLE torch, frames wait while the device is absent, being searched, connecting or
        // disconnected.
        if (shouldUseBleDevice()) {
            if (bleManager == null)
                return;
            else if (isSearchBTDevice()) {
                RegulaLog.d("Searching BLE device, pausing");
                return;
            } else if (bleManager.getConnectionState() == BluetoothProfile.STATE_CONNECTING || bleManager.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {
                RegulaLog.d("BLE device is connecting, pausing");
                return;
            }
            //check connected BLE device for UV and White image from the same page
            else if (mCurrentProcessingStatus == 6
                    && bleManager.getConnectionState() == BluetoothProfile.STATE_CONNECTED && !bleManager.isFlashing() && !bleManager.isCommandWriting()) {
                if (mUvL1Image == null || mUvL2Image == null) {
                    startUVWhiteImageProcess();
                    return;
                }
            }
        }

        // Frames are held back until the fragment has finished applying a resolution or settings
        // change.
        if (!(cameraFragment.isUpdateResolutionCompleted() && cameraFragment.isUpdateSettingsCompleted())) return;

        if (mCurrentProcessingStatus == 6) {
            // When the pair is complete and nothing is being recognised, the white page-one image
            // is mInProcessFrame, the frame last sent to recognition, not the current one.
            if (processFindingCoupleImages(data) && recognitionTaskFinishedWithoutFrame) {
                mWhiteL1Image = mInProcessFrame;
                // On devices where CameraUtil.isWP7Device is true, the sequence continues with
                // infrared images on camera 2 in status 9; elsewhere the four images go straight
                // to serial recognition.
                if (CameraUtil.isWP7Device()) {
                    mCurrentProcessingStatus = 9;
                    if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {
                        mWhiteL1Image = mLastReceivedFrame;
                        bleManager.requestFlashingFullIR();
                    } else {
                        bleManager.requestFlashingLeftIR();
                    }
                    switchToIRCameraOnWP7();
                } else {
                    recognizeSerialImages(mInProcessFrame, mUvL1Image, mUvL2Image, mWhiteL2Image);
                }
                isFramesValidation = true;
            }
            return;
        } else if (mCurrentProcessingStatus == 0) {
            // Test/Test2 scenario
            if (infraredCamera && (DocumentReader.Instance().processParams().scenario.equals("Test") || DocumentReader.Instance().processParams().scenario.equals("Test2"))) {
                mCurrentProcessingStatus = 1;

                if (DocumentReader.Instance().processParams().scenario.equals("Test")) {
                    saveLastFrameToStorage(mWhiteL1Image, 100, 207);
                    saveLastFrameToStorage(imageData, 100, 207);
                }

                // PUT DOCUMENT POSITION TIME IN CORE RESULT
                long currentTime = System.currentTimeMillis();
                DocumentReader.Instance().documentReaderResults.textResult = new DocumentReaderTextResult();
                DocumentReaderTextField field = new DocumentReaderTextField();
                field.fieldType = 25;
                DocumentReaderValue value = new DocumentReaderValue();
                value.sourceType = 3;
                value.value = "Time: " + (currentTime - startFullAuthTime) + " ms";
                field.values.add(value);
                DocumentReader.Instance().documentReaderResults.textResult.fields.add(field);
                infraredCamera = false;
                DocumentReader.Instance().notifyClient(1, null);
                finish();
                return;
            }
            // The frame waits here if recognition is busy; onCompleted picks it up when the
            // running task completes with action 0.
            synchronized (mutex) {
                mLastReceivedFrame = imageData;
                RegulaLog.d("onFrame: last frame saved to memory");
            }
            if (recognitionTaskFinishedWithoutFrame) {
                RegulaLog.d("onFrame: starting frame processing from camera");
                recognizeImageProcessing(imageData);
                // Cleared so onCompleted does not submit the same frame a second time.
                mLastReceivedFrame = null;
            }
            return;
        } else if (infraredCamera && mCurrentProcessingStatus == 9) {
            // Status 9 with Test3 saves all gathered images plus this frame, writes the timing
            // field, turns the torch off, closes the camera and finishes.
            if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {
                mCurrentProcessingStatus = 1;

                saveLastFrameToStorage(mWhiteL1Image, 100, 207);
                saveLastFrameToStorage(mUvL1Image, 100, 207);
                saveLastFrameToStorage(mUvL2Image, 100, 207);
                saveLastFrameToStorage(mWhiteL2Image, 100, 207);
                saveLastFrameToStorage(imageData, 100, 207);

                // PUT DOCUMENT POSITION TIME IN CORE RESULT
                long currentTime = System.currentTimeMillis();
                DocumentReader.Instance().documentReaderResults.textResult = new DocumentReaderTextResult();
                DocumentReaderTextField field = new DocumentReaderTextField();
                field.fieldType = 25;
                DocumentReaderValue value = new DocumentReaderValue();
                value.sourceType = 3;
                value.value = "Time: " + (currentTime - startFullAuthTime) + " ms";
                field.values.add(value);
                DocumentReader.Instance().documentReaderResults.textResult.fields.add(field);

                bleManager.requestTurnOffAll();
                cameraFragment.closeCamera();
                DocumentReader.Instance().notifyClient(1, null);
                finish();
                return;
            }

            // First infrared frame: configuration is locked, the left image stored, the torch
            // switched to the right side and frames paused for 100 ms so the next stored frame is
            // lit from the right.
            if (mIrLImage == null) {
                RegulaLog.d("first IR frame, ms: " + (System.currentTimeMillis() - startCameraSwitchTime));
                cameraFragment.cameraConfigLocker(false, true);
                mIrLImage = mLastReceivedFrame;
                // The light tag values are written from hexadecimal strings into the image
                // parameters, replacing the one getParams set.
                mIrLImage.getImageParams().lightType = Integer.parseInt("08", 16);
                bleManager.requestFlashingRightIR();
                isSkipFrames = true;
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSkipFrames = false;
                    }
                }, 100);
            } else if (mIrRImage == null) {
                // Second infrared frame: elapsed time recorded, frames paused for good, camera
                // unlocked, torch off and camera closed before the six images go to recognition.
                irElapsedTime = System.currentTimeMillis() - startFullAuthTime;
                String recognizeTime = "Time: " + irElapsedTime + " ms";
                RegulaLog.d("FullAuth time: " + recognizeTime);
                mIrRImage = mLastReceivedFrame;
                mIrRImage.getImageParams().lightType = Integer.parseInt("10", 16);
                isSkipFrames = true;

                setMessageText(true, getString(R.string.strProcessingDocument));

                mLoadingBar.setVisibility(View.VISIBLE);

                if (cameraFragment != null) {
                    cameraFragment.cameraConfigLocker(false, false);
                    isCameraSettingsLocked = false;
                    bleManager.requestTurnOffAll();
                    cameraFragment.closeCamera();
                }

                // Order matters for the worker: inputParam is taken from the first image,
                // mWhiteL1Image.
                recognizeSerialImages(mWhiteL1Image, mUvL1Image, mUvL2Image, mWhiteL2Image, mIrLImage, mIrRImage);
            }
            return;
        }
    }

    /**
     * Estimates movement from linear acceleration. Only samples more than 30 ms after the last
     * evaluated one are scored: speed = |sum of axes - previous sum| / elapsed ms * 10000. A
     * change of 0.6 over 40 ms gives 150, which is not above SHAKE_THRESHOLD; 0.8 over 40 ms gives
     * 200 and marks movement.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Modes 1 and 2 ignore motion, so frames are never dropped for shaking there.
        if (captureMode == 1 || captureMode == 2)
            return;
        if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            long curTime = System.currentTimeMillis();
            if ((curTime - lastUpdate) > 30) {
                long diffTime = (curTime - lastUpdate);
                lastUpdate = curTime;

                float speed = Math.abs(x + y + z - last_x - last_y - last_z) / diffTime * 10000;

                if (speed > SHAKE_THRESHOLD) {
                    synchronized (mutex) {
                        mIsDeviceMoving = true;
                    }
                    setMessageText(false, getString(R.string.strKeepDeviceStill));
                } else {
                    synchronized (mutex) {
                        mIsDeviceMoving = false;
                    }
                }
                last_x = x;
                last_y = y;
                last_z = z;
            } else {
                synchronized (mutex) {
                    mIsDeviceMoving = false;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Storing the new intent makes later getIntent calls return it instead of the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Handles every recognition completion, from frames or serial images. The action becomes the
     * new status, and action-specific state runs next: UV reset for 6, IR time for 9, torch
     * control for hologram checks. Status 1 goes to capture or completion; else hints, the overlay
     * and client notification follow, and the next stored frame is submitted when the action is 0.
     */
    @Override
    public void onCompleted(int action, final DocumentReaderResults results, DocumentReaderException error) {
        RegulaLog.d("onFrameProcessingCompleted: action, " + action + ", error: " + error);

        synchronized (mutex) {
            mCurrentProcessingStatus = action;
        }

        boolean documentFound = false;

        // Action 6 starts a fresh pair search: old UV and white images are cleared and focus
        // skipping returns to its setting.
        if (action == 6) {
            mUvL1Image = null;
            mUvL2Image = null;
            mWhiteL2Image = null;
            mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
        } else if (action == 9 && results != null) {
            results.irElapsedTime = (int)irElapsedTime;
        } else if (mCurrentProcessingStatus == 7 ||
                mCurrentProcessingStatus == 0) {
            // With hologram checking, status 0 must run with the torch off and status 7 with it
            // on; controlWhiteLight flips the torch and returns early, and its runnable resets the
            // status to 0 after 300 ms.
            if (DocumentReader.Instance().processParams().checkHologram) {
                if (mCurrentProcessingStatus == 0) {
                    if (isLightOn) {
                        controlWhiteLight(false);
                        return;
                    }
                } else {
                    // Status 7 turns off frame validation and enables focus skipping so frames
                    // keep flowing while the hologram is tilted.
                    isFramesValidation = false;
                    mIsSkipFocusingFrames = true;
                    if (!isLightOn) {
                        controlWhiteLight(true);
                        return;
                    }
                    mCurrentProcessingStatus = 0;
                }
                // The tilt animation is rebuilt only when the result reports a different tilt type
                // than the one shown.
                if (results != null && results.hologramTiltType != mHologramTiltType) {
                    mHologramTiltType = results.hologramTiltType;
                    showHologramAnimation();
                }
            } else {
                mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
                mCurrentProcessingStatus = 0;
            }
        }

        // Status 0 and 6 adopt the resolution the results ask for; action 6 also starts the
        // flashing sequence.
        switch (mCurrentProcessingStatus) {
            case 0:
            case 6: {
                if (results != null) {
                    if (cameraFragment != null) {
                        cameraFragment.updateFrameResolutionSize(results.highResolution);
                    }
                    if (action == 6) {
                        startUVWhiteImageProcess();
                    }
                }
                break;
            }
            case 1: {
                // Status 1 either takes a final still picture, restoring a saved scenario first so
                // the picture uses it, or ends the read in handleCompletion.
                if (ProxyFunctionality.isPictureOnBoundsReady()) {
                    if (DocumentReader.Instance().savedScenario != null
                            && !DocumentReader.Instance().savedScenario.isEmpty()) {
                        DocumentReader.Instance().processParams().setScenario(DocumentReader.Instance().savedScenario);
                        DocumentReader.Instance().savedScenario = null;
                        mCurrentProcessingStatus = 0;
                    }
                    disableUI();

                    mIsImgCapture = true;
                    cameraFragment.takePicture(new RegCameraFragment.ShutterCallback() {
                        @Override
                        public void onShutter() {
                            blinkOnShutter();
                        }
                    }, new RegCameraFragment.PictureCallback() {
                        @Override
                        public void onPictureTaken(final Bitmap bmp) {
                            processPictureTaken(bmp, DocumentReader.Instance().processParams().getScenario());
                        }
                    });

                } else {
                    handleCompletion(results);
                }
                return;
            }
        }

        // Only the current page's position is checked. An angle deviation of 7 exceeds
        // OBJ_ANGLE_MAX of 5 and shows the straighten hint; an angle of 3 with area 40 is below
        // OBJ_AREA_MIN of 50 and shows the too-small hint.
        if (results != null) {
            boolean wrongPosition = false;
            if (results.documentPosition.size() > mCurrentDocPageIdx) {
                documentFound = true;

                final ElementPosition docPositionDimens;
                setMessageText(true, getString(R.string.strProcessingDocument));

                docPositionDimens = results.documentPosition.get(mCurrentDocPageIdx);
                String measured = "Perspective angle: " + docPositionDimens.objIntAngleDev;
                updateMetadataTextView("" + measured);
                RegulaLog.d("Document tilt angle:" + docPositionDimens.objIntAngleDev);
                RegulaLog.d("Document occupied area:" + docPositionDimens.objArea);

                if (docPositionDimens.objIntAngleDev > OBJ_ANGLE_MAX) {
                    wrongPosition = true;
                    setMessageText(false, getString(R.string.strHoldDocumentStraight));
                } else if (docPositionDimens.objArea < OBJ_AREA_MIN) {
                    wrongPosition = true;
                    setMessageText(false, getString(R.string.strDocumentTooSmall));
                }
            }

            // The glare hint appears only when neither position hint was shown and the quality
            // check for the current page returns 0.
            if (!wrongPosition && results.getQualityResult(0, -1, mCurrentDocPageIdx) == 0) {
                setMessageText(false, getString(R.string.strGlaresOnDocument));
            }
        }

        // Redraws only when detection state changes: a found document while the status is 0 sets
        // it to 1 and draws the active frame.
        if (documentFound != (mCurrentDocPositionStatus == OverlayFrameViewState.ACTIVE)) {
            synchronized (mutex) {
                mCurrentDocPositionStatus = documentFound ? 1 : 0;
            }
            drawFrame(mLayoutOrientation);
        }

        // For action 0 the client is told only when a document position exists; other actions
        // always notify.
        if (action == 0) {
            if (results != null && results.documentPosition.size() > 0) {
                DocumentReader.Instance().notifyClient(action, error);
            }
        } else {
            DocumentReader.Instance().notifyClient(action, error);
        }

        // Under the mutex, action 0 submits the frame stored while recognition ran, which may be
        // null and then just reopens the gate; any other action reopens the gate without
        // submitting.
        synchronized (mutex) {
            RegulaLog.d("onCompleted: finished with status " + action);
            ImageData imageData = mLastReceivedFrame;
            if (action == 0) {
                RegulaLog.d("onCompleted: starting to process frame from memory");
                recognizeImageProcessing(imageData);
                mLastReceivedFrame = null;
            } else {
                recognitionTaskFinishedWithoutFrame = true;
            }
        }
    }

    /**
     * Recognises a still picture. The overlay's clipping rect is converted into camera-UI
     * coordinates and scaled with axes swapped, since the picture is rotated against the screen:
     * for a 3840x2160 bitmap and a 1080x1920 camera UI both factors are 2, so a rect top of 400
     * becomes frameLeft 800.
     */
    private void processPictureTaken(final Bitmap bmp, String modifiedScenario) {
        ImageInputParam params = getParams(cropFrame, bmp.getWidth(), bmp.getHeight(), 254);

        if (!cropFrame.equals("none")) {
            final Rect rect = mOverlayFrameView.getClippingRect();
            final int angle = cameraFragment.getCameraOrientation();

            Rect finalRect = Common.convertRect(rect, mOverlayFrameView, mCameraUi, angle == 270);

            float heightCoef = (float) bmp.getHeight() / mCameraUi.getWidth();
            float widthCoef = (float) bmp.getWidth() / mCameraUi.getHeight();
            params.frameLeft = (int) (finalRect.top * widthCoef);
            params.frameRight = (int) (finalRect.bottom * widthCoef);
            params.frameTop = (int) (finalRect.left * heightCoef);
            params.frameBottom = (int) (finalRect.right * heightCoef);
        }

        // The scenario is swapped for this recognition and put back in the completion only when a
        // capture-button scenario is configured.
        final String prevScenario = DocumentReader.Instance().processParams().getScenario();
        DocumentReader.Instance().processParams().setScenario(modifiedScenario);
        DocumentReader.Instance().recognizeImage(bmp, params, new IDocumentReaderCompletion() {
            @Override
            public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
                if (DocumentReader.Instance().processParams().captureButtonScenario != null) {
                    DocumentReader.Instance().processParams().setScenario(prevScenario);
                }
                // Below API 19 the bitmap is recycled as soon as recognition is done with it.
                if (Build.VERSION.SDK_INT < 19) {
                    bmp.recycle();
                }
                handleCompletion(results);
            }
        });
    }

    /**
     * Disables the camera controls and the close button, and stops sensors and rotation tracking
     * for the rest of the capture.
     */
    private void disableUI() {
        updateStateForCameraActions(false);

        mCloseBtn.setEnabled(false);
        unregisterAllListeners();
    }

    /**
     * Null checks allow calling this before the sensors were looked up or after onDestroy cleared
     * the orientation listener.
     */
    private void unregisterAllListeners() {
        if (orientationEventListener != null)
            orientationEventListener.disable();

        if (mSensorAccelerometer != null) {
            mSensorManager.unregisterListener(this, mSensorAccelerometer);
        }
        if (mLightSensor != null) {
            mSensorManager.unregisterListener(this, mLightSensor);
        }
    }

    /**
     * Decides whether another page follows or the read ends. Another page needs results, a
     * scenario not in one-page mode, no still capture, multipage processing on and
     * morePagesAvailable non-zero; otherwise the client is notified or manual crop starts, and the
     * activity finishes.
     */
    private void handleCompletion(DocumentReaderResults results) {
        boolean isLastPage = true;

        if (results != null) {
            DocumentReaderScenarioFull scenarioObject = null;
            boolean onePageMode = false;
            if (!DocumentReader.Instance().processParams().getScenario().isEmpty()) {
                scenarioObject = DocumentReader.Instance().getScenario(DocumentReader.Instance().processParams().getScenario());
                onePageMode = (scenarioObject != null && scenarioObject.multiPageOff == 1);
            }

            if (!onePageMode && !mIsImgCapture && DocumentReader.Instance().processParams().multipageProcessing
                    && results.morePagesAvailable != 0) {
                RegulaLog.d("Visual Processing finished: More pages available for document");
                // Code 8 is sent before startNewPage so the client learns of the extra page first.
                DocumentReader.Instance().notifyClient(8, null);
                DocumentReader.Instance().startNewPage();

                synchronized (mutex) {
                    // The next-page hint lasts three half flip times; with a half flip time of 300
                    // ms that is 900 ms.
                    setMessageText(false, getString(R.string.strPresentNextPage),
                            3 * getResources().getInteger(R.integer.reg_card_flip_time_half));
                    mPageTurning = true;
                }

                // Without the flip animation a timer ends the page-turn pause after the same
                // period; with it, the flip-in animator's end listener does.
                if (!ProxyParamsCustomization.isShowNextPageAnimation()) {
                    HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mutex) {
                                mPageTurning = false;
                            }
                        }
                    }, 3 * getResources().getInteger(R.integer.reg_card_flip_time_half));
                } else {
                    showFlipAnimation();
                }

                if (ProxyFunctionality.isShowSkipNextPageButton())
                    mSkipPageBtn.setVisibility(View.VISIBLE);

                // Detection and processing state restart for the next page, and the page index
                // moves on so later position checks read the new page.
                synchronized (mutex) {
                    mCurrentDocPositionStatus = 0;
                    mCurrentProcessingStatus = 0;
                    mCurrentDocPageIdx++;
                }
                drawFrame(mLayoutOrientation);

                // Reopening the gate lets the next frame start recognition once the page-turn
                // pause ends.
                recognitionTaskFinishedWithoutFrame = true;
                isLastPage = false;
            }
        }

        if (isLastPage) {
            // With manual crop and results, the completion is read before the receiver is
            // unregistered and passed to the crop screen; without results the client gets code 1
            // as in the plain case.
            if (!DocumentReader.Instance().processParams().isManualCropAvailable()) {
                RegulaLog.d("Processing finished: sending broadcast");
                DocumentReader.Instance().notifyClient(1, null);
            } else {
                if (results != null) {
                    final IDocumentReaderCompletion completion = DocumentReader.Instance().documentReaderCompletion;
                    DocumentReader.Instance().unregisterReceiver();
                    DocumentReader.Instance().startManualCrop(this, completion);
                } else {
                    DocumentReader.Instance().notifyClient(1, null);
                }
            }
            RegulaLog.d("Processing finished: closing CaptureActivity");
            finish();
        }
    }

    /**
     * Shutter feedback: a processing message with no timeout, the loading bar, and a white flash
     * on the focus view fading out over 250 ms.
     */
    private void blinkOnShutter() {
        setMessageText(true, getString(R.string.strPhotoProcessing), SCREEN_CLEAR_DELAY_FOREVER);

        mLoadingBar.setVisibility(View.VISIBLE);

        mOverlayFocusView.setBackgroundColor(Color.WHITE);
        mOverlayFocusView.animate().alpha(0f).setDuration(250).start();
    }

    // maps device rotation in degrees to layout orientation (0 portrait, 1 and 2 landscape)
    private void orientationChanged(int orientation) {
        // Runs under the mutex because the listener fires off the main flow. For example, 90
        // degrees with a portrait frame and app orientation 0 gives layout 2, and 270 gives layout
        // 1. A value of -1, which OrientationEventListener reports when orientation is unknown,
        // matches no range and keeps the layout.
        synchronized (mutex) {
            int layoutOrientation = mLayoutOrientation;
            if ((orientation > 315 && orientation <= 360) || (orientation >= 0 && orientation <= 45)) {
                switch (mFrameOrientation) {
                    case FrameOrientation.PORTRAIT:
                        layoutOrientation = ProxyFunctionality.getOrientation() == 2 ? 1 : 0;
                        break;
                    case FrameOrientation.LANDSCAPE_RIGHT:
                        layoutOrientation = 1;
                        break;
                    default:
                        layoutOrientation = 0;
                        break;
                }
            } else if (orientation > 45 && orientation <= 135) {
                // Frames other than portrait or LANDSCAPE_RIGHT, including LANDSCAPE_LEFT, always
                // get layout 0 in every range.
                switch (mFrameOrientation) {
                    case FrameOrientation.PORTRAIT:
                        int appOrientation = ProxyFunctionality.getOrientation();
                        layoutOrientation = (appOrientation == 0 || appOrientation == 2) ? 2 : 0;
                        break;
                    case FrameOrientation.LANDSCAPE_RIGHT:
                        layoutOrientation = 2;
                        break;
                    default:
                        layoutOrientation = 0;
                        break;
                }
            } else if (orientation > 135 && orientation <= 225) {
                switch (mFrameOrientation) {
                    case FrameOrientation.PORTRAIT:
                        layoutOrientation = ProxyFunctionality.getOrientation() == 2 ? 1 : 0;
                        break;
                    case FrameOrientation.LANDSCAPE_RIGHT:
                        layoutOrientation = 1;
                        break;
                    default:
                        layoutOrientation = 0;
                        break;
                }
            } else if (orientation > 225 && orientation <= 315) {
                switch (mFrameOrientation) {
                    case FrameOrientation.PORTRAIT:
                        int appOrientation = ProxyFunctionality.getOrientation();
                        layoutOrientation = (appOrientation == 0 || appOrientation == 2) ? 1 : 0;
                        break;
                    case FrameOrientation.LANDSCAPE_RIGHT:
                        layoutOrientation = 1;
                        break;
                    default:
                        layoutOrientation = 0;
                        break;
                }
            }

            // The UI is rebuilt only when the computed layout actually changes.
            if (layoutOrientation != mLayoutOrientation) {
                mLayoutOrientation = layoutOrientation;
                refreshUiViewsDependOnOrientation(mLayoutOrientation);
            }
        }
    }

    /**
     * Rotation first picks the views and aspect ratio, drawFrame then draws with them, and margins
     * are computed last after the overlay is measured.
     */
    private void refreshUiViewsDependOnOrientation(int layoutOrientation) {
        setUIRotation(layoutOrientation);
        drawFrame(layoutOrientation);
        updateViewsAfterOverlayFrameView();
    }

    /**
     * Hides every status, metadata and floating view, then shows only the set for the given layout
     * and points mCurrentStatusTv, mCurrentMetadataTv and mHoloAnimationIv at that layout's views.
     * Layout values other than 1 and 2 use the portrait branch.
     */
    private void setUIRotation(final int orientation) {
        int statusVisibility = ProxyParamsCustomization.isShowStatusMessages() ? View.VISIBLE : View.INVISIBLE;

        mInfoTextViewClock.setVisibility(View.GONE);
        mCurrentStatusTvClock.setVisibility(View.GONE);
        mInfoTextViewCounter.setVisibility(View.GONE);
        mCurrentStatusTvCounter.setVisibility(View.GONE);
        mInfoTextViewPort.setVisibility(View.INVISIBLE);
        mCurrentStatusTvPort.setVisibility(View.GONE);

        mFloatingCurrentStatusTv.setVisibility(View.GONE);
        mFloatingCurrentLandscapeCounterTextView.setVisibility(View.GONE);
        mFloatingCurrentLandscapeClockTextView.setVisibility(View.GONE);
        mFloatingInfoTextView.setVisibility(View.GONE);
        mFloatingInfoLandscapeClockTextView.setVisibility(View.GONE);
        mFloatingInfoLandscapeCounterTextView.setVisibility(View.GONE);
        mMetaDataPortTv.setVisibility(View.GONE);
        mMetaDataClockTv.setVisibility(View.GONE);
        mMetaDataCounterTv.setVisibility(View.GONE);
        mHoloAnimationIv.setVisibility(View.INVISIBLE);
        if (selectedScenario != null) {
            switch (orientation) {
                default:
                    if (ProxyFunctionality.isDisplayMetaData())
                        mCurrentMetadataTv = mMetaDataPortTv;
                    // A non-negative position multiplier selects the floating status view placed
                    // by updateViewsAfterOverlayFrameView; a negative one selects the fixed view.
                    if (ProxyParamsCustomization.getStatusPositionMultiplier() >= 0)
                        mFloatingInfoTextView.setVisibility(statusVisibility);
                    else
                        mInfoTextViewPort.setVisibility(statusVisibility);
                    if (ProxyParamsCustomization.getResultStatusPositionMultiplier() >= 0)
                        mCurrentStatusTv = mFloatingCurrentStatusTv;
                    else
                        mCurrentStatusTv = mCurrentStatusTvPort;
                    mOverlayFrameView.setDocFrameRatio(getFrameRatio(0));

                    if (shouldUseBleDevice()) {
                        torchStatusLeftLl.setVisibility(View.INVISIBLE);
                        torchStatusRightLl.setVisibility(View.INVISIBLE);
                        torchStatusLl.setVisibility(View.VISIBLE);
                    }

                    if (ProxyParamsCustomization.getCustomLabelStatus() != null) {
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.VISIBLE);
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    } else {
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    }

                    mHoloAnimationIv = mPortHoloAnimationIv;
                    break;
                case 2:
                    if (ProxyFunctionality.isDisplayMetaData())
                        mCurrentMetadataTv = mMetaDataCounterTv;
                    if (ProxyParamsCustomization.getStatusPositionMultiplier() >= 0)
                        mFloatingInfoLandscapeCounterTextView.setVisibility(statusVisibility);
                    else
                        mInfoTextViewCounter.setVisibility(statusVisibility);
                    if (ProxyParamsCustomization.getResultStatusPositionMultiplier() >= 0)
                        mCurrentStatusTv = mFloatingCurrentLandscapeCounterTextView;
                    else
                        mCurrentStatusTv = mCurrentStatusTvCounter;

                    mOverlayFrameView.setDocFrameRatio(getFrameRatio(2));

                    if (shouldUseBleDevice()) {
                        torchStatusLeftLl.setVisibility(View.VISIBLE);
                        torchStatusRightLl.setVisibility(View.INVISIBLE);
                        torchStatusLl.setVisibility(View.INVISIBLE);
                    }

                    if (ProxyParamsCustomization.getCustomLabelStatus() != null) {
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeLeftTv.setVisibility(View.VISIBLE);
                    } else {
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    }

                    mHoloAnimationIv = mLandHoloAnimationIv;
                    break;
                case 1:
                    if (ProxyFunctionality.isDisplayMetaData())
                        mCurrentMetadataTv = mMetaDataClockTv;
                    if (ProxyParamsCustomization.getStatusPositionMultiplier() >= 0)
                        mFloatingInfoLandscapeClockTextView.setVisibility(statusVisibility);
                    else
                        mInfoTextViewClock.setVisibility(statusVisibility);
                    if (ProxyParamsCustomization.getResultStatusPositionMultiplier() >= 0)
                        mCurrentStatusTv = mFloatingCurrentLandscapeClockTextView;
                    else
                        mCurrentStatusTv = mCurrentStatusTvClock;
                    mOverlayFrameView.setDocFrameRatio(getFrameRatio(1));

                    if (shouldUseBleDevice()) {
                        torchStatusLl.setVisibility(View.INVISIBLE);
                        torchStatusLeftLl.setVisibility(View.INVISIBLE);
                        torchStatusRightLl.setVisibility(View.VISIBLE);
                    }

                    if (ProxyParamsCustomization.getCustomLabelStatus() != null) {
                        mCustomLabelLandscapeRightTv.setVisibility(View.VISIBLE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                    } else {
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    }

                    mHoloAnimationIv = mLandHoloAnimationIv;
                    break;
            }
        }

        // A running help animation is cut off on rotation, because its translation was set for the
        // old orientation.
        if (animationShowing) {
            mSlideInAnimationIv.clearAnimation();
            mSlideInAnimationIv.setVisibility(View.GONE);
        }

        // All buttons and animation views rotate by the same degree value of the layout.
        int degrees = LayoutOrientation.getDegreeValue(orientation);
        mFliInpAnimationIv.setRotation(degrees);
        mFliOutpAnimationIv.setRotation(degrees);
        mHoloAnimationIv.setRotation(degrees);
        mSkipPageBtn.setRotation(degrees);
        mCameraSwapBtn.setRotation(degrees);
        mCloseBtn.setRotation(degrees);
        mCaptureBtn.setRotation(degrees);
        mChangeFrameBtn.setRotation(degrees);
        mLightBtn.setRotation(degrees);
    }

    /**
     * Draws the overlay frame for the current detection state. A found document switches to the
     * active colour for SCREEN_CLEAR_DELAY and may schedule the capture button; mask colours,
     * shape and margins follow, then the help animation once ANIMATION_DELAY has passed.
     */
    private void drawFrame(final int orientation) {
        // Returns early before onCameraOpened has set cropFrame.
        if (cropFrame == null) return;

        if (cropFrame.equals("none")) {
            mOverlayFrameView.setDrawingColor(Color.TRANSPARENT);
            mOverlayFrameView.setTag(OverlayFrameViewState.NONE);
        } else {
            if (mCurrentDocPositionStatus == 1) {
                mOverlayFrameView.setDrawingColor(ProxyParamsCustomization.getCameraFrameActiveColor());
                mOverlayFrameView.setTag(OverlayFrameViewState.ACTIVE);
                // The previous clear is removed so the active colour lasts a full delay from the
                // latest detection.
                HANDLER.removeCallbacks(clearFrameColor);
                HANDLER.postDelayed(clearFrameColor, SCREEN_CLEAR_DELAY);

                if (mCaptureBtn.getVisibility() != View.VISIBLE
                        && ProxyFunctionality.isShowCaptureButton(shouldUseBleDevice(), selectedScenario.seriesProcessMode)) {
                    setUpHandlerForShowCaptureButton(ProxyFunctionality.getShowCaptureButtonDelayFromDetect(selectedScenario.seriesProcessMode));
                }
            } else if ((int) mOverlayFrameView.getTag() != OverlayFrameViewState.DEFAULT) {
                mOverlayFrameView.setTag(OverlayFrameViewState.DEFAULT);
            }

            mOverlayFrameView.setStrokeWidth(ProxyParamsCustomization.getCameraFrameBorderWidth(this));
            mOverlayFrameView.setShapeType(ProxyParamsCustomization.getCameraFrameShapeType());
            mOverlayFrameView.setCameraFrameLineLength(ProxyParamsCustomization.getCameraFrameLineLength(this));
            mOverlayFrameView.setCornerRadius(ProxyParamsCustomization.getCameraFrameCornerRadius());
            mOverlayFrameView.setCameraFrameLineCap(ProxyParamsCustomization.getCameraFrameLineCap());

            // The mask alpha scales to 0–255; an alpha of 0.5 gives 127 for the top text and
            // button backgrounds.
            if (ProxyParamsCustomization.isShowBackgroundMask(selectedScenario, camId)) {
                int backgroundColor = (int) (255 * ProxyParamsCustomization.getBackgroundMaskAlpha());
                mTopTextGroup.setBackgroundColor(Color.argb(backgroundColor, 0, 0, 0));
                mButtonLayout.setBackgroundColor(Color.argb(backgroundColor, 0, 0, 0));
                mOverlayFrameView.setAlpha(ProxyParamsCustomization.getBackgroundMaskAlpha());
            } else {
                mTopTextGroup.setBackgroundColor(Color.TRANSPARENT);
                mRightTextGroup.setBackgroundColor(Color.TRANSPARENT);
                mLeftTextGroup.setBackgroundColor(Color.TRANSPARENT);
                mButtonLayout.setBackgroundColor(Color.TRANSPARENT);
                mOverlayFrameView.setAlpha(0);
            }
        }

        mOverlayFrameView.setShowLogo(DocumentReader.Instance().initializationResponse.isShowLogo());
        mOverlayFrameView.setCustomDrawable(ProxyParamsCustomization.getBorderBackgroundImage(this));
        mOverlayFrameView.setFrameSize(cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());
        // Margins come from the spare height around the preview. Holder 1920 and preview 1440
        // leave 240 per side; minus a 200 button bar gives 40 for top, minus a 100 text group
        // gives 140 for bottom, and each goes to 0 if negative.
        if (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight() > 0) {
            int top = (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight()) / 2 - mButtonLayout.getHeight() > 0 ?
                    (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight()) / 2 - mButtonLayout.getHeight() : 0;
            int bottom = (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight()) / 2 - mTopTextGroup.getHeight() > 0 ?
                    (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight()) / 2 - mTopTextGroup.getHeight() : 0;
            mOverlayFrameView.drawRect(cropFrame, orientation, bottom, top, mTopTextGroup.getHeight() / 2);
        } else {
            mOverlayFrameView.drawRect(cropFrame, orientation, 0, 0, 0);
        }

        // Until the delay flag is set, each call posts another delayed redraw; after it, the help
        // animation starts once, if enabled.
        if (animationDelayPassed) {
            if (!wasHelpAnimationShown && ProxyParamsCustomization.isShowHelpAnimation()) {
                wasHelpAnimationShown = true;
                animationShowing = true;
                showAssistAnimation(orientation);
            }
        } else {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (mutex) {
                        animationDelayPassed = true;
                        drawFrame(mLayoutOrientation);
                    }
                }
            }, ANIMATION_DELAY);
        }
    }

    /**
     * Reverts the overlay to the default colour and redraws. If a document is still detected,
     * drawFrame sets the active colour again and reschedules this runnable, so the frame stays
     * active while detection lasts.
     */
    private final Runnable clearFrameColor = new Runnable() {
        @Override
        public void run() {
            mOverlayFrameView.setDrawingColor(ProxyParamsCustomization.getCameraFrameDefaultColor());

            mOverlayFrameView.setTag(OverlayFrameViewState.DEFAULT);

            drawFrame(mLayoutOrientation);
        }
    };

    /**
     * Posted to the overlay so measured sizes are known. Floating views are offset by half the
     * overlay size times the multiplier, negatives clamped to 0: width 1080 and multiplier 0.5
     * give 270.
     */
    private void updateViewsAfterOverlayFrameView() {
        mOverlayFrameView.post(new Runnable() {
            @Override
            public void run() {
                double infoStatusTextMultiplier;
                double resultStatusTextMultiplier;
                infoStatusTextMultiplier = ProxyParamsCustomization.getStatusPositionMultiplier();
                resultStatusTextMultiplier = ProxyParamsCustomization.getResultStatusPositionMultiplier();
                if (infoStatusTextMultiplier < 0) {
                    infoStatusTextMultiplier = 0;
                }
                if (resultStatusTextMultiplier < 0) {
                    resultStatusTextMultiplier = 0;
                }
                final double floatingInfoLL = (mOverlayFrameView.getMeasuredWidth() / 2d) * infoStatusTextMultiplier;
                final double floatingInfoTop = (mOverlayFrameView.getMeasuredHeight() / 2d) * infoStatusTextMultiplier;
                final double floatingCurrentLL = (mOverlayFrameView.getMeasuredWidth() / 2d) * resultStatusTextMultiplier;
                final double floatingCurrentTop = (mOverlayFrameView.getMeasuredHeight() / 2d) * resultStatusTextMultiplier;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFloatingInfoLandscapeClockTextView.getLayoutParams();
                params.rightMargin = (int) floatingInfoLL;
                mFloatingInfoLandscapeClockTextView.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) mFloatingCurrentLandscapeClockTextView.getLayoutParams();
                params.rightMargin = (int) floatingCurrentLL;
                mFloatingCurrentLandscapeClockTextView.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) mFloatingInfoLandscapeCounterTextView.getLayoutParams();
                params.leftMargin = (int) floatingInfoLL;
                mFloatingInfoLandscapeCounterTextView.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) mFloatingCurrentLandscapeCounterTextView.getLayoutParams();
                params.leftMargin = (int) floatingCurrentLL;
                mFloatingCurrentLandscapeCounterTextView.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) mFloatingInfoTextView.getLayoutParams();
                params.topMargin = (int) floatingInfoTop;
                mFloatingInfoTextView.setLayoutParams(params);

                params = (RelativeLayout.LayoutParams) mFloatingCurrentStatusTv.getLayoutParams();
                params.topMargin = (int) floatingCurrentTop;
                mFloatingCurrentStatusTv.setLayoutParams(params);

                updateCustomStatusLabelPosition();
                updateMetadataLabelPosition();
                setViewParamsInsideFrame(frameView);

                // A running hologram animation is rebuilt so it fits the new frame size and
                // orientation.
                if (isHologramAnimationShowing()) showHologramAnimation();
            }
        });
    }

    /**
     * Plays the help image once: after half the scale-animation time it slides in from a side that
     * depends on the layout, grows to 1.8 times, then fades out; the fade's end clears
     * animationShowing. Nothing starts during a page turn.
     */
    private void showAssistAnimation(final int orientation) {
        if (mPageTurning)
            return;

        mSlideInAnimationIv.setRotation(LayoutOrientation.getDegreeValue(orientation));
        mSlideInAnimationIv.setImageDrawable(ProxyParamsCustomization.getHelpAnimationImage(this, selectedScenario));
        mSlideInAnimationIv.clearColorFilter();
        mSlideInAnimationIv.post(new Runnable() {
            @Override
            public void run() {
                mSlideInAnimationIv.clearAnimation();

                setImageViewParamsInsideFrame(mSlideInAnimationIv, 1.8f);
                mSlideInAnimationIv.setScaleX(1);
                mSlideInAnimationIv.setScaleY(1);
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.8f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.8f);
                final ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(mSlideInAnimationIv, scaleX, scaleY);

                ObjectAnimator alpha = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.ALPHA, 0.0f);
                ObjectAnimator translate;
                switch (orientation) {
                    case 1:
                        // Layout 1 slides from above, layout 2 from below by twice the view's
                        // bottom, others from the left.
                        translate = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.TRANSLATION_Y, -2 * mSlideInAnimationIv.getHeight(), 0);
                        break;
                    case 2:
                        translate = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.TRANSLATION_Y, 2 * mSlideInAnimationIv.getBottom(), 0);
                        break;
                    default:
                        translate = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.TRANSLATION_X, -2 * mSlideInAnimationIv.getWidth(), 0);
                        break;
                }
                translate.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                scale.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                alpha.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));

                alpha.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationShowing = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                final AnimatorSet fullAnim = new AnimatorSet();
                fullAnim.playSequentially(translate, scale, alpha);

                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSlideInAnimationIv.setVisibility(View.VISIBLE);
                        fullAnim.start();
                    }
                }, getResources().getInteger(R.integer.reg_scale_anim_time) / 2);
            }
        });
    }

    /**
     * Plays the next-page flip: the help image fades, mPageTurning is set, the front image fades
     * in over half a flip time, then the flip-out and flip-in animators run together; flip-in's
     * end clears mPageTurning and fades the back image.
     */
    private void showFlipAnimation() {
        mSlideInAnimationIv.clearAnimation();
        mSlideInAnimationIv.animate()
                .alpha(0f)
                .setDuration(300);

        synchronized (mutex) {
            mPageTurning = true;
        }

        mFliOutpAnimationIv.setImageDrawable(ProxyParamsCustomization.getMultipageAnimationFrontImage(this));
        mFliInpAnimationIv.setImageDrawable(ProxyParamsCustomization.getMultipageAnimationBackImage(this));

        final AnimatorSet flipOut;
        final AnimatorSet flipIn;
        // Layout 0 uses the portrait animators; both landscape layouts use the landscape ones.
        if (mLayoutOrientation == 0) {
            flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_out);
            flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_in);
        } else {
            flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_out_land);
            flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_in_land);
        }

        flipIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                synchronized (mutex) {
                    mPageTurning = false;
                }
                mFliInpAnimationIv.animate()
                        .alpha(0f)
                        .setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half))
                        .start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        setImageViewParamsInsideFrame(mFliInpAnimationIv, 1.8f);
        setImageViewParamsInsideFrame(mFliOutpAnimationIv, 1.8f);

        Animation startAnim = new AlphaAnimation(0.0f, 1.0f);
        startAnim.setFillAfter(true);
        startAnim.setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half));
        startAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flipOut.setTarget(mFliOutpAnimationIv);
                flipIn.setTarget(mFliInpAnimationIv);

                flipOut.start();
                flipIn.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mFliOutpAnimationIv.setVisibility(View.VISIBLE);
        mFliOutpAnimationIv.startAnimation(startAnim);
    }

    /**
     * Rebuilds the tilt animation for mHologramTiltType. Both animators swing between -30 and 30
     * degrees every 1200 ms and reverse forever; the tilt type and layout choose which axis runs
     * or which one-sided ranges run together.
     */
    private void showHologramAnimation() {
        // If the previous set is still running at this point, the result-status guard in
        // setMessageText keeps this message from showing.
        setMessageText(false, getString(R.string.strTiltTheDocumentHologram), SCREEN_CLEAR_DELAY_FOREVER);

        for (Animator animator : mHoloAnimationSet.getChildAnimations()) {
            animator.cancel();
        }
        mHoloAnimationSet.cancel();
        mHoloAnimationSet = new AnimatorSet();

        mHoloAnimationIv.setRotationX(0);
        mHoloAnimationIv.setRotationY(0);
        setImageViewParamsInsideFrame(mHoloAnimationIv, 1.2f);

        ObjectAnimator rotationYAnim = ObjectAnimator.ofFloat(mHoloAnimationIv, "rotationY", -30, 30);
        rotationYAnim.setDuration(1200);
        rotationYAnim.setRepeatMode(ValueAnimator.REVERSE);
        rotationYAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationYAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator rotationXAnim = ObjectAnimator.ofFloat(mHoloAnimationIv, "rotationX", -30, 30);
        rotationXAnim.setDuration(1200);
        rotationXAnim.setRepeatMode(ValueAnimator.REVERSE);
        rotationXAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationXAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        // Type 1 tilts about X in portrait and about Y in landscape, type 2 the other way round;
        // types 4 and 8 run both axes over half ranges set per layout.
        switch (mHologramTiltType) {
            case 1:
                if (mLayoutOrientation == 0)
                    mHoloAnimationSet.play(rotationXAnim);
                else
                    mHoloAnimationSet.play(rotationYAnim);
                break;
            case 2:
                if (mLayoutOrientation == 0)
                    mHoloAnimationSet.play(rotationYAnim);
                else
                    mHoloAnimationSet.play(rotationXAnim);
                break;
            case 4:
                switch (mLayoutOrientation) {
                    case 0:
                        rotationYAnim.setFloatValues(30, 0);
                        rotationXAnim.setFloatValues(-30, 0);
                        break;
                    case 1:
                        rotationYAnim.setFloatValues(0, -30);
                        rotationXAnim.setFloatValues(0, -30);
                        break;
                    case 2:
                        rotationYAnim.setFloatValues(0, 30);
                        rotationXAnim.setFloatValues(0, 30);
                        break;
                }
                mHoloAnimationSet.playTogether(rotationYAnim, rotationXAnim);
                break;
            case 8:
                switch (mLayoutOrientation) {
                    case 0:
                        rotationYAnim.setFloatValues(0, -30);
                        rotationXAnim.setFloatValues(0, -30);
                        break;
                    case 1:
                        rotationYAnim.setFloatValues(0, -30);
                        rotationXAnim.setFloatValues(0, 30);
                        break;
                    case 2:
                        rotationYAnim.setFloatValues(0, 30);
                        rotationXAnim.setFloatValues(0, -30);
                        break;
                }
                mHoloAnimationSet.playTogether(rotationYAnim, rotationXAnim);
                break;
        }

        // Type 0 hides the image and clears the tilt message with a zero delay.
        if (mHologramTiltType != 0) {
            mHoloAnimationSet.start();
            mHoloAnimationIv.setVisibility(View.VISIBLE);
        } else {
            mHoloAnimationIv.setVisibility(View.INVISIBLE);
            setMessageText(false, getString(R.string.strTiltTheDocumentHologram), 0);
        }
    }

    /**
     * Hides all three metadata views; updateMetadataTextView schedules it SCREEN_CLEAR_DELAY after
     * each update.
     */
    private final Runnable clearMetaDataTextRunnable = new Runnable() {
        @Override
        public void run() {
            mMetaDataPortTv.setVisibility(View.GONE);
            mMetaDataClockTv.setVisibility(View.GONE);
            mMetaDataCounterTv.setVisibility(View.GONE);
        }
    };

    /**
     * Hides whichever view mCurrentStatusTv points to when it runs.
     */
    private final Runnable clearCurrentTextRunnable = new Runnable() {
        @Override
        public void run() {
            mCurrentStatusTv.setVisibility(View.GONE);
        }
    };

    /**
     * Resets every main status view to the searching text instead of hiding it.
     */
    private final Runnable clearMainTextRunnable = new Runnable() {
        @Override
        public void run() {
            mInfoTextViewPort.setText(getText(R.string.strLookingDocument));
            mInfoTextViewClock.setText(getText(R.string.strLookingDocument));
            mInfoTextViewCounter.setText(getText(R.string.strLookingDocument));
            mFloatingInfoTextView.setText(getText(R.string.strLookingDocument));
            mFloatingInfoLandscapeClockTextView.setText(getText(R.string.strLookingDocument));
            mFloatingInfoLandscapeCounterTextView.setText(getText(R.string.strLookingDocument));
        }
    };

    /**
     * Queues the update on HANDLER instead of applying it directly; the BLE callbacks use these
     * overloads.
     */
    private void setMessageTextOnUIThread(final boolean showOnMainStatus, final String message) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                setMessageText(showOnMainStatus, message);
            }
        });
    }

    private void setMessageTextOnUIThread(final boolean showOnMainStatus, final String message, final int lengthStatus) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                setMessageText(showOnMainStatus, message, lengthStatus);
            }
        });
    }

    private void setMessageText(boolean showOnMainStatus, String message) {
        setMessageText(showOnMainStatus, message, SCREEN_CLEAR_DELAY);
    }

    /**
     * Main-status text is written to every variant unless a custom status is set or messages are
     * hidden. Result-status text is skipped while the hologram animation runs. A custom result
     * status keeps its text but the view is still shown and timed. Nothing is written during a
     * page turn.
     */
    private void setMessageText(boolean showOnMainStatus, String message, int length) {
        if (mPageTurning) return;
        if (showOnMainStatus) {
            if (!isCustomStatus && ProxyParamsCustomization.isShowStatusMessages()) {
                mInfoTextViewPort.setText(message);
                mInfoTextViewClock.setText(message);
                mInfoTextViewCounter.setText(message);
                mFloatingInfoTextView.setText(message);
                mFloatingInfoLandscapeClockTextView.setText(message);
                mFloatingInfoLandscapeCounterTextView.setText(message);
                HANDLER.removeCallbacks(clearMainTextRunnable);
                if (length != SCREEN_CLEAR_DELAY_FOREVER)
                    HANDLER.postDelayed(clearMainTextRunnable, length);
            }
        } else if (!isHologramAnimationShowing()) {
            if (ProxyParamsCustomization.isShowResultStatusMessages()) {
                if (!isCustomResultStatus) {
                    mCurrentStatusTv.setText(message);
                }
                mCurrentStatusTv.setVisibility(View.VISIBLE);
                HANDLER.removeCallbacks(clearCurrentTextRunnable);
                if (length != SCREEN_CLEAR_DELAY_FOREVER)
                    HANDLER.postDelayed(clearCurrentTextRunnable, length);
            }
        }
    }

    /**
     * The delay is in seconds: 2 becomes 2000 ms.
     */
    private void setUpHandlerForShowCaptureButton(long delayFromStart) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCaptureBtn.getVisibility() != View.VISIBLE) {
                    mCaptureBtn.setVisibility(View.VISIBLE);
                }
            }
        }, delayFromStart * 1000);
    }

    /**
     * Builds recognition input from camera sensor values. The front camera's rotation is (layout
     * degrees + sensor orientation) mod 360, so 90 and 270 give 0; the back camera subtracts
     * without wrapping. The infrared camera's light tag takes precedence over the torch tag.
     */
    private ImageInputParam getParams(String cropFrame, int imageWidth, int imageHeight, int imageFormat) {
        ImageInputParam params = new ImageInputParam(imageWidth, imageHeight, imageFormat);
        params.sensorSensitivity = cameraFragment.getSensorSensitivity();
        params.frameDuration = cameraFragment.getSensorFrameDuration();
        params.exposureTime = cameraFragment.getSensorExposureTime();
        if (cameraFragment.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            params.rotation = (LayoutOrientation.getDegreeValue(mLayoutOrientation) + cameraFragment.getCameraOrientation()) % 360;
        } else {
            params.rotation = LayoutOrientation.getDegreeValue(mLayoutOrientation) - cameraFragment.getCameraOrientation();
        }
        params.lightType = infraredCamera ? Integer.parseInt("18", 16) : isLightOn ? 67108870 : Integer.parseInt("06", 16);
        return params;
    }

    @Override
    public void performRequestFromCore(RequestResponseData requestResponseData, boolean isSync, String hash) {
    }

    /**
     * Applies the customization settings to buttons, status texts, colours, animation images and
     * labels; runs from initElementsBehavior and may run again when settings change.
     */
    @Override
    public void performCustomization() {
        mCaptureBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCaptureBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);
        mLightBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mLightBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCameraSwapBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCameraSwapBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCloseBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCloseBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);
        mChangeFrameBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mChangeFrameBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);

        // A custom main status replaces the text in every variant and stops the pending reset to
        // the searching text.
        String mainStatus = ProxyParamsCustomization.getStatus();
        if (mainStatus != null) {
            if (!isCustomStatus) {
                HANDLER.removeCallbacks(clearMainTextRunnable);
                isCustomStatus = true;
            }
            mInfoTextViewPort.setText(mainStatus);
            mInfoTextViewClock.setText(mainStatus);
            mInfoTextViewCounter.setText(mainStatus);
            mFloatingInfoTextView.setText(mainStatus);
            mFloatingInfoLandscapeClockTextView.setText(mainStatus);
            mFloatingInfoLandscapeCounterTextView.setText(mainStatus);
        } else {
            isCustomStatus = false;
        }

        String resultStatus = ProxyParamsCustomization.getResultStatus();
        if (resultStatus != null) {
            if (!isCustomResultStatus) {
                HANDLER.removeCallbacks(clearCurrentTextRunnable);
                isCustomResultStatus = true;
            }
            mCurrentStatusTv.setText(resultStatus);
            mCurrentStatusTvClock.setText(resultStatus);
            mCurrentStatusTvCounter.setText(resultStatus);
            mCurrentStatusTvPort.setText(resultStatus);
            mFloatingCurrentStatusTv.setText(resultStatus);
            mFloatingCurrentLandscapeClockTextView.setText(resultStatus);
            mFloatingCurrentLandscapeCounterTextView.setText(resultStatus);
        } else {
            isCustomResultStatus = false;
        }
        int infoStatusTextColor = ProxyParamsCustomization.getStatusTextColor();
        mInfoTextViewPort.setTextColor(infoStatusTextColor);
        mInfoTextViewCounter.setTextColor(infoStatusTextColor);
        mInfoTextViewClock.setTextColor(infoStatusTextColor);
        mFloatingInfoTextView.setTextColor(infoStatusTextColor);
        mFloatingInfoLandscapeClockTextView.setTextColor(infoStatusTextColor);
        mFloatingInfoLandscapeCounterTextView.setTextColor(infoStatusTextColor);
        Typeface infoStatusTextFont = ProxyParamsCustomization.getStatusTextFont();
        mInfoTextViewPort.setTypeface(infoStatusTextFont);
        mInfoTextViewCounter.setTypeface(infoStatusTextFont);
        mInfoTextViewClock.setTypeface(infoStatusTextFont);
        mFloatingInfoTextView.setTypeface(infoStatusTextFont);
        mFloatingInfoLandscapeClockTextView.setTypeface(infoStatusTextFont);
        mFloatingInfoLandscapeCounterTextView.setTypeface(infoStatusTextFont);
        int infoStatusTextSize = ProxyParamsCustomization.getStatusTextSize();
        mInfoTextViewPort.setTextSize(infoStatusTextSize);
        mInfoTextViewCounter.setTextSize(infoStatusTextSize);
        mInfoTextViewClock.setTextSize(infoStatusTextSize);
        mFloatingInfoTextView.setTextSize(infoStatusTextSize);
        mFloatingInfoLandscapeCounterTextView.setTextSize(infoStatusTextSize);
        mFloatingInfoLandscapeClockTextView.setTextSize(infoStatusTextSize);

        int resultStatusTextColor = ProxyParamsCustomization.getResultStatusTextColor();
        mCurrentStatusTvClock.setTextColor(resultStatusTextColor);
        mCurrentStatusTvCounter.setTextColor(resultStatusTextColor);
        mCurrentStatusTvPort.setTextColor(resultStatusTextColor);
        mFloatingCurrentStatusTv.setTextColor(resultStatusTextColor);
        mFloatingCurrentLandscapeClockTextView.setTextColor(resultStatusTextColor);
        mFloatingCurrentLandscapeCounterTextView.setTextColor(resultStatusTextColor);

        Typeface resultStatusTextFont = ProxyParamsCustomization.getResultStatusTextFont();
        mCurrentStatusTvClock.setTypeface(resultStatusTextFont);
        mCurrentStatusTvCounter.setTypeface(resultStatusTextFont);
        mCurrentStatusTvPort.setTypeface(resultStatusTextFont);
        mFloatingCurrentStatusTv.setTypeface(resultStatusTextFont);
        mFloatingCurrentLandscapeClockTextView.setTypeface(resultStatusTextFont);
        mFloatingCurrentLandscapeCounterTextView.setTypeface(resultStatusTextFont);

        int resultStatusTextSize = ProxyParamsCustomization.getResultStatusTextSize();
        mCurrentStatusTvPort.setTextSize(resultStatusTextSize);
        mCurrentStatusTvCounter.setTextSize(resultStatusTextSize);
        mCurrentStatusTvClock.setTextSize(resultStatusTextSize);
        mFloatingCurrentStatusTv.setTextSize(resultStatusTextSize);
        mFloatingCurrentLandscapeClockTextView.setTextSize(resultStatusTextSize);
        mFloatingCurrentLandscapeCounterTextView.setTextSize(resultStatusTextSize);

        // The whole button bar is hidden when none of close, change-frame, capture or torch
        // buttons is enabled.
        if (!ProxyFunctionality.isShowCloseButton() && !ProxyFunctionality.isShowChangeFrameButton()
                && !ProxyFunctionality.isShowCaptureButton(shouldUseBleDevice(), selectedScenario.seriesProcessMode)
                && !ProxyFunctionality.isShowTorchButton()) {
            mButtonLayout.setVisibility(View.GONE);
        }

        int resultStatusBackColor = ProxyParamsCustomization.getResultStatusBackgroundColor(this);
        // SRC mode replaces the background drawable's colour entirely with the configured colour.
        mCurrentStatusTvClock.getBackground().setColorFilter(resultStatusBackColor, PorterDuff.Mode.SRC);
        mCurrentStatusTvCounter.getBackground().setColorFilter(resultStatusBackColor, PorterDuff.Mode.SRC);
        mCurrentStatusTvPort.getBackground().setColorFilter(resultStatusBackColor, PorterDuff.Mode.SRC);
        mFloatingCurrentStatusTv.getBackground().setColorFilter(resultStatusBackColor, PorterDuff.Mode.SRC);
        mFloatingCurrentLandscapeClockTextView.getBackground().setColorFilter(resultStatusBackColor, PorterDuff.Mode.SRC);
        mFloatingCurrentLandscapeCounterTextView.getBackground().setColorFilter(resultStatusBackColor, PorterDuff.Mode.SRC);

        mSkipPageBtn.getBackground().setColorFilter(ProxyParamsCustomization.getMultipageButtonBackgroundColor(this), PorterDuff.Mode.SRC);

        mLoadingBar.getIndeterminateDrawable()
                .setColorFilter(ProxyParamsCustomization.getActivityIndicatorColor(this), PorterDuff.Mode.SRC_ATOP);

        mSlideInAnimationIv.setScaleType(ProxyParamsCustomization.getHelpAnimationImageScaleType());
        mSlideInAnimationIv.setImageMatrix(ProxyParamsCustomization.getHelpAnimationImageMatrix());

        mFliOutpAnimationIv.setScaleType(ProxyParamsCustomization.getMultipageAnimationFrontImageScaleType());
        mFliOutpAnimationIv.setImageMatrix(ProxyParamsCustomization.getMultipageAnimationFrontImageMatrix());
        mFliInpAnimationIv.setScaleType(ProxyParamsCustomization.getMultipageAnimationBackImageScaleType());
        mFliInpAnimationIv.setImageMatrix(ProxyParamsCustomization.getMultipageAnimationBackImageMatrix());

        mSlideInAnimationIv.setImageDrawable(ProxyParamsCustomization.getHelpAnimationImage(this, selectedScenario));

        if (ProxyParamsCustomization.isShowStatusMessages()) {
            switch (mLayoutOrientation) {
                case 1:
                    if (ProxyParamsCustomization.getStatusPositionMultiplier() >= 0) {
                        mFloatingInfoLandscapeClockTextView.setVisibility(View.VISIBLE);
                    } else {
                        mInfoTextViewClock.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (ProxyParamsCustomization.getStatusPositionMultiplier() >= 0) {
                        mFloatingInfoLandscapeCounterTextView.setVisibility(View.VISIBLE);
                    } else {
                        mInfoTextViewCounter.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    if (ProxyParamsCustomization.getStatusPositionMultiplier() >= 0) {
                        mFloatingInfoTextView.setVisibility(View.VISIBLE);
                    } else {
                        mInfoTextViewPort.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            mInfoTextViewPort.setVisibility(View.INVISIBLE);
            mInfoTextViewClock.setVisibility(View.GONE);
            mInfoTextViewCounter.setVisibility(View.GONE);
            mFloatingInfoTextView.setVisibility(View.GONE);
            mFloatingInfoLandscapeClockTextView.setVisibility(View.GONE);
            mFloatingInfoLandscapeCounterTextView.setVisibility(View.GONE);
        }

        if (!ProxyParamsCustomization.isShowResultStatusMessages()) {
            HANDLER.removeCallbacks(clearCurrentTextRunnable);
        }

        // A redraw is needed only when a custom colour exists for the overlay's current tag state;
        // && binds tighter than ||, so each colour is paired with its own state.
        if (DocumentReader.Instance().customization().getCameraFrameActiveColor() != null
                && !DocumentReader.Instance().customization().getCameraFrameActiveColor().isEmpty()
                && (int) mOverlayFrameView.getTag() == OverlayFrameViewState.ACTIVE
                || DocumentReader.Instance().customization().getCameraFrameDefaultColor() != null
                && !DocumentReader.Instance().customization().getCameraFrameDefaultColor().isEmpty()
                && (int) mOverlayFrameView.getTag() == OverlayFrameViewState.DEFAULT) {
            drawFrame(mLayoutOrientation);
        }

        // The frame width offset is applied only for positive values.
        if (ProxyParamsCustomization.getCameraFrameOffsetWidth() > 0) {
            mOverlayFrameView.setFrameWidthOffset(ProxyParamsCustomization.getCameraFrameOffsetWidth());
        }


        if (ProxyParamsCustomization.getCustomLabelStatus() != null) {
            mCustomLabelPortraitTv.setText(ProxyParamsCustomization.getCustomLabelStatus());
            mCustomLabelLandscapeRightTv.setText(ProxyParamsCustomization.getCustomLabelStatus());
            mCustomLabelLandscapeLeftTv.setText(ProxyParamsCustomization.getCustomLabelStatus());

            switch (mLayoutOrientation) {
                case 1:
                    mCustomLabelLandscapeRightTv.setVisibility(View.VISIBLE);
                    mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                    mCustomLabelPortraitTv.setVisibility(View.GONE);
                    break;
                case 2:
                    mCustomLabelLandscapeLeftTv.setVisibility(View.VISIBLE);
                    mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    mCustomLabelPortraitTv.setVisibility(View.GONE);
                    break;
                default:
                    mCustomLabelPortraitTv.setVisibility(View.VISIBLE);
                    mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                    mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    break;

            }
        } else {
            mCustomLabelPortraitTv.setVisibility(View.GONE);
            mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
            mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
        }

        updateCustomStatusLabelPosition();
        updateMetadataLabelPosition();

        mOverlayFrameView.setFramePositionMultiplier(ProxyParamsCustomization.getCameraFrameVerticalPositionMultiplier());
    }

    /**
     * Starts one UV/white flashing sequence: clears the images, records the start time, locks
     * camera configuration so exposure stays fixed for the UV frame, and turns off frame
     * validation so frames are not dropped.
     */
    private void startUVWhiteImageProcess() {
        // reset images storages for new UV & White light frames searching
        mUvL1Image = null;
        mUvL2Image = null;
        mWhiteL2Image = null;
        startFullAuthTime = System.currentTimeMillis();
        RegulaLog.d("startUVWhiteImageProcess");
        if (cameraFragment != null) {
            cameraFragment.cameraConfigLocker(true, true);
            isCameraSettingsLocked = true;
        }
        isFramesValidation = false;
        bleManager.requestFlashing();
    }

    /**
     * Captures the three frames driven by the BLE callbacks. While flashing, the first frame after
     * onStartFlashingWithDelay becomes UV with page index 0 and exposure 0 and unlocks the camera;
     * after onStopBeforeFinishFlashing the next becomes UV with page index 0 and exposure 1. After
     * flashing stops, the white frame gets page index 0 and exposure 1. Returns true when all
     * three exist.
     */
    private boolean processFindingCoupleImages(byte[] data) {
        if (bleManager.isFlashing()) {
            if (isReadyDetectUvL1Image && mUvL1Image == null) {
                RegulaLog.d("processFindingCoupleImages: Stored UV Image with pageIndex: 0");
                mUvL1Image = generateImageData(data, 128, 0, 0);
                RegulaLog.d("Unlock camera settings");
                cameraFragment.cameraConfigLocker(false, false);
                isCameraSettingsLocked = false;
            } else if (isReadyDetectUvL2Image && mUvL2Image == null) {
                RegulaLog.d("processFindingCoupleImages: Stored UV Image with pageIndex: 1");
                mUvL2Image = generateImageData(data, 128, 0, 1);
                mWhiteL2Image = null;
            }
        } else if (isReadyDetectWhiteL2Image && mWhiteL2Image == null) {
            RegulaLog.d("processFindingCoupleImages: Stored White with pageIndex: 1");
            mWhiteL2Image = generateImageData(data, 6, 0, 1);
        }

        return mUvL1Image != null && mUvL2Image != null && mWhiteL2Image != null;
    }

    /**
     * Submits a group of frames as one recognition on a new thread, only if no recognition is
     * running. Face metadata is reassigned for each image, so the last image's metadata is what
     * remains; input parameters come from the first image with ppmIn and torch state added.
     */
    private void recognizeSerialImages(final ImageData... serialImageData) {
        RegulaLog.d("recognizeSerialImages: starting recognizing serial images");
        if (!recognitionTaskFinishedWithoutFrame) return;
        recognitionTaskFinishedWithoutFrame = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                CoreImageData[] serialImagesArr = new CoreImageData[serialImageData.length];

                for (int i = 0; i < serialImageData.length; i++) {
                    CoreImageData coreImageData = new CoreImageData();
                    coreImageData.imgBytes = serialImageData[i].getFrame().array();
                    coreImageData.height = serialImageData[i].getImageParams().height;
                    coreImageData.width = serialImageData[i].getImageParams().width;
                    coreImageData.pageIndex = serialImageData[i].getPageIndex();
                    coreImageData.light = serialImageData[i].getImageParams().lightType;
                    coreImageData.exposure = serialImageData[i].getExposure();
                    coreImageData.type = serialImageData[i].getImageParams().type;

                    serialImagesArr[i] = coreImageData;

                    ImageInputParam inputParam = serialImageData[i].getImageParams();
                    DocumentReader.Instance().processParams().faceMetaData = selectedScenario.faceExt
                            ? faceDetector.getFaceMetadata(cameraFragment.getByteBuffer(serialImageData[i].getFrame().array()),
                            inputParam.width, inputParam.height,
                            inputParam.format, serialImageData[i].getFaceRotation(), 0) : null;
                }
                ImageInputParam inputParam = serialImageData[0].getImageParams();
                inputParam.ppmIn = DocumentReader.Instance().documentReaderResults.ppmIn;
                inputParam.uvTorchEnabled = isUVTorchReady();
                DocumentReader.Instance().recognizeVideoFrame(serialImagesArr, inputParam, CaptureActivity2.this);
            }
        }).start();
    }

    /**
     * Submits one frame on a new thread. A null frame only reopens the gate. Frames marked high
     * resolution are decoded to a bitmap, a failed decode reopens the gate, and a successful
     * submission in status 0 drops the camera back to normal resolution; other frames go as raw
     * bytes.
     */
    private void recognizeImageProcessing(ImageData imageData) {
        RegulaLog.d("recognizeImageProcessing");
        if (imageData == null || imageData.getFrame() == null) {
            recognitionTaskFinishedWithoutFrame = true;
            return;
        } else {
            recognitionTaskFinishedWithoutFrame = false;
        }

        mInProcessFrame = imageData;

        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageInputParam imageInputParam = mInProcessFrame.getImageParams();
                imageInputParam.uvTorchEnabled = isUVTorchReady();
                DocumentReader.Instance().processParams().faceMetaData = selectedScenario.faceExt
                        ? faceDetector.getFaceMetadata(mInProcessFrame.getFrame(),
                        imageInputParam.width, imageInputParam.height,
                        imageInputParam.format, mInProcessFrame.getFaceRotation(), 0) : null;

                if (imageInputParam.resolutionType == 1) {
                    Bitmap bmp = CameraUtil.decodeSampledBitmapFromByteArray(mInProcessFrame.getFrame().array(), cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());
                    if (bmp == null) {
                        recognitionTaskFinishedWithoutFrame = true;
                        return;
                    }
                    if (DocumentReader.Instance().recognizeImageFrame(bmp, imageInputParam, CaptureActivity2.this)) {
                        if (mCurrentProcessingStatus == 0)
                            cameraFragment.updateFrameResolutionSize(false);
                    }
                } else {
                    DocumentReader.Instance().recognizeVideoFrame(mInProcessFrame.getFrame().array(), imageInputParam, CaptureActivity2.this);
                }
            }
        }).start();
    }

    /**
     * Wraps a frame with its parameters. A light type of 0 keeps the one from getParams. The crop
     * rect is mapped with axes swapped as in processPictureTaken, and face rotation is |(layout
     * degrees - sensor orientation) / 90|: 0 and 270 give 3. Arrays.copyOf detaches the stored
     * bytes from the caller's array.
     */
    private ImageData generateImageData(byte[] data, int lightType, int pageIndex, int exposure) {
        ImageInputParam inputParam;
        if (cameraFragment.isMaxPreviewSize()) {
            final Bitmap bitmap = CameraUtil.decodeSampledBitmapFromByteArray(data, cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());
            // Returns null when a max-size preview cannot be decoded; callers store that null as
            // the last frame.
            if (bitmap == null) return null;
            inputParam = getParams(cropFrame, bitmap.getWidth(), bitmap.getHeight(), 254);
        } else {
            inputParam = getParams(cropFrame, cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight(), cameraFragment.getFrameFormat());
        }

        if (lightType != 0)
            inputParam.lightType = lightType;

        inputParam.resolutionType = cameraFragment.isMaxPreviewSize() ? 1 : 0;
        inputParam.uvTorchEnabled = isUVTorchReady();
        inputParam.format = cameraFragment.getFrameFormat();

        if (!cropFrame.equals("none")) {
            final Rect rect = mOverlayFrameView.getClippingRect();
            final int angle = cameraFragment.getCameraOrientation();
            Rect finalRect = Common.convertRect(rect, mOverlayFrameView, mCameraUi, angle == 270);
            float heightCoef = (float) cameraFragment.getFrameHeight() / mCameraUi.getWidth();
            float widthCoef = (float) cameraFragment.getFrameWidth() / mCameraUi.getHeight();
            inputParam.frameLeft = (int) (finalRect.top * widthCoef);
            inputParam.frameRight = (int) (finalRect.bottom * widthCoef);
            inputParam.frameTop = (int) (finalRect.left * heightCoef);
            inputParam.frameBottom = (int) (finalRect.right * heightCoef);
        }

        final int angle = LayoutOrientation.getDegreeValue(mLayoutOrientation);
        int faceRotation = (angle - cameraFragment.getCameraOrientation()) / 90;
        faceRotation = faceRotation < 0 ? faceRotation * -1 : faceRotation;

        ImageData movingRecognizeData = new ImageData();
        movingRecognizeData.setFrame(cameraFragment.getByteBuffer(Arrays.copyOf(data, data.length)));
        movingRecognizeData.setImageParams(inputParam);
        movingRecognizeData.setPageIndex(pageIndex);
        movingRecognizeData.setExposure(exposure);
        movingRecognizeData.setFaceRotation(faceRotation);
        return movingRecognizeData;
    }

    /**
     * Opens or closes the recognition gate and drops any stored frame under the mutex.
     */
    private void recognitionTaskFrame(boolean flag) {
        RegulaLog.d("Recognition task frame finished without frame: " + flag);
        synchronized (mutex) {
            mLastReceivedFrame = null;
            recognitionTaskFinishedWithoutFrame = flag;
        }
    }

    private Drawable getFlashLightButtonImageResource(boolean lightOn) {
        return (lightOn) ? ProxyParamsCustomization.getTorchImageOnDrawable(this) : ProxyParamsCustomization.getTorchImageOffDrawable(this);
    }

    private Drawable getFrameButtonImageResource(String cropFrame) {
        return (cropFrame.equals("max")) ? ProxyParamsCustomization.getChangeFrameCollapseButtonDrawable(this) : ProxyParamsCustomization.getChangeFrameExpandButtonDrawable(this);
    }

    /**
     * True only when the BLE torch is wanted and connected; sent with every frame as
     * uvTorchEnabled.
     */
    private boolean isUVTorchReady() {
        return bleManager != null && bleManager.isConnected() && shouldUseBleDevice();
    }

    /**
     * While the BLE help dialog is up, the gate is closed so no recognition starts.
     */
    @Override
    protected void showBTDeviceHelpDialog() {
        //BLE is searching or connecting -> pause blocks processing
        synchronized (mutex) {
            mLastReceivedFrame = null;
            recognitionTaskFinishedWithoutFrame = false;
        }
        super.showBTDeviceHelpDialog();
    }

    /**
     * After the dialog closes, processing resumes if the torch is searching, connecting or
     * connected; any other state reports code 2 and finishes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if ((bleManager.getConnectionState() == BLEWrapper.STATE_SEARCHING ||
                bleManager.getConnectionState() == BluetoothProfile.STATE_CONNECTING) || bleManager.getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
            synchronized (mutex) {
                mLastReceivedFrame = null;
                recognitionTaskFinishedWithoutFrame = true;
            }
        } else {
            DocumentReader.Instance().notifyClient(2, null);
            finish();
        }
    }


    /**
     * BLE torch events. Status messages go through HANDLER, disconnects and errors bring up the
     * help dialog, and the flashing callbacks set the readiness flags that
     * processFindingCoupleImages waits for.
     */
    private final BleManagerCallback bleManagerCallbacks = new BleWrapperCallback() {

        @Override
        public void onDeviceSearching() {
            RegulaLog.d("onDeviceSearching");
            setMessageTextOnUIThread(true, "Searching a torch...", SCREEN_CLEAR_DELAY_FOREVER);
        }

        @Override
        public void onDeviceStopSearching() {
            RegulaLog.d("onDeviceStopSearching");
            // Searching ended without a connection, so the help dialog is shown.
            if (!bleManager.isConnected()) {
                setMessageTextOnUIThread(true, getString(R.string.strLookingDocument), SCREEN_CLEAR_DELAY_FOREVER);
                showBTDeviceHelpDialog();
            }
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            RegulaLog.d("onDeviceConnecting");
            setMessageTextOnUIThread(true, "Connecting to torch...", SCREEN_CLEAR_DELAY_FOREVER);
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            RegulaLog.d("BLE has connected");

            setMessageTextOnUIThread(true, getString(R.string.strLookingDocument));

            // The dialog dismissal, icon colours and battery update run on HANDLER, and the
            // battery report goes through the same callback used for notifications.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible())
                        btDeviceHelpFragment.dismiss();
                    mBleStateRightIv.setColorFilter(Color.GREEN);
                    mBleStateLeftIv.setColorFilter(Color.GREEN);
                    mBleStateIv.setColorFilter(Color.GREEN);

                    if (bleManager != null) {
                        bleManagerCallbacks.onBatteryValueReceived(bleManager.getBatteryValue());
                    }
                }
            });
            setMessageTextOnUIThread(true, getString(R.string.strLookingDocument));
        }

        @Override
        public void onDeviceReady() {
            RegulaLog.d("BLE is ready");
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            RegulaLog.d("BLE has disconnected");
            showBTDeviceHelpDialog();

            // A disconnect cancels any half-done pair search and unlocks camera configuration if
            // it was locked.
            isReadyDetectUvL1Image = false;
            isReadyDetectUvL2Image = false;
            isReadyDetectWhiteL2Image = false;

            if (isCameraSettingsLocked) {
                cameraFragment.cameraConfigLocker(false, false);
            }

            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    mBleStateRightIv.setColorFilter(getResources().getColor(android.R.color.white));
                    mBatteryRightIv.setVisibility(View.INVISIBLE);

                    mBleStateLeftIv.setColorFilter(getResources().getColor(android.R.color.white));
                    mBatteryLeftIv.setVisibility(View.INVISIBLE);

                    mBleStateIv.setColorFilter(getResources().getColor(android.R.color.white));
                    mBatteryIv.setVisibility(View.INVISIBLE);
                }
            });
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice device) {
            RegulaLog.d("Connection loss");
            onDeviceDisconnected(device);
        }

        @Override
        public void onError(BluetoothDevice device, final String message, final int errorCode) {
            showBTDeviceHelpDialog();
            RegulaLog.d("onError: " + message);
        }

        @Override
        public void onBatteryValueReceived(final int batteryValue) {
            RegulaLog.d("onCharacteristicNotified battery level: " + batteryValue);
            // -1 is skipped, so the battery icons stay hidden until a real value arrives.
            if (batteryValue != -1) {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        mBatteryIv.setVisibility(View.VISIBLE);
                        mBatteryLeftIv.setVisibility(View.VISIBLE);
                        mBatteryRightIv.setVisibility(View.VISIBLE);

                        updateBatteryLevel(batteryValue, mBatteryIv);
                        updateBatteryLevel(batteryValue, mBatteryLeftIv);
                        updateBatteryLevel(batteryValue, mBatteryRightIv);
                    }
                });
            }
        }

        @Override
        public void onStartFlashing() {
            // A new flash clears all readiness flags so only frames from this sequence are
            // captured.
            isReadyDetectUvL1Image = false;
            isReadyDetectUvL2Image = false;
            isReadyDetectWhiteL2Image = false;
        }

        @Override
        public void onStartFlashingWithDelay() {
            isReadyDetectUvL1Image = true;
        }

        @Override
        public void onStopBeforeFinishFlashing() {
            // Configuration is locked again before the second UV frame is allowed.
            cameraFragment.cameraConfigLocker(true, false);
            isCameraSettingsLocked = true;
            isReadyDetectUvL2Image = true;
        }

        @Override
        public void onStopFlashingWithDelay() {
            isReadyDetectWhiteL2Image = true;
        }

    };

    /**
     * A confirmed single tap focuses at the touch point; a double tap keeps the default handling.
     */
    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onTapToFocus(e.getX(), e.getY());

            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }
    };


    private ScaleGestureDetector.SimpleOnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The pinch scale factor is turned into a zoom level, and the new ratio shows as
            // metadata.
            cameraFragment.setZoom(CameraZoomUtil.getZoomLevelByScaleFactor(cameraFragment, scaleGestureDetector.getScaleFactor()));
            updateMetadataTextView("Zoom: " + cameraFragment.getZoomRatio() + "x");
            return true;
        }
    };

    /**
     * Reapplies focus skipping and fixed FPS to the fragment; called for a new fragment and before
     * each camera switch.
     */
    protected void setCameraFragmentParameters() {
        if (cameraFragment == null)
            return;
        mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
        cameraFragment.setFixedFps(ProxyFunctionality.isUseAuthenticator());
    }

    /**
     * Layouts 1 and 2 use the landscape aspect ratio, anything else the portrait one.
     */
    protected double getFrameRatio(int layoutOrientation) {
        if (layoutOrientation == 1 || layoutOrientation == 2) {
            return ProxyParamsCustomization.getCameraFrameLandscapeAspectRatio(cropFrame, DocumentReader.Instance().processParams().doublePageSpread, selectedScenario);
        } else {
            return ProxyParamsCustomization.getCameraFramePortraitAspectRatio(cropFrame, DocumentReader.Instance().processParams().doublePageSpread, selectedScenario);
        }
    }

    /**
     * A negative multiplier keeps the custom labels at their layout positions; otherwise they are
     * offset by half the overlay size times the multiplier.
     */
    private void updateCustomStatusLabelPosition() {
        if (ProxyParamsCustomization.getCustomStatusPositionMultiplier() < 0) {
            return;
        }

        final double floatingInfoTop = (mOverlayFrameView.getMeasuredHeight() / 2d)
                * ProxyParamsCustomization.getCustomStatusPositionMultiplier();
        final double floatingInfoHorizontal = (mOverlayFrameView.getMeasuredWidth() / 2d)
                * ProxyParamsCustomization.getCustomStatusPositionMultiplier();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCustomLabelPortraitTv.getLayoutParams();
        params.topMargin = (int) floatingInfoTop;
        mCustomLabelPortraitTv.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) mCustomLabelLandscapeRightTv.getLayoutParams();
        params.rightMargin = (int) floatingInfoHorizontal;
        mCustomLabelLandscapeRightTv.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) mCustomLabelLandscapeLeftTv.getLayoutParams();
        params.leftMargin = (int) floatingInfoHorizontal;
        mCustomLabelLandscapeLeftTv.setLayoutParams(params);
    }

    /**
     * Metadata labels sit at 1.5 times half the overlay size: a 1920 tall overlay gives a top
     * margin of 1440.
     */
    private void updateMetadataLabelPosition() {
        final double floatingInfoTop = (mOverlayFrameView.getMeasuredHeight() / 2d) * 1.5;
        final double floatingInfoHorizontal = (mOverlayFrameView.getMeasuredWidth() / 2d) * 1.5;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMetaDataPortTv.getLayoutParams();
        params.topMargin = (int) floatingInfoTop;
        mMetaDataPortTv.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) mMetaDataClockTv.getLayoutParams();
        params.rightMargin = (int) floatingInfoHorizontal;
        mMetaDataClockTv.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) mMetaDataCounterTv.getLayoutParams();
        params.leftMargin = (int) floatingInfoHorizontal;
        mMetaDataCounterTv.setLayoutParams(params);
    }

    /**
     * Camera mode 2 selects the Camera2Fragment; any other mode the CameraFragment.
     */
    private RegCameraFragment getNewCameraFragment() {
        return ProxyFunctionality.getCameraMode() == 2 ? new Camera2Fragment() : new CameraFragment();
    }

    /**
     * Shows metadata in the current layout's view and hides it again SCREEN_CLEAR_DELAY after the
     * latest update.
     */
    private void updateMetadataTextView(String metadata) {
        if (!ProxyFunctionality.isDisplayMetaData())
            return;

        mCurrentMetadataTv.setVisibility(View.VISIBLE);
        mCurrentMetadataTv.setText(metadata);
        HANDLER.removeCallbacks(clearMetaDataTextRunnable);
        HANDLER.postDelayed(clearMetaDataTextRunnable, SCREEN_CLEAR_DELAY);
    }

    /**
     * Focuses only when auto focus exists and the tap lies strictly inside the overlay's clipping
     * rect. A yellow square marks the point, and the callback redraws it green on success or red
     * on failure.
     */
    private void onTapToFocus(float x, float y) {
        synchronized (mutex) {
            int focusX = (int) x;
            int focusY = (int) y;

            Point focusPointOnPreview = CameraUtil.getFocusPointOnPreview(new Point(focusX, focusY),
                    cameraFragment.getCameraOrientation(),
                    cameraFragment.getPreviewWidth(),
                    cameraFragment.getPreviewHeight());

            final int SQUARE_WIDTH = (int) this.getResources().getDimension(R.dimen.reg_auto_focus_square_size);

            if (!cameraFragment.checkIsAutoFocusAvailable()
                    || mOverlayFrameView.getClippingRect() == null
                    || !(focusY > mOverlayFrameView.getClippingRect().top) || !(focusY < mOverlayFrameView.getClippingRect().bottom)
                    || !(focusX > mOverlayFrameView.getClippingRect().left) || !(focusX < mOverlayFrameView.getClippingRect().right))
                return;

            mOverlayFocusView.setDrawingColor(Color.YELLOW);
            mOverlayFocusView.drawRect(focusX, focusY, SQUARE_WIDTH, SQUARE_WIDTH);

            RegulaLog.d("Focus point is: (" + focusPointOnPreview.x + ", " + focusPointOnPreview.y + ")");

            cameraFragment.autoFocus(focusPointOnPreview, new RegCameraFragment.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success) {
                    if (success) {
                        mOverlayFocusView.setDrawingColor(getResources().getColor(R.color.reg_green_ok));
                        mOverlayFocusView.drawRect(focusX, focusY, SQUARE_WIDTH, SQUARE_WIDTH, true);
                    } else {
                        mOverlayFocusView.setDrawingColor(getResources().getColor(R.color.reg_red_fail));
                        mOverlayFocusView.drawRect(focusX, focusY, SQUARE_WIDTH, SQUARE_WIDTH, true);
                    }
                }
            });
        }
    }

    /**
     * Closes the gate so no frame is recognised while the torch changes, flips it through the
     * torch button if needed, and after 300 ms reopens the gate and sets status 0.
     */
    private void controlWhiteLight(boolean turnOnWhiteLight) {
        recognitionTaskFrame(false);//lock all frames
        if (turnOnWhiteLight && !isLightOn) {
            mLightBtn.callOnClick();
        } else if (!turnOnWhiteLight && isLightOn) {
            mLightBtn.callOnClick();
        }
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                recognitionTaskFrame(true);//resume frame receiving
                mCurrentProcessingStatus = 0;
            }
        }, 300);
    }

    /**
     * Sizes an animation view to half the overlay's clipping rect, with width and height swapped
     * in landscape (an 800x500 rect gives 400x250 in portrait and 250x400 in landscape), then
     * scales it; without a clipping rect the size is left as is.
     */
    private void setImageViewParamsInsideFrame(ImageView holoAnimationIv, float scale) {
        float scaleD = getResources().getDisplayMetrics().density * getResources().getInteger(R.integer.reg_camera_distance);
        holoAnimationIv.setCameraDistance(scaleD);
        holoAnimationIv.setCameraDistance(scaleD);
        ViewGroup.LayoutParams params = holoAnimationIv.getLayoutParams();
        if (mOverlayFrameView.getClippingRect() != null) {
            if (mLayoutOrientation == 0) {
                params.height = mOverlayFrameView.getClippingRect().height() / 2;
                params.width = mOverlayFrameView.getClippingRect().width() / 2;
            } else {
                params.height = mOverlayFrameView.getClippingRect().width() / 2;
                params.width = mOverlayFrameView.getClippingRect().height() / 2;
            }
        }
        holoAnimationIv.setScaleX(scale);
        holoAnimationIv.setScaleY(scale);
        holoAnimationIv.setLayoutParams(params);
    }

    /**
     * Sizes the view to the full clipping rect, swapped in landscape, so it matches the drawn
     * frame.
     */
    private void setViewParamsInsideFrame(View frameView) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
        if (mOverlayFrameView.getClippingRect() != null) {
            if (mLayoutOrientation == 0) {
                params.height = mOverlayFrameView.getClippingRect().height();
                params.width = mOverlayFrameView.getClippingRect().width();
            } else {
                params.height = mOverlayFrameView.getClippingRect().width();
                params.width = mOverlayFrameView.getClippingRect().height();
            }
        }
        frameView.setLayoutParams(params);
    }

    private boolean isHologramAnimationShowing() {
        return mHoloAnimationSet.isRunning();
    }

    /**
     * Enables or disables capture, torch, swap, frame and focus controls together.
     */
    private void updateStateForCameraActions(boolean onOff) {
        mCaptureBtn.setEnabled(onOff);

        mLightBtn.setEnabled(onOff);

        mCameraSwapBtn.setEnabled(onOff);

        mChangeFrameBtn.setEnabled(onOff);

        mOverlayFocusView.setEnabled(onOff);
    }

    /**
     * Records the switch time, clears the torch flag and opens camera 2; the fragment calls
     * onCameraOpened again afterwards.
     */
    private void switchToIRCameraOnWP7() {
        startCameraSwitchTime = System.currentTimeMillis();
        isLightOn = false;
        setCameraFragmentParameters();
        cameraFragment.switchCamera(2);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named after fileName into the app's external "test"
     * folder, replacing an existing file.
     */
    private void saveBitmap(final Bitmap previewBitmap, String fileName) {
        File file = new File(this.getExternalFilesDir("test"), fileName + ".jpeg");

        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file.getPath());
            previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            RegulaLog.e("Exception in photoCallback", e);
        }
    }

    /**
     * Creates the results and graphic result when missing, adds a graphic field carrying the
     * source and field types, and saves the raw frame through Common.saveFrame under a name built
     * from them: 100 and 207 give "S_100F+207". The frame bytes are treated as NV21.
     */
    private void saveLastFrameToStorage(ImageData data, int eSource, int eField) {
        if (DocumentReader.Instance().documentReaderResults == null) {
            DocumentReader.Instance().documentReaderResults = new DocumentReaderResults();
        }
        if (DocumentReader.Instance().documentReaderResults.graphicResult == null) {
            DocumentReader.Instance().documentReaderResults.graphicResult= new DocumentReaderGraphicResult();
        }

        DocumentReaderGraphicField fieldValue = new DocumentReaderGraphicField();
        fieldValue.sourceType = eSource;
        fieldValue.fieldType = eField;

        YuvImage yuvImage = new YuvImage(data.getFrame().array(), ImageFormat.NV21,
                data.getImageParams().width, data.getImageParams().height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, data.getImageParams().width,
                data.getImageParams().height), 100, out);

        byte[] imageBytes = out.toByteArray();

        DocumentReader.Instance().documentReaderResults.graphicResult.fields.add(fieldValue);

        Common.saveFrame(getApplicationContext(), data.getFrame().array(),
                data.getImageParams().width, data.getImageParams().height,
                "S_" + eSource + "F+" + eField, true);
    }

    /**
     * Takes over the capture button in test scenarios. Test and Test2 keep the last frame as white
     * image, switch to series mode and start left infrared flashing on camera 2. Test3 keeps the
     * last frame and starts the UV/white sequence in status 6. Returns false for any other
     * scenario.
     */
    private boolean startTestScenario() {
        if (DocumentReader.Instance().processParams().scenario.equals("Test") || DocumentReader.Instance().processParams().scenario.equals("Test2")) {
            startFullAuthTime = System.currentTimeMillis();
            mWhiteL1Image = mLastReceivedFrame;
            mCurrentProcessingStatus = 0;
            skipTestScenario = true;
            selectedScenario.seriesProcessMode = true;
            captureMode = 0;
            bleManager.requestFlashingLeftIR();
            switchToIRCameraOnWP7();

            return true;
        } else if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {
            startFullAuthTime = System.currentTimeMillis();
            mWhiteL1Image = mLastReceivedFrame;
            mCurrentProcessingStatus = 6;
            captureMode = 0;
            skipTestScenario = true;
            selectedScenario.seriesProcessMode = true;
            startUVWhiteImageProcess();

            return true;
        }

        return false;
    }
}
