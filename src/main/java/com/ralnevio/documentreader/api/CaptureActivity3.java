/*
 * Runs a live camera capture screen that feeds preview frames to the document reader and reacts to
 * the status codes it returns. onCreate checks the launch intent and scenario and attaches a
 * camera fragment. onResume picks the layout orientation and builds the overlay UI fragment, and
 * frames are processed only after onUiReady has set isUiReady. onFrame keeps the newest frame
 * under the shared mutex and starts recognition on a background thread only when no task is
 * running. onCompleted stores the returned action as the processing status, then either chains the
 * stored frame, takes a still picture, moves to the next page or finishes through
 * handleCompletion. When a Bluetooth torch is used, its flashing callbacks fill UV, white and IR
 * image slots that are recognized together by recognizeSerialImages.
 */
package com.ralnevio.documentreader.api;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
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
import android.widget.RelativeLayout;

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
import com.ralnevio.common.video.Encoder;
import com.ralnevio.common.video.VideoEncoder;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IVideoEncoderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.ImageInputParam;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderScenarioFull;
import com.ralnevio.documentreader.api.results.DocumentReaderTextField;
import com.ralnevio.documentreader.api.results.DocumentReaderTextResult;
import com.ralnevio.documentreader.api.results.DocumentReaderValue;
import com.ralnevio.documentreader.api.results.ElementPosition;
import com.ralnevio.documentreader.api.utils.Common;
import com.ralnevio.documentreader.api.utils.RegFaceDetector;

import java.io.File;
import java.util.Arrays;

/**
 * Acts as its own recognition completion listener, camera callback target, overlay UI callback
 * target and sensor listener, so each recognition call below passes CaptureActivity3.this and its
 * results come back through onCompleted.
 */
public class CaptureActivity3 extends BTDeviceActivity implements CameraCallbacks, RglFragmentUi.UICallbacks, SensorEventListener, IDocumentReaderCompletion {

        /**
         * Threshold for the speed value worked out in onSensorChanged. A speed above 150 marks the
         * device as moving, and while frame validation is on, onFrame then drops every frame.
         */
        private final static int SHAKE_THRESHOLD = 150; // movement speed constant
        /**
         * Number of frames that onFrame drops after each camera open; onCameraOpened resets the
         * counter, so a camera switch again drops the first three frames.
         */
        private final static int SKIP_FRAMES_THRESHOLD = 3; // skip frame amount in OnFrame callback
        /**
         * onCompleted treats a document area below this value as too small, but only when the tilt
         * check at OBJ_ANGLE_MAX has passed, so a tilted small document gets only the tilt
         * message.
         */
        private final static int OBJ_AREA_MIN = 50;
        /**
         * onCompleted shows the hold-straight message when objIntAngleDev is above this value; an
         * angle of exactly 5 passes.
         */
        private final static int OBJ_ANGLE_MAX = 5;
        /**
         * Used for the frame highlight reset, the metadata text reset and the keep-still message
         * in onSensorChanged.
         */
        private final static int SCREEN_CLEAR_DELAY = 1000; //ms

        /**
         * Resolved from processParams().scenario in onCreate and again in onCameraOpened; the
         * activity finishes when it cannot be resolved, and later code reads its fields without a
         * null check.
         */
        private DocumentReaderScenarioFull selectedScenario;
        /**
         * Slots for the torch-assisted serial capture: white, UV and IR images.
         * processFindingCoupleImages and the status-9 branch of onFrame fill them;
         * startUVWhiteImageProcess and a status-6 result in onCompleted clear them.
         */
        private ImageData mWhiteL1Image = null;
        private ImageData mWhiteL2Image = null;
        private ImageData mUvL1Image = null;
        private ImageData mUvL2Image = null;
        private ImageData mIrLImage = null;
        private ImageData mIrRImage = null;
        private ImageData mIrFImage = null;
        private static final String UI_FRAGMENT_TAG = "uiFragmentTag";
        /**
         * Tag used in onCreate to find a camera fragment the fragment manager already holds, so a
         * recreated activity reuses it instead of adding a second one.
         */
        private static final String FRAGMENT_TAG = "cameraFragmentTag";
        /**
         * True while an assist or page-flip animation plays; onFrame ignores frames while it is
         * set.
         */
        private boolean animationShowing;
        /**
         * While set, setMessageText drops built-in texts for the main line so a custom status from
         * performCustomization stays visible; isCustomResultStatus does the same for the secondary
         * line.
         */
        private boolean isCustomStatus;
        private boolean isCustomResultStatus;
        private boolean mIsDeviceMoving;
        private boolean mIsHelpAnimationShowed;
        /**
         * Set when landscape is forced in onResume, so the first orientationChanged call rebuilds
         * the UI even when the worked-out orientation equals the current one.
         */
        private boolean mForceUpdateWhenLandscape;
        /**
         * Layout orientation index 0, 1 or 2, turned into degrees by
         * LayoutOrientation.getDegreeValue; it stays -1 only until onResume assigns it.
         */
        private int mCurrentOrientation = -1;
        /**
         * Last action code from the reader. onFrame branches on 0 for normal search, 1 for done, 6
         * for the flash sequence and 9 for the IR stage.
         */
        private int mCurrentProcessingStatus = 0;
        private int mSkippedFrames;
        /**
         * Angle that last triggered a UI rebuild; -1 marks the first reading, which always
         * rebuilds.
         */
        private int mPrevRotationAngle = -1;
        private boolean mIsSkipFocusingFrames;
        /**
         * Set when a still picture is taken, which makes handleCompletion skip the multi-page
         * continuation.
         */
        private boolean mIsImgCapture;
        private boolean mIsShowNextPageAnimation;
        private boolean mIsCameraOpened;
        /**
         * Remembered so that onUiReady shows the skip button again on a freshly built UI fragment.
         */
        private boolean showSkipBtn;
        private float last_x;
        private float last_y;
        private float last_z;
        /**
         * Last hologram tilt shown; onCompleted replays the animation only when the reported tilt
         * changes.
         */
        private int mHologramTiltType = 0;
        /**
         * Index into results.documentPosition for the page being read; showNextPageAnimation
         * increments it.
         */
        private int mCurrentDocPageIdx = 0;
        /**
         * Mode from the scenario. In mode 1 the capture button first only switches to mode 0; mode
         * 2 with a ready torch enables the manual white and UV capture.
         */
        private int captureMode;
        private int camCount;

        /**
         * Kept so that onUiReady restores the capture button on a rebuilt UI fragment.
         */
        private boolean mIsCaptureBtnVisible;

        private RelativeLayout mOverlayUIRoot;
        private RelativeLayout mCameraUi;
        private GestureDetector gestureDetector;
        private ScaleGestureDetector scaleGestureDetector;
        private RegFaceDetector faceDetector;

        private OrientationEventListener orientationEventListener;

        private RglFragmentUi uiFragment;

        /**
         * Static, so it is shared by every instance of this activity. It guards the stored frame,
         * the recognition flag, the processing status and the moving flag between the camera,
         * sensor and recognition threads.
         */
        private static final Object mutex = new Object();

        private long lastUpdate = 0; // time of last acceleration measurement

        /**
         * Set by onUiReady and cleared by replaceUiFragment and onDestroy. Frame storing, message
         * updates and completion handling all return early while it is false.
         */
        private boolean isUiReady;
        /**
         * True means no recognition is running, so the next frame may start one. Starting a task
         * clears it, and it is set again when a task ends without the stored frame being chained.
         */
        private boolean recognitionTaskFinishedWithoutFrame = true;
        /**
         * While true, a moving device or a focus change makes onFrame drop frames. It is cleared
         * during torch flashing and during the hologram light phase so that those frames are kept.
         */
        private boolean isFramesValidation = true;
        /**
         * Readiness flags raised by the torch flashing callbacks. They tell
         * processFindingCoupleImages which slot the current frame may fill; a disconnect lowers
         * all three.
         */
        private boolean isReadyDetectUvL1Image = false;
        private boolean isReadyDetectUvL2Image = false;
        private boolean isReadyDetectWhiteL2Image = false;
        private boolean isCameraSettingsLocked = false;
        /**
         * Raised for 100 ms after the first IR frame is stored, so onFrame drops the frames that
         * arrive right after the right IR flash is requested.
         */
        private boolean isSkipFrames = false;
        private boolean isLightOn;

        /**
         * Name of the crop frame. "none" turns off the region of interest and the change-frame
         * button, and "max" is the expanded state that the change-frame button switches to and
         * from.
         */
        private String mCropFrame;

        private SensorManager mSensorManager;
        private Sensor mLightSensor;
        private Sensor mRawAccelerometer;
        private Sensor mSensorAccelerometer;
        private DocumentReaderResults lastPageResults;
        /**
         * Start time of the last camera switch, logged in onCameraOpened and when the first IR
         * frame arrives.
         */
        private long startCameraSwitchTime = System.currentTimeMillis();
        /**
         * Time from startFullAuthTime to the second IR frame; onCompleted copies it into results
         * for status 9.
         */
        private long irElapsedTime = 0;
        private long startFullAuthTime;
        /**
         * Newest frame, replaced on every processed onFrame call. onCompleted reads it to chain
         * recognition after action 0, and recognitionTaskFrame drops it.
         */
        private ImageData mLastReceivedFrame = null;
        /**
         * Frame handed to the running recognition task. The flash sequence also uses it as the
         * white image of the first page.
         */
        private ImageData mInProcessFrame = null;

        private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Only confirmed single taps focus, so the first tap of a double tap does not
                // trigger a focus.
                onTapToFocus(e.getX(), e.getY());
                return super.onSingleTapConfirmed(e);
            }
        };

        private ScaleGestureDetector.SimpleOnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector1) {
                // The scale factor is relative to the previous scale event. Returning true makes
                // the detector measure the next factor from this event, so each event applies a
                // step of zoom.
                cameraFragment.setZoom(CameraZoomUtil.getZoomLevelByScaleFactor(cameraFragment, scaleGestureDetector1.getScaleFactor()));
                updateMetadataTextView("Zoom: " + cameraFragment.getZoomRatio() + "x");

                return true;
            }
        };

        /**
         * Posted by setMessageText with a delay to hide the secondary message line once its time
         * is up.
         */
        private final Runnable clearCurrentTextRunnable = new Runnable() {
            @Override
            public void run() {
                uiFragment.setMessageVisibility(false, View.INVISIBLE);
            }
        };

        /**
         * Delayed reset of the main line to the looking-for-document text after a timed message.
         */
        private final Runnable clearMainTextRunnable = new Runnable() {
            @Override
            public void run() {
                setMessageText(true, getString(R.string.strLookingDocument));
            }
        };

        /**
         * Restores the default frame color SCREEN_CLEAR_DELAY after onCompleted highlights the
         * frame.
         */
        private final Runnable clearFrameColor = new Runnable() {
            @Override
            public void run() {
                uiFragment.drawFrame(mCropFrame, ProxyParamsCustomization.getCameraFrameDefaultColor());
            }
        };

        private final Runnable clearMetaDataTextRunnable = new Runnable() {
            @Override
            public void run() {
                uiFragment.setMetaDataVisibility(false);
            }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            long time = System.currentTimeMillis();
            super.onCreate(savedInstanceState);

            Intent intent = getIntent();
            // Both extras default to true, so a launch intent without them passes these checks.
            // Each failure reports action 3 with an exception and closes the screen before any
            // layout is set.
            if (intent != null) {
                // check if app has permission here
                boolean hasPermission = intent.getBooleanExtra("PermissionGranted", true);
                if (!hasPermission) {
                    DocumentReader.Instance().notifyClient(3, new DocumentReaderException(1, getString(R.string.strApplicationDoNotHavePermission)));
                    finish();
                    return;
                }

                // check if any camera is available here
                boolean anyCameraAvailable = intent.getBooleanExtra("AnyCameraAvailable", true);
                if (!anyCameraAvailable) {
                    DocumentReader.Instance().notifyClient(3, new DocumentReaderException(1, getString(R.string.strCameraUnavailable)));
                    finish();
                    return;
                }
            }

            String scenarioName = DocumentReader.Instance().processParams().scenario;
            selectedScenario = DocumentReader.Instance().getScenario(scenarioName);

            int defCamId = ProxyFunctionality.getDefaultCamId(this, selectedScenario);

            setContentView(R.layout.reg_activity_capture_new);

            mOverlayUIRoot = (RelativeLayout) findViewById(R.id.overlayUi);
            mCameraUi = (RelativeLayout) findViewById(R.id.cameraUi);

            // An empty scenario name or a name the reader cannot resolve ends the screen with
            // error code 2.
            if (DocumentReader.Instance().processParams().getScenario().isEmpty() || selectedScenario == null) {
                DocumentReader.Instance().notifyClient(3, new DocumentReaderException(2, "Incorrect scenario name"));
                finish();
                return;
            }

            mCropFrame = ProxyFunctionality.getCameraFrame(selectedScenario, DocumentReader.Instance().processParams().isManualCropAvailable(), defCamId);
            captureMode = ProxyFunctionality.getCaptureMode(selectedScenario);

            faceDetector = new RegFaceDetector(getApplicationContext());

            // The light sensor and raw accelerometer are always looked up. Linear acceleration is
            // looked up only when motion control is on; otherwise it stays null, onCameraOpened
            // skips its registration and no movement check happens.
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if(mSensorManager != null) {
                mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                mRawAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if(ProxyFunctionality.isVideoCaptureMotionControl()) {
                    mSensorAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
                }
            }

            // Created here but enabled only in onResume, and only when dynamic orientation
            // detection applies.
            orientationEventListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    CaptureActivity3.this.orientationChanged(orientation);
                }
            };

            FragmentManager fragmentManager = getSupportFragmentManager();
            // A camera fragment found by tag is reused as is. Only a new fragment gets the default
            // camera id argument and the fixed-fps settings, while preview size and zoom are
            // applied to both.
            cameraFragment = (RegCameraFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            // Used for the swap button visibility and to wrap the camera id around in
            // cameraSwapBtnClick.
            camCount = Camera.getNumberOfCameras();

            if (cameraFragment == null) {
                cameraFragment = getNewCameraFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("cameraID", defCamId);
                cameraFragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .add(R.id.cameraUi, cameraFragment, FRAGMENT_TAG)
                        .commit();
                setCameraFragmentParameters();
            }

            cameraFragment.setPreviewSize(ProxyFunctionality.getPreviewWidth(), ProxyFunctionality.getPreviewHeight());
            cameraFragment.setZoomRation(ProxyFunctionality.getZoomFactor());

            gestureDetector = new GestureDetector(this, onGestureListener);
            scaleGestureDetector = new ScaleGestureDetector(this, onScaleGestureListener);

            RegulaLog.d("OnCreate finished, ms: " + (System.currentTimeMillis() - time));
        }

        @Override
        protected void onResume() {
            super.onResume();

            // Orientation codes from the global setting or the scenario map as 1 to index 0, 4 to
            // 2 and 3 to 1. For any other code, including 2, the accelerometer and orientation
            // listener decide when both are available, and the screen falls back to index 0
            // otherwise.
            boolean isRegisterOrientationReceiver = false;
            if (ProxyFunctionality.getOrientation() == 1 || selectedScenario.frameOrientation == 1) {
                mCurrentOrientation = 0;
                startVideoOrientation = 0;
            } else if (ProxyFunctionality.getOrientation() == 4 || selectedScenario.frameOrientation == 4) {
                mCurrentOrientation = 2;
                startVideoOrientation = 2;
            } else if (ProxyFunctionality.getOrientation() == 3 || selectedScenario.frameOrientation == 3) {
                mCurrentOrientation = 1;
                startVideoOrientation = 1;
            } else {
                // Code 2 presets index 2 and forces the first orientation callback to rebuild the
                // UI; orientationChanged then keeps the landscape index whenever it reads a
                // portrait angle.
                if (ProxyFunctionality.getOrientation() == 2 || selectedScenario.frameOrientation == 2) {
                    mCurrentOrientation = 2;
                    startVideoOrientation = 2;
                    mForceUpdateWhenLandscape = true;
                }

                if (mRawAccelerometer != null && orientationEventListener.canDetectOrientation()) {
                    isRegisterOrientationReceiver = true;
                    orientationEventListener.enable();
                } else {
                    mCurrentOrientation = 0;
                    startVideoOrientation = 0;
                }
            }

            // With dynamic detection the UI fragment is built later, from the first orientation
            // reading; otherwise it is built right away with the fixed orientation.
            if (isRegisterOrientationReceiver) {
                mSensorManager.registerListener(this, mRawAccelerometer, SensorManager.SENSOR_DELAY_UI);
            } else {
                replaceUiFragment();
            }

            // Recognition is unblocked, and any stored frame dropped, unless the Bluetooth help
            // dialog is on screen.
            if (btDeviceHelpFragment == null || !btDeviceHelpFragment.isVisible()) {
                recognitionTaskFrame(true);
            }
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Stops sensor and orientation callbacks, then blocks new recognition by clearing the
            // finished flag, so no frame starts a task while paused.
            unregisterAllListeners();
            recognitionTaskFrame(false);

            if (uiFragment != null) {
                uiFragment.toggleLoadingInd(false);
            }

            if (cameraFragment != null)
                cameraFragment.flashLight(false);

            // The torch is forced off on the camera, and the flag matches so that the icon chosen
            // in performCustomization shows it off after resuming.
            isLightOn = false;
            faceDetector.release();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (isUiReady && uiFragment != null)
                uiFragment.onDestroy();
            isUiReady = false;
            completeUsingBleDevice();
            if (faceDetector != null)
                faceDetector.onDestroy();
            faceDetector = null;
            // Removing every pending callback keeps delayed runnables from reaching UI fragments
            // after destruction.
            HANDLER.removeCallbacksAndMessages(null);
            gestureDetector = null;
            scaleGestureDetector = null;
            orientationEventListener = null;
        }

        @Override
        public void performCustomization() {
            if (uiFragment == null)
                return;

            // To show a custom status, the pending reset is cancelled, the custom flag is lowered
            // for a moment so setMessageText accepts the text, then raised again so built-in
            // messages cannot overwrite it. A null status just lowers the flag.
            String status = ProxyParamsCustomization.getStatus();
            if (status != null) {
                if (!isCustomStatus)
                    HANDLER.removeCallbacks(clearMainTextRunnable);
                isCustomStatus = false;
                setMessageText(true, status);
                isCustomStatus = true;
            } else {
                isCustomStatus = false;
            }

            status = ProxyParamsCustomization.getResultStatus();
            if (status != null) {
                if (!isCustomResultStatus)
                    HANDLER.removeCallbacks(clearCurrentTextRunnable);
                isCustomResultStatus = false;
                setMessageText(false, status);
                isCustomResultStatus = true;
            } else {
                isCustomResultStatus = false;
            }

            if (ProxyParamsCustomization.isShowStatusMessages()) {
                uiFragment.setMessageVisibility(true, View.VISIBLE);
            } else {
                uiFragment.setMessageVisibility(true, View.INVISIBLE);
            }

            // When result messages are turned off, the pending clear is cancelled as well so it
            // cannot act on the hidden line.
            if (!ProxyParamsCustomization.isShowResultStatusMessages()) {
                HANDLER.removeCallbacks(clearCurrentTextRunnable);
                uiFragment.setMessageVisibility(false, View.INVISIBLE);
            } else {
                uiFragment.setMessageVisibility(false, View.VISIBLE);
            }

            uiFragment.setMessageColor(true, ProxyParamsCustomization.getStatusTextColor());
            uiFragment.setMessageTypeface(true, ProxyParamsCustomization.getStatusTextFont());
            uiFragment.setMessageSize(true, ProxyParamsCustomization.getStatusTextSize());
            uiFragment.setMessageBackColor(true, ProxyParamsCustomization.getStatusBackgroundColor(this));

            uiFragment.setMessageColor(false, ProxyParamsCustomization.getResultStatusTextColor());
            uiFragment.setMessageTypeface(false, ProxyParamsCustomization.getResultStatusTextFont());
            uiFragment.setMessageSize(false, ProxyParamsCustomization.getResultStatusTextSize());
            uiFragment.setMessageBackColor(false, ProxyParamsCustomization.getResultStatusBackgroundColor(this));

            uiFragment.setMultipageButtonBackgroundColor(ProxyParamsCustomization.getMultipageButtonBackgroundColor(this));
            uiFragment.setProgressBarColor(ProxyParamsCustomization.getActivityIndicatorColor(this));

            uiFragment.setStatusPositionMultiplier(ProxyParamsCustomization.getStatusPositionMultiplier());
            uiFragment.setResultStatusPositionMultiplier(ProxyParamsCustomization.getResultStatusPositionMultiplier());

            uiFragment.setBorderBackgroundImage(ProxyParamsCustomization.getBorderBackgroundImage(this));
            uiFragment.setCustomStatusText(ProxyParamsCustomization.getCustomLabelStatus());
            uiFragment.setCustomStatusPositionMultiplier(ProxyParamsCustomization.getCustomStatusPositionMultiplier());
            // The background mask is shown only when the scenario and current camera allow it;
            // otherwise alpha 0 hides it.
            uiFragment.setBackgroundMaskAlpha(ProxyParamsCustomization.isShowBackgroundMask(selectedScenario, cameraFragment.getCamId()) ? ProxyParamsCustomization.getBackgroundMaskAlpha() : 0);

            uiFragment.setCameraFrameCornerRadius(ProxyParamsCustomization.getCameraFrameCornerRadius());
            uiFragment.setCameraFrameLineCap(ProxyParamsCustomization.getCameraFrameLineCap());
            uiFragment.setCameraFrameOffsetWidth(ProxyParamsCustomization.getCameraFrameOffsetWidth());
            uiFragment.setCameraFrameVerticalPositionMultiplier(ProxyParamsCustomization.getCameraFrameVerticalPositionMultiplier());
            uiFragment.setCameraFrameBorderWidth(ProxyParamsCustomization.getCameraFrameBorderWidth(this));
            uiFragment.setCameraFrameShapeType(ProxyParamsCustomization.getCameraFrameShapeType());
            uiFragment.setCameraFrameLineLength(ProxyParamsCustomization.getCameraFrameLineLength(this));

            uiFragment.setCloseBtnImageDrawable(ProxyParamsCustomization.getCloseButtonDrawable(this));
            uiFragment.setCameraSwapBtnImageDrawable(ProxyParamsCustomization.getCameraSwitchButtonDrawable(this));

            if(isLightOn)
                uiFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOnDrawable(this));
            else
                uiFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOffDrawable(this));

            uiFragment.setChangeFrameBtnImageDrawable(getFrameButtonImageResource(mCropFrame));
            uiFragment.setCaptureBtnImageDrawable(ProxyParamsCustomization.getCaptureButtonDrawable(this));
            uiFragment.setToolbarHeight((int) ProxyParamsCustomization.getToolbarSize(this));
        }

        @Override
        public void onCameraOpened(boolean isPermissionGranted) {
            // Runs after every open, including camera switches, so the skip counter and frame
            // skipping are reset for the new stream.
            RegulaLog.d("switch camera, ms: " + (System.currentTimeMillis() - startCameraSwitchTime));
            mSkippedFrames = 0;
            isSkipFrames = false;

            if (!isPermissionGranted) {
                faceDetector.release();
                DocumentReader.Instance().notifyClient(3, new DocumentReaderException(1, getString(R.string.strApplicationDoNotHavePermission)));
                CaptureActivity3.this.finish();
                return;
            }

            int camId = cameraFragment.getCamId();
            // The crop frame is worked out again because it depends on the camera id, which a
            // switch changes.
            mCropFrame = ProxyFunctionality.getCameraFrame(selectedScenario, DocumentReader.Instance().processParams().isManualCropAvailable(), camId);

            if (DocumentReader.Instance().processParams().scenario.isEmpty()) {
                finish();
                return;
            }

            selectedScenario = DocumentReader.Instance().getScenario(DocumentReader.Instance().processParams().scenario);

            if (selectedScenario == null) {
                finish();
                return;
            }

            mIsCameraOpened = true;

            // Sensors are registered only once the camera is open; unregisterAllListeners removes
            // them again on pause and capture.
            if (mSensorAccelerometer != null && mSensorManager != null)
                mSensorManager.registerListener(this, mSensorAccelerometer, SensorManager.SENSOR_DELAY_UI);

            if (mLightSensor != null && mSensorManager != null)
                mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);

            // The camera open and the UI fragment can become ready in either order. When the UI is
            // already ready, onUiReady is run again here so the overlay gets the new camera's
            // preview geometry.
            if (isUiReady)
                onUiReady();
        }

        @Override
        public void onUiReady() {
            // Without a scenario or UI fragment nothing is set up and isUiReady stays false, so
            // onFrame keeps ignoring frames.
            if (selectedScenario == null || uiFragment == null)
                return;

            setupVideoEncoderSettings();
            RglFragmentUi uiFragment = this.uiFragment;

            isUiReady = true;
            animationShowing = false;

            performCustomization();

            // Fit-into-frame mode asks the user to place the document. Otherwise the looking
            // message is shown unless a torch is needed and not yet connected, in which case the
            // Bluetooth callbacks set the text.
            if (ProxyFunctionality.isFitDocumentIntoFrame(captureMode))
                setMessageText(true, getString(R.string.strPlaceDocumentInFrame));
            else if (!shouldUseBleDevice() || bleManager != null && bleManager.isConnected())
                setMessageText(true, getString(R.string.strLookingDocument));

            uiFragment.setSelectedScenario(selectedScenario);
            uiFragment.setDoublePageSpread(DocumentReader.Instance().processParams().doublePageSpread);

            // Preview size and frame drawing need the opened camera; if it is not open yet,
            // onCameraOpened calls this method again later. The help animation plays at most once
            // per activity because the flag records that it was shown.
            if (mIsCameraOpened) {
                uiFragment.setCameraPreviewSize(cameraFragment.getCameraOrientation(), cameraFragment.getPreviewHeight(), cameraFragment.getPreviewWidth());
                uiFragment.setIsFullScreenPreview(cameraFragment.isFullScreenPreview());
                uiFragment.drawFrame(mCropFrame, ProxyParamsCustomization.getCameraFrameDefaultColor());
                if (ProxyParamsCustomization.isShowHelpAnimation() && !mIsHelpAnimationShowed) {
                    mIsHelpAnimationShowed = uiFragment.showAssistAnimation(ProxyParamsCustomization.getHelpAnimationImage(this, selectedScenario), ProxyParamsCustomization.getHelpAnimationImageScaleType(), ProxyParamsCustomization.getHelpAnimationImageMatrix());
                }
            }

            if(showSkipBtn)
                uiFragment.showSkipPageBtn();

            // The capture button appears after a delay in seconds from start;
            // setUpHandlerForShowCaptureButton converts it to milliseconds.
            if (ProxyFunctionality.isShowCaptureButton(shouldUseBleDevice(), selectedScenario.seriesProcessMode)) {
                setUpHandlerForShowCaptureButton(ProxyFunctionality.getShowCaptureButtonDelayFromStart(selectedScenario.seriesProcessMode));
            }

            // The swap button is useful only with more than one camera.
            uiFragment.setCameraSwapBtnVisible(ProxyFunctionality.isShowCameraSwitchButton() && camCount > 1);
            uiFragment.setLightBtnVisible(cameraFragment.checkIfTorchAvailable() && ProxyFunctionality.isShowTorchButton());
            uiFragment.setCloseBtnVisible(ProxyFunctionality.isShowCloseButton());
            uiFragment.setChangeFrameBtnVisible(ProxyFunctionality.isShowChangeFrameButton() && !mCropFrame.equals("none"));
            uiFragment.setCaptureBtnVisible(mIsCaptureBtnVisible);

            if (shouldUseBleDevice()) {
                uiFragment.setBleUiVisible(true);

                // A connected torch shows a green state; the battery view is left out on devices
                // for which CameraUtil.isWP7Device returns true.
                if (bleManager != null && bleManager.isConnected()) {
                    this.uiFragment.setBleStateColor(Color.GREEN);

                    if (!CameraUtil.isWP7Device()) {
                        this.uiFragment.setBatteryVisible(true);
                        this.uiFragment.updateBatteryLevel(bleManager.getBatteryValue());
                    }

                } else {
                    this.uiFragment.setBleStateColor(Color.WHITE);
                }
            } else {
                uiFragment.setBleUiVisible(false);
            }

            // Does nothing unless a page change is pending, as after the camera switch back from
            // the IR camera in handleCompletion.
            showNextPageAnimation();
        }

        @Override
        protected BleManagerCallback getBleManagerCallbacks() {
            return bleManagerCallbacks;
        }

        @Override
        protected boolean shouldUseBleDevice() {
            // True only when authenticator use is enabled and the scenario asks for the UV torch;
            // most of the Bluetooth logic in onFrame and onUiReady depends on it.
            return ProxyFunctionality.isUseAuthenticator() && selectedScenario.uvTorch;
        }

        @Override
        public void onButtonClicked(int id) {
            // Skip ends with action 1 using the results of the last finished page, while close
            // reports action 2. Both first complete the video encoder, and close also sets
            // videoStatus to 1.
            if (id == R.id.skipPageBtn) {
                completeVideoEncoder();
                DocumentReader.Instance().documentReaderResults = lastPageResults;
                DocumentReader.Instance().notifyClient(1, null);
                CaptureActivity3.this.finish();
            } else if (id == R.id.swapCameraBtn) {
                cameraSwapBtnClick();
            } else if (id == R.id.captureBtn) {
                captureBtnClick();
            } else if (id == R.id.exitBtn) {
                RegulaLog.d("Click on close button");
                videoStatus = 1;
                completeVideoEncoder();
                DocumentReader.Instance().documentReaderResults = lastPageResults;
                DocumentReader.Instance().notifyClient(2, null);
                CaptureActivity3.this.finish();
            } else if (id == R.id.lightBtn) {
                lightBtnClick();
            } else if (id == R.id.changeFrameBtn) {
                changeFrameBtnClick();
            }
        }

        /**
         * Switches between "max" and the scenario's default frame; the draw call passes -1 as the
         * color.
         */
        private void changeFrameBtnClick() {
            String frame;
            if (mCropFrame.equals("max")) {
                frame = ProxyFunctionality.getDefaultCameraFrame(selectedScenario, DocumentReader.Instance().processParams().isManualCropAvailable());
            } else {
                frame = "max";
            }

            mCropFrame = frame;
            uiFragment.setChangeFrameBtnImageDrawable(getFrameButtonImageResource(mCropFrame));
            uiFragment.drawFrame(mCropFrame, -1);
        }

        private void lightBtnClick() {
            isLightOn = !isLightOn;
            cameraFragment.flashLight(isLightOn);
            if(isLightOn)
                uiFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOnDrawable(this));
            else
                uiFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOffDrawable(this));
        }

        private void cameraSwapBtnClick() {
            // Steps to the next camera id and wraps to 0; with two cameras, id 1 becomes 2, which
            // is not below camCount 2, so camera 0 is chosen.
            int camId = cameraFragment.getCamId() + 1;
            switchToCamera(camId >= camCount ? 0 : camId);
            // switchToCamera clears isLightOn, so the icon is reset to the off image.
            uiFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOffDrawable(this));
        }

        private void captureBtnClick() {

            // In mode 1 the first press only turns on automatic search (mode 0) and changes the
            // prompt; no picture is taken.
            if (captureMode == 1) {
                captureMode = 0;
                setMessageText(true, getString(R.string.strLookingDocument));
            } else {
                // Buttons and sensors are turned off first so that rotation or a second press
                // cannot interfere with the capture.
                disableUI();
                mIsImgCapture = true;
                // With a ready torch in mode 2, status 6 makes the next frames run the flash
                // sequence in onFrame, and the last preview frame becomes the white image of the
                // first page.
                if (isManualWhiteUvProcess()) {
                    mCurrentProcessingStatus = 6;
                    mInProcessFrame = mLastReceivedFrame;
                } else {
                    cameraFragment.takePicture(new RegCameraFragment.ShutterCallback() {
                        @Override
                        public void onShutter() {
                            blinkOnShutter();
                        }
                    }, new RegCameraFragment.PictureCallback() {
                        @Override
                        public void onPictureTaken(final Bitmap bmp) {
                            // A set captureButtonScenario overrides the active scenario for this
                            // still picture; processPictureTaken switches it back after
                            // recognition.
                            String captureButtonScenario = DocumentReader.Instance().processParams().getScenario();
                            if (DocumentReader.Instance().processParams().captureButtonScenario != null) {
                                captureButtonScenario = DocumentReader.Instance().processParams().captureButtonScenario;
                            }

                            processPictureTaken(bmp, captureButtonScenario);
                        }
                    });
                }
            }
        }

        protected void setCameraFragmentParameters() {
            if (cameraFragment == null)
                return;

            mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
            // Fixed fps is requested only when authenticator use is enabled.
            cameraFragment.setFixedFps(ProxyFunctionality.isUseAuthenticator());
        }

        private void switchToCamera(int camId) {
            // onCameraOpened logs the time from this stamp. The torch flag is reset because the
            // switched camera's torch is not turned on here.
            startCameraSwitchTime = System.currentTimeMillis();
            isLightOn = false;
            setCameraFragmentParameters();
            cameraFragment.switchCamera(camId);
        }

        @Override
        public void onFragmentTouchEvent(MotionEvent event) {
            // Pinch zoom is handled only when the camera supports it and zoom is enabled; taps
            // always reach the gesture detector for focus.
            if (ProxyFunctionality.isZoomEnabled(cameraFragment.isZoomSupported()) && scaleGestureDetector != null)
                scaleGestureDetector.onTouchEvent(event);

            if (gestureDetector != null)
                gestureDetector.onTouchEvent(event);
        }

        @Override
        public void onAnimationShowing(final boolean isShowing) {
            animationShowing = isShowing;
            // When an animation ends, the current orientation is fed back through
            // orientationChanged.
            if (!isShowing)
                orientationChanged(LayoutOrientation.getDegreeValue(mCurrentOrientation));
        }

        @Override
        public void onFrame(final byte[] data) {

            // Every frame goes to the video encoder before any filtering, so skipped and ignored
            // frames are still recorded.
            addFrameToEncoder(data);

            if (mSkippedFrames < SKIP_FRAMES_THRESHOLD) {
                RegulaLog.d("Skipping frame " + mSkippedFrames + " of " + SKIP_FRAMES_THRESHOLD);
                synchronized (mutex) {
                    mSkippedFrames++;
                }
                return;
            }

            // A focus change drops the frame only while frame validation is on; during flashing
            // such frames are still used.
            if (mIsSkipFocusingFrames && cameraFragment.isFocusMoving()) {
                if(isFramesValidation) {
                    RegulaLog.d("Focusing pause, ignoring");
                    return;
                }
            }

            if(isSkipFrames)
                return;

            if (!isUiReady) return;

            if (cameraFragment.isExposureStable()) {
                RegulaLog.d("exposure stable");
            }

            // The newest frame is always stored first, so onCompleted can chain it even when this
            // call processes nothing; generateImageData returns null when the UI or camera view is
            // missing.
            synchronized (mutex) {
                mLastReceivedFrame = generateImageData(data, 0, 0, 0);
                RegulaLog.d("onFrame: last frame saved to memory");
            }

            // In fit-into-frame mode with status 0 frames are only stored; processing begins once
            // another status, for example 6 from the capture button, is set.
            if (!ProxyFunctionality.isFitDocumentIntoFrame(captureMode) || this.mCurrentProcessingStatus != 0) {
                RegulaLog.d("Frame arrived from Fragment");

                if (mCurrentProcessingStatus == 1) {
                    RegulaLog.d("onFrame: Preview frame when completed already, ignoring");
                    return;
                }

                if (mIsDeviceMoving && isFramesValidation) {
                    RegulaLog.d("onFrame: Device is moving, ignoring");
                    return;
                }

                if (animationShowing) {
                    RegulaLog.d("onFrame: Animation pause, ignoring");
                    return;
                }

                // check ble
                if (shouldUseBleDevice()) {

                    // With a torch required, frames wait while the device is searched for or while
                    // the connection state is 0 or 1. In status 6 with state 2 and an idle torch,
                    // an incomplete UV pair starts the flash sequence and this frame is not used.
                    if(bleManager == null)
                        return;

                    if (isSearchBTDevice()) {
                        RegulaLog.d("Searching BLE device, pausing");
                        return;
                    }
                    if (bleManager.getConnectionState() == 1 || bleManager.getConnectionState() == 0) {
                        RegulaLog.d("BLE device is connecting, pausing");
                        return;
                    }
                    if ((mCurrentProcessingStatus == 6 && bleManager.getConnectionState() == 2 && !bleManager.isFlashing() && !bleManager.isCommandWriting())) {
                        if (mUvL1Image == null || mUvL2Image == null) {
                            startUVWhiteImageProcess();
                            return;
                        }
                    }
                }

                // Frames are used only after the camera fragment reports that both its resolution
                // and settings updates are done.
                if (cameraFragment.isUpdateResolutionCompleted() && cameraFragment.isUpdateSettingsCompleted()) {

                    if (mCurrentProcessingStatus == 6) {
                        // The current frame goes into whichever slot is ready; only when both UV
                        // images and the second white image exist, and no task runs, is the set
                        // recognized. On isWP7Device hardware it moves on to the IR stage (status
                        // 9) on camera 2 instead.
                        if (processFindingCoupleImages(data) && recognitionTaskFinishedWithoutFrame) {
                            mWhiteL1Image = mInProcessFrame;
                            if (CameraUtil.isWP7Device()) {
                                mCurrentProcessingStatus = 9;
                                // For scenario Test3 the latest frame becomes the white image and
                                // a full IR flash is requested; other scenarios request the left
                                // IR flash first.
                                if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {
                                    mWhiteL1Image = mLastReceivedFrame;
                                    bleManager.requestFlashingFullIR();
                                } else {
                                    bleManager.requestFlashingLeftIR();
                                }
                                switchToCamera(2);
                            } else {
                                uiFragment.toggleLoadingInd(true);
                                recognizeSerialImages(mInProcessFrame, mUvL1Image, mUvL2Image, mWhiteL2Image);
                            }
                            isFramesValidation = true;
                        }
                    } else if (mCurrentProcessingStatus == 0) {
                        // On an infrared camera with scenario Test or Test2, a plain frame ends
                        // the session at once. The result gets a single text field, type 0x19,
                        // whose value is the time since startFullAuthTime, reported as action 1.
                        if (ProxyFunctionality.isInfraredCamera(cameraFragment.getCamId()) && (DocumentReader.Instance().processParams().scenario.equals("Test") || DocumentReader.Instance().processParams().scenario.equals("Test2"))) {

                            mCurrentProcessingStatus = 1;
                            long time = System.currentTimeMillis();
                            String text = "Time: " + (time - startFullAuthTime) + " ms";
                            DocumentReader.Instance().documentReaderResults.textResult = new DocumentReaderTextResult();
                            DocumentReaderTextField field = new DocumentReaderTextField();
                            field.fieldType = 0x19;

                            DocumentReaderValue value = new DocumentReaderValue();
                            value.sourceType = 3;
                            value.value = text;

                            field.values.add(value);
                            DocumentReader.Instance().documentReaderResults.textResult.fields.add(field);

                            DocumentReader.Instance().notifyClient(1, null);
                            finish();
                            return;

                        } else {
                            // Normal path: recognition starts only when no task is running;
                            // otherwise the stored frame waits for onCompleted to chain it.
                            if (recognitionTaskFinishedWithoutFrame) {
                                RegulaLog.d("onFrame: starting frame processing from camera");
                                recognizeImageProcessing(mLastReceivedFrame);
                            }
                        }

                    } else if (ProxyFunctionality.isInfraredCamera(cameraFragment.getCamId()) && (mCurrentProcessingStatus == 9)) {
                        // Test3 ends at the IR stage with the same timing field, after turning the
                        // torch off and closing the camera.
                        if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {

                            mCurrentProcessingStatus = 1;
                            long time = System.currentTimeMillis();
                            String text = "Time: " + (time - startFullAuthTime) + " ms";

                            DocumentReader.Instance().documentReaderResults.textResult = new DocumentReaderTextResult();
                            DocumentReaderTextField field = new DocumentReaderTextField();
                            field.fieldType = 0x19;

                            DocumentReaderValue value = new DocumentReaderValue();
                            value.sourceType = 3;
                            value.value = text;

                            field.values.add(value);
                            DocumentReader.Instance().documentReaderResults.textResult.fields.add(field);

                            bleManager.requestTurnOffAll();
                            cameraFragment.closeCamera();
                            DocumentReader.Instance().notifyClient(1, null);
                            finish();
                            return;

                        } else {
                            // The first IR frame is tagged as the left image and the right IR
                            // flash is requested; the 100 ms skip keeps the next frames from being
                            // stored before that flash.
                            if (mIrLImage == null) {
                                RegulaLog.d("first IR frame, ms: " + (System.currentTimeMillis() - startCameraSwitchTime));
                                cameraFragment.cameraConfigLocker(false, true);
                                mIrLImage = mLastReceivedFrame;
                                mIrLImage.getImageParams().lightType = 8;
                                bleManager.requestFlashingRightIR();
                                isSkipFrames = true;
                                HANDLER.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isSkipFrames = false;
                                    }
                                }, 100);

                            } else if (mIrRImage == null) {
                                // The second IR frame completes the set. Elapsed time is saved for
                                // onCompleted, the camera is unlocked, the torch turned off and
                                // all six images are recognized in one call.
                                irElapsedTime = System.currentTimeMillis() - startFullAuthTime;
                                String detail = "Time: " + irElapsedTime + " ms";
                                RegulaLog.d("FullAuth time: " + detail);

                                mIrRImage = mLastReceivedFrame;
                                mIrRImage.getImageParams().lightType = 16;
                                isSkipFrames = true;
                                uiFragment.toggleLoadingInd(true);
                                if (cameraFragment != null) {
                                    cameraFragment.cameraConfigLocker(false, false);
                                    isCameraSettingsLocked = false;
                                    bleManager.requestTurnOffAll();
                                }

                                recognizeSerialImages(mWhiteL1Image, mUvL1Image, mUvL2Image, mWhiteL2Image, mIrLImage, mIrRImage);
                            }
                        }

                    }
                }
            }
        }

        private void processPictureTaken(final Bitmap bmp, String scenario) {
            if (!isUiReady) return;

            // The still picture is described with image format 254 and the bitmap size, plus the
            // crop region mapped from the overlay.
            ImageInputParam input = getParams(mCropFrame, bmp.getWidth(), bmp.getHeight(), 254);
            updateImageInputParamsWithFramePosition(input);
            final String prevScenario = DocumentReader.Instance().processParams().getScenario();

            DocumentReader.Instance().processParams().setScenario(scenario);

            DocumentReader.Instance().recognizeImage(bmp, input, new IDocumentReaderCompletion() {
                @Override
                public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
                    // The previous scenario is restored only when captureButtonScenario was set,
                    // which is the only case in which captureBtnClick changes it.
                    if (DocumentReader.Instance().processParams().captureButtonScenario != null) {
                        DocumentReader.Instance().processParams().setScenario(prevScenario);
                    }

                    // Below API 19 the bitmap is recycled once recognition is done.
                    if (Build.VERSION.SDK_INT < 19) {
                        bmp.recycle();
                    }

                    handleCompletion(results);
                }
            });
        }

        private boolean processFindingCoupleImages(byte[] data) {
            // During flashing the first UV frame is taken once its flag is up, as light type 128
            // with exposure stage 0, and camera settings are unlocked. The second UV frame uses
            // exposure stage 1 and clears the white slot, so the white image is always taken after
            // it.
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
            } else {
                // Once flashing stops and its flag is up, the white frame is stored with light
                // type 6 and exposure stage 1; every slot here uses page index 0.
                if (isReadyDetectWhiteL2Image && mWhiteL2Image == null) {
                    RegulaLog.d("processFindingCoupleImages: Stored White with pageIndex: 1");
                    mWhiteL2Image = generateImageData(data, 6, 0, 1);
                }
            }

            // True only when both UV images and the second white image are present.
            return !(mUvL1Image == null || mUvL2Image == null || mWhiteL2Image == null);
        }

        private void recognizeSerialImages(final ImageData... serialImageData) {
            RegulaLog.d("recognizeSerialImages: starting recognizing serial images");

            // Only one recognition task runs at a time; a call while one is busy is dropped.
            if (!recognitionTaskFinishedWithoutFrame) {
                return;
            }

            recognitionTaskFinishedWithoutFrame = false;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // On a worker thread, each frame is turned into a CoreImageData with its
                    // bytes, size, page, light, exposure and type. Face metadata is worked out per
                    // image, so the value left in processParams comes from the last image.
                    CoreImageData[] coreImageData = new CoreImageData[serialImageData.length];

                    for (int i = 0; i < serialImageData.length; i++) {
                        CoreImageData coreData = new CoreImageData();
                        coreData.imgBytes = serialImageData[i].getFrame().array();
                        coreData.height = serialImageData[i].getImageParams().height;
                        coreData.width = serialImageData[i].getImageParams().width;
                        coreData.pageIndex = serialImageData[i].getPageIndex();
                        coreData.light = serialImageData[i].getImageParams().lightType;
                        coreData.exposure = serialImageData[i].getExposure();
                        coreData.type = serialImageData[i].getImageParams().type;
                        coreImageData[i] = coreData;

                        ImageInputParam cImageParam = serialImageData[i].getImageParams();

                        DocumentReader.Instance().processParams().faceMetaData = selectedScenario.faceExt
                                ? faceDetector.getFaceMetadata(cameraFragment.getByteBuffer(serialImageData[i].getFrame().array()), cImageParam.width, cImageParam.height, cImageParam.format, serialImageData[i].getFaceRotation(), 0)
                                : null;
                    }

                    // The first image's parameters drive the whole batch; ppmIn is carried over
                    // from earlier results when there are any.
                    ImageInputParam input = serialImageData[0].getImageParams();
                    if (DocumentReader.Instance().documentReaderResults != null) {
                        input.ppmIn = DocumentReader.Instance().documentReaderResults.ppmIn;
                    }
                    input.uvTorchEnabled = isUVTorchReady();

                    // The manual white and UV mode uses the image-frame entry point; the automatic
                    // sequence uses the video-frame one. Both report back to onCompleted.
                    if (isManualWhiteUvProcess()) {
                        DocumentReader.Instance().recognizeImageFrame(coreImageData, input, CaptureActivity3.this);
                    } else {
                        DocumentReader.Instance().recognizeVideoFrame(coreImageData, input, CaptureActivity3.this);
                    }
                }
            }).start();
        }

        /**
         * Drops the stored frame and sets whether a new task may start: true lets the next onFrame
         * start one, false blocks recognition.
         */
        private void recognitionTaskFrame(boolean recognitionTaskFinishedWithoutFrame) {
            RegulaLog.d("Recognition task frame finished without frame: " + recognitionTaskFinishedWithoutFrame);

            synchronized (mutex) {
                mLastReceivedFrame = null;
                this.recognitionTaskFinishedWithoutFrame = recognitionTaskFinishedWithoutFrame;
            }
        }

        /**
         * Torch callbacks change the texts through HANDLER posts and drive the flash sequence by
         * raising the readiness flags.
         */
        private final BleManagerCallback bleManagerCallbacks = new BleWrapperCallback() {
            @Override
            public void onDeviceSearching() {
                RegulaLog.d("onDeviceSearching");
                setMessageTextOnUIThread(true, "Searching a torch...");
            }

            @Override
            public void onDeviceStopSearching() {
                RegulaLog.d("onDeviceStopSearching");

                // A search that ends without a connection resets the prompt and offers the
                // Bluetooth help dialog.
                if (bleManager.isConnected()) return;

                setMessageTextOnUIThread(true, getString(R.string.strLookingDocument));
                showBTDeviceHelpDialog();
            }

            @Override
            public void onDeviceConnecting(BluetoothDevice leDevice) {
                RegulaLog.d("onDeviceConnecting");
                setMessageTextOnUIThread(true, "Connecting to torch...");
            }

            @Override
            public void onDeviceConnected(BluetoothDevice leDevice) {
                RegulaLog.d("BLE has connected");
                setMessageTextOnUIThread(true, getString(R.string.strLookingDocument));

                CaptureActivity3.this.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // Connection dismisses the help dialog, colors the state green and pushes
                        // the current battery level through this same callback, except on
                        // isWP7Device hardware.
                        if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible()) {
                            btDeviceHelpFragment.dismiss();
                        }

                        if (isUiReady) {
                            uiFragment.setBleStateColor(Color.GREEN);
                        }
                        if (bleManager != null && !CameraUtil.isWP7Device()) {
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
            public void onDeviceDisconnected(BluetoothDevice leDevice) {
                RegulaLog.d("BLE has disconnected");
                showBTDeviceHelpDialog();
                // A drop in the middle of a sequence lowers every readiness flag so no more slots
                // are filled, and releases a camera lock if one is held; the lock flag itself is
                // left set.
                isReadyDetectUvL1Image = false;
                isReadyDetectUvL2Image = false;
                isReadyDetectWhiteL2Image = false;

                if (isCameraSettingsLocked) {
                    cameraFragment.cameraConfigLocker(false, false);
                }

                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isUiReady) {
                            uiFragment.setBleStateColor(Color.WHITE);
                            uiFragment.setBatteryVisible(false);
                        }
                    }
                });
            }

            @Override
            public void onLinkLossOccurred(BluetoothDevice leDevice) {
                RegulaLog.d("Connection loss");

                onDeviceDisconnected(leDevice);
            }

            @Override
            public void onError(BluetoothDevice leDevice, final String message, final int errorCode) {
                showBTDeviceHelpDialog();
                RegulaLog.d("onError: " + message);
            }

            @Override
            public void onBatteryValueReceived(final int batteryValue) {
                RegulaLog.d("onCharacteristicNotified battery level: " + batteryValue);

                // A battery value of -1 is ignored.
                if (batteryValue == -1) return;

                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isUiReady) {
                            uiFragment.updateBatteryLevel(batteryValue);
                        }
                    }
                });
            }

            @Override
            public void onStartFlashing() {
                // Order of one flash cycle: the start lowers all flags, the delayed start allows
                // the first UV frame, the stop before finish locks the camera and allows the
                // second UV frame, and the delayed stop allows the white frame.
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
                cameraFragment.cameraConfigLocker(true, false);
                isCameraSettingsLocked = true;
                isReadyDetectUvL2Image = true;
            }

            @Override
            public void onStopFlashingWithDelay() {
                isReadyDetectWhiteL2Image = true;
            }
        };

        @Override
        public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
            RegulaLog.d("onFrameProcessingCompleted: action, " + action + ", error: " + error);

            // Results arriving while the UI is being rebuilt are dropped.
            if (!isUiReady) return;

            synchronized (mutex) {
                mCurrentProcessingStatus = action;
            }

            boolean isDrawActiveRectangle = false;
            boolean isObjParamsProblem = false;

            // When processing video is recorded, the session id is attached so the caller can
            // match the results to the video.
            if (results != null && ProxyFunctionality.doRecordProcessingVideo() && DocumentReader.Instance().videoCaptureSessionGuid != null) {
                results.videoCaptureSessionId = DocumentReader.Instance().videoCaptureSessionGuid.toString();
            }

            // A status-6 result clears every serial slot so the next flash sequence starts empty,
            // and restores the focus skipping setting.
            if (mCurrentProcessingStatus == 6) {
                mUvL1Image = null;
                mUvL2Image = null;
                mWhiteL2Image = null;
                mIrFImage = null;
                mIrLImage = null;
                mIrRImage = null;
                mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
            } else if (mCurrentProcessingStatus == 9 && results != null) {
                results.irElapsedTime = (int) irElapsedTime;
            } else if (mCurrentProcessingStatus == 7 || mCurrentProcessingStatus == 0) {
                if(DocumentReader.Instance().processParams().checkHologram) {
                    if (mCurrentProcessingStatus == 0) {
                        if (isLightOn) {
                            mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
                            isFramesValidation = true;
                            controlWhiteLight(false);
                            return;
                        }
                    } else {
                        isFramesValidation = false;
                        mIsSkipFocusingFrames = true;
                        if (!isLightOn) {
                            controlWhiteLight(true);
                            return;
                        } else {
                            mCurrentProcessingStatus = 0;
                        }
                    }

                    if (results != null && results.hologramTiltType != mHologramTiltType) {
                        mHologramTiltType = results.hologramTiltType;
                        uiFragment.showHologramAnimation(mHologramTiltType);
                    }
                } else {
                    mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
                    mCurrentProcessingStatus = 0;
                }

            }

            switch (mCurrentProcessingStatus) {
                case 1: {
                    // Status 1 either takes a still picture to finish, switching back to a saved
                    // scenario if one is stored, or completes with the current results. Either way
                    // nothing below runs.
                    if (ProxyFunctionality.isPictureOnBoundsReady()) {
                        if (DocumentReader.Instance().savedScenario != null && !DocumentReader.Instance().savedScenario.isEmpty()) {
                            DocumentReader.Instance().processParams().scenario = DocumentReader.Instance().savedScenario;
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
                                processPictureTaken(bmp, DocumentReader.Instance().processParams().scenario);
                            }
                        });
                    } else {
                        handleCompletion(results);
                    }
                    return;
                }

                case 0:
                // For status 0 or 6 the camera frame resolution follows results.highResolution;
                // action 6 also starts a new flash sequence.
                case 6: {
                    if (results != null) {
                        if (cameraFragment != null) {
                            cameraFragment.updateFrameResolutionSize(results.highResolution);
                        }

                        // start process if ready
                        if (action == 6) {
                            startUVWhiteImageProcess();
                        }
                    }
                }
                break;
            }

            if (results != null) {
                // Feedback uses the position for the current page, so page index 1 needs at least
                // two entries in documentPosition.
                int page = mCurrentDocPageIdx;

                if (results.documentPosition.size() > page) {

                    ElementPosition elementPosition = results.documentPosition.get(page);
                    setMessageText(true, getString(R.string.strProcessingDocument));
                    updateMetadataTextView("Perspective angle: " + elementPosition.objIntAngleDev);

                    RegulaLog.d("Document tilt angle:" + elementPosition.objIntAngleDev);
                    RegulaLog.d("Document occupied area:" + elementPosition.objArea);

                    isDrawActiveRectangle = true;
                    if (elementPosition.objIntAngleDev > OBJ_ANGLE_MAX) {
                        isObjParamsProblem = true;
                        setMessageText(false, getString(R.string.strHoldDocumentStraight));
                    } else if (elementPosition.objArea < OBJ_AREA_MIN) {
                        isObjParamsProblem = true;
                        setMessageText(false, getString(R.string.strDocumentTooSmall));
                    }
                }

                // The glare message appears only when the position checks passed and the quality
                // check for the current page returns 0.
                if (!isObjParamsProblem && results.getQualityResult(0, -1, mCurrentDocPageIdx) == 0)
                    setMessageText(false, getString(R.string.strGlaresOnDocument));
            }

            // The frame stays in the active color for SCREEN_CLEAR_DELAY; earlier pending resets
            // are cancelled so the delay counts from the latest result.
            if (isDrawActiveRectangle) {
                uiFragment.drawFrame(mCropFrame, ProxyParamsCustomization.getCameraFrameActiveColor());
                HANDLER.removeCallbacks(clearFrameColor);
                HANDLER.postDelayed(clearFrameColor, SCREEN_CLEAR_DELAY);
            }

            // Action 0 is reported only with results that include a position list; every other
            // action is always reported.
            if (action == 0) {
                if (results != null && results.documentPosition != null) {
                    DocumentReader.Instance().notifyClient(action, error);
                }
            } else {
                DocumentReader.Instance().notifyClient(action, error);
            }

            synchronized (mutex) {
                RegulaLog.d("onCompleted: finished with status " + action);
                // After action 0 the newest stored frame is recognized right away, and a null
                // frame just marks the task as finished. Any other action marks it finished so the
                // next onFrame starts a task.
                ImageData tempFrame = mLastReceivedFrame;
                if (action == 0) {
                    RegulaLog.d("onCompleted: starting to process frame from memory");
                    recognizeImageProcessing(tempFrame);
                    mLastReceivedFrame = null;
                } else {
                    RegulaLog.d("onCompleted: finished with status " + action);
                    recognitionTaskFinishedWithoutFrame = true;
                }
            }
        }

        private void controlWhiteLight(boolean isLight) {
            // Recognition is blocked while the torch changes, and the light button is pressed
            // through the UI fragment only when its state differs from the one wanted. After 700
            // ms recognition resumes from status 0.
            recognitionTaskFrame(false);
            if(isLight) {
                if (!isLightOn)
                    uiFragment.lightButtonCallOnClick();
            } else {
                if (isLightOn)
                    uiFragment.lightButtonCallOnClick();
            }

            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recognitionTaskFrame(true);
                    mCurrentProcessingStatus = 0;
                }
            }, 700);
        }

        private void handleCompletion(DocumentReaderResults results) {
            if (results != null) {
                // The session continues to another page only when the scenario's multiPageOff is
                // not 1, no still picture was taken, multipage processing is on and the results
                // report more pages.
                boolean isMultiPageOff = false;
                if (!DocumentReader.Instance().processParams().scenario.isEmpty()) {
                    DocumentReaderScenarioFull documentReaderScenario = DocumentReader.Instance().getScenario(DocumentReader.Instance().processParams().getScenario());
                    if (documentReaderScenario != null && documentReaderScenario.multiPageOff == 1) {
                        isMultiPageOff = true;
                    }
                }

                if (!isMultiPageOff
                        && !mIsImgCapture
                        && DocumentReader.Instance().processParams().multipageProcessing
                        && results.morePagesAvailable != 0
                        ) {
                    RegulaLog.d("Visual Processing finished: More pages available for document");

                    // These page results are kept for the skip and close buttons. The reader is
                    // told about the new page with action 8, and on isWP7Device hardware using the
                    // FullAuth scenario on an infrared camera the default camera is reopened
                    // first; its onUiReady then shows the page animation.
                    lastPageResults = results;
                    DocumentReader.Instance().notifyClient(8, null);
                    DocumentReader.Instance().startNewPage();
                    uiFragment.toggleLoadingInd(false);
                    mIsShowNextPageAnimation = true;
                    if(CameraUtil.isWP7Device() && ProxyFunctionality.isInfraredCamera(cameraFragment.getCamId()) && selectedScenario.name.equals("FullAuth")) {
                        switchToCamera(ProxyFunctionality.getDefaultCamId(this, selectedScenario));
                    } else {
                        showNextPageAnimation();
                    }
                    return;
                }
            }

            // Final path: the video is completed, then the caller gets action 1, or with manual
            // crop and results, the completion is handed to the crop screen instead.
            completeVideoEncoder();

            // crop document and send broadcast
            if (!DocumentReader.Instance().processParams().isManualCropAvailable()) {
                RegulaLog.d("Processing finished: sending broadcast");
                DocumentReader.Instance().notifyClient(1, null);
            } else {
                if (results != null) {
                    IDocumentReaderCompletion completion = DocumentReader.Instance().documentReaderCompletion;
                    DocumentReader.Instance().unregisterReceiver();
                    DocumentReader.Instance().startManualCrop(CaptureActivity3.this, completion);

                } else {
                    DocumentReader.Instance().notifyClient(1, null);
                }
            }

            RegulaLog.d("Processing finished: closing CaptureActivity");
            finish();
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The raw accelerometer is read once: the first event classifies the x and y gravity
            // values and unregisters the listener. For example, x 0.3 and y 9.7 matches neither
            // tilt branch, so orientation 0 is passed on.
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    float[] g = event.values;

                    int orientation = 0;

                    float pitchAngle = g[0];
                    float rollAngle = g[1];
                    if (pitchAngle < -5 && rollAngle < 5 && rollAngle > -5) {
                        orientation = 90;
                    } else if (pitchAngle > 5 && rollAngle < 5 && rollAngle > -5) {
                        orientation = -90;
                    }

                    if (orientation == 0) {
                        orientationChanged(orientation);
                    }
                    mSensorManager.unregisterListener(this, mRawAccelerometer);
                    break;

                case Sensor.TYPE_LINEAR_ACCELERATION: {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];

                    // Readings less than 30 ms after the last measured one count as still.
                    // Otherwise the speed is the change in the summed axes divided by the elapsed
                    // ms and scaled by 10000; for example, a change of 0.8 over 40 ms gives 200,
                    // above 150, which flags movement and shows keep-still for 1000 ms.
                    long curTime = System.currentTimeMillis();
                    long updateTime = 30;
                    if ((curTime - lastUpdate) > updateTime) {
                        long diffTime = (curTime - lastUpdate);
                        lastUpdate = curTime;

                        final float speed = Math.abs(x + y + z - last_x - last_y - last_z) / diffTime * 10000;

                        if (speed > SHAKE_THRESHOLD) {
                            synchronized (mutex) {
                                mIsDeviceMoving = true;
                            }
                            setMessageText(false, getString(R.string.strKeepDeviceStill), SCREEN_CLEAR_DELAY);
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
                    break;
                }
            }
        }

        private void orientationChanged(int angle) {
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN and is ignored.
            if (angle == -1) return;

            boolean isInitRotation = false;
            if (mPrevRotationAngle == -1) {
                mPrevRotationAngle = angle;
                isInitRotation = true;
            }
            int calculatedOrientation;
            // Angles in (45, 135] give index 1; (225, 315] or (-135, -45) give index 2; everything
            // else gives 0. For example, 100 gives 1 and 270 gives 2.
            if (angle > 45 && angle <= 135) {
                calculatedOrientation = 1;
            } else if (angle > 225 && angle <= 315 || (angle < -45 && angle > -135)) {
                calculatedOrientation = 2;
            } else {
                calculatedOrientation = 0;
            }

            // When landscape is forced, a portrait reading keeps the current index, so the layout
            // never turns to portrait.
            if ((ProxyFunctionality.getOrientation() == 2 || selectedScenario.frameOrientation == 2) && calculatedOrientation == 0) {
                calculatedOrientation = mCurrentOrientation;
            }

            if (mCurrentOrientation != calculatedOrientation || mForceUpdateWhenLandscape) {
                mForceUpdateWhenLandscape = false;

                // A change is applied only when the angle moved more than 15 degrees from the last
                // applied angle, or on the first reading; for example, from 80 to 90 does nothing.
                // The rebuild is posted rather than run here.
                if (Math.abs(mPrevRotationAngle - angle) > 15 || isInitRotation) {
                    mCurrentOrientation = calculatedOrientation;
                    if (startVideoOrientation == -1) {
                        startVideoOrientation = mCurrentOrientation;
                    }
                    HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            replaceUiFragment();
                        }
                    });

                    mPrevRotationAngle = angle;
                }
            }
        }

        private void replaceUiFragment() {
            // The UI is marked not ready at once so frames and messages stop until the new
            // fragment reports ready through onUiReady.
            isUiReady = false;
            // Posted to the overlay root so its measured size and bounds are available to pass to
            // the new fragment.
            mOverlayUIRoot.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (mutex) {
                        uiFragment = new RglFragmentUi();
                    }

                    Bundle uiBundle = new Bundle();
                    uiBundle.putInt("Orientation", mCurrentOrientation);

                    //parent view
                    uiBundle.putInt("Width", mOverlayUIRoot.getMeasuredWidth());
                    uiBundle.putInt("Height", mOverlayUIRoot.getMeasuredHeight());
                    uiBundle.putInt("Top", mOverlayUIRoot.getTop());
                    uiBundle.putInt("Bottom", mOverlayUIRoot.getBottom());
                    uiBundle.putInt("Left", mOverlayUIRoot.getLeft());
                    uiBundle.putInt("Right", mOverlayUIRoot.getRight());
                    uiFragment.setArguments(uiBundle);
                    // commitAllowingStateLoss lets the replacement go through even if it runs
                    // after the activity state was saved.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.overlayUi, uiFragment)
                            .commitAllowingStateLoss();
                }
            });
        }

        private void disableUI() {
            uiFragment.setCaptureBtnEnable(false);
            uiFragment.setLightButtonEnable(false);
            uiFragment.setCloseButtonEnable(false);
            uiFragment.setSwapButtonEnable(false);
            // With the orientation listener off, rotation can no longer rebuild the UI during a
            // capture.
            unregisterAllListeners();
        }

        private void unregisterAllListeners() {
            // The raw accelerometer is not removed here; it unregisters itself after its first
            // reading in onSensorChanged.
            if (orientationEventListener != null)
                orientationEventListener.disable();
            if (mSensorAccelerometer != null)
                mSensorManager.unregisterListener(this, mSensorAccelerometer);
            if (mLightSensor != null)
                mSensorManager.unregisterListener(this, mLightSensor);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        private RegCameraFragment getNewCameraFragment() {
            // Camera mode 2 uses Camera2Fragment; any other mode uses CameraFragment.
            if (ProxyFunctionality.getCameraMode() == 2)
                return new Camera2Fragment();
            return new CameraFragment();
        }

        private void updateMetadataTextView(String message) {
            // Metadata text appears only when display is enabled, and it hides again
            // SCREEN_CLEAR_DELAY after its latest update.
            if (!ProxyFunctionality.isDisplayMetaData()) return;
            uiFragment.setMetaDataText(message);
            HANDLER.removeCallbacks(clearMetaDataTextRunnable);
            HANDLER.postDelayed(clearMetaDataTextRunnable, SCREEN_CLEAR_DELAY);
        }

        private void onTapToFocus(final float x, final float y) {
            if (!cameraFragment.checkIsAutoFocusAvailable()) return;
            final Rect frame = uiFragment.getClippedFrameRect();

            final int normalized_x;
            final int normalized_y;

            // Orientation 1 measures the tap back from the frame's right and bottom edges, and the
            // other orientations add it to the frame's left and top. Only orientation 0 then maps
            // the point through the camera orientation and preview size.
            if (mCurrentOrientation == 1) {
                normalized_x = frame.right - (int) x;
                normalized_y = frame.bottom - (int) y;
            } else {
                normalized_x = frame.left + (int) x;
                normalized_y = frame.top + (int) y;
            }

            Point tapPoint = new Point((int) x, (int) y);

            if (mCurrentOrientation == 0) {
                tapPoint = CameraUtil.getFocusPointOnPreview(new Point(normalized_x, normalized_y),
                        cameraFragment.getCameraOrientation(),
                        cameraFragment.getPreviewWidth(),
                        cameraFragment.getPreviewHeight()
                );
            } else if (mCurrentOrientation == 1 || mCurrentOrientation == 2) {
                tapPoint = new Point(normalized_x, normalized_y);
            }

            // A yellow square marks a pending focus, then it turns green or red according to the
            // focus result.
            uiFragment.drawAutoFocusRect(Color.YELLOW, (int) getResources().getDimension(R.dimen.reg_auto_focus_square_size), false);
            cameraFragment.autoFocus(tapPoint, new RegCameraFragment.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean isSuccess) {
                    if (isSuccess) {
                        uiFragment.drawAutoFocusRect(getResources().getColor(R.color.reg_green_ok), (int) getResources().getDimension(R.dimen.reg_auto_focus_square_size), true);

                    } else {
                        uiFragment.drawAutoFocusRect(getResources().getColor(R.color.reg_red_fail), (int) getResources().getDimension(R.dimen.reg_auto_focus_square_size), true);
                    }
                }
            });
        }

        private void setUpHandlerForShowCaptureButton(long delay) {
            // The delay is in seconds and is turned into milliseconds for postDelayed.
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (uiFragment == null)
                        return;

                    uiFragment.setCaptureBtnVisible(true);
                    mIsCaptureBtnVisible = true;

                }
            }, delay * 1000);
        }

        /**
         * Posts the message change to HANDLER so the callers in the Bluetooth callbacks do not
         * change the fragment directly.
         */
        private void setMessageTextOnUIThread(final boolean isMain, final String str) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    setMessageText(isMain, str);
                }
            });
        }

        private void setMessageText(boolean isMain, String msg) {
            setMessageText(isMain, msg, 0);
        }

        private void setMessageText(boolean isMain, String msg, int time) {
            // Texts are dropped while the UI is not ready or while a custom status owns that line.
            if (!isUiReady)
                return;

            if ((isCustomStatus && isMain) || isCustomResultStatus && !isMain) return;

            uiFragment.setMessageText(isMain, msg);

            // A positive time schedules the reset: the main line goes back to the looking text and
            // the secondary line is hidden; a zero time leaves the text up.
            if (time > 0) {
                if (isMain) {
                    HANDLER.removeCallbacks(clearMainTextRunnable);
                    HANDLER.postDelayed(clearMainTextRunnable, time);
                } else {
                    HANDLER.removeCallbacks(clearCurrentTextRunnable);
                    HANDLER.postDelayed(clearCurrentTextRunnable, time);
                }
            }
        }

        private void showNextPageAnimation() {
            // One-shot: the flag is cleared so a second onUiReady does not replay the page change.
            if (!mIsShowNextPageAnimation) return;

            mIsShowNextPageAnimation = false;
            synchronized (mutex) {
                // Frames stay paused for three half flip times, either until the flip animation
                // reports its end or until the timer below clears the flag.
                setMessageText(false, getString(R.string.strPresentNextPage), getResources().getInteger(R.integer.reg_card_flip_time_half) * 3);
                animationShowing = true;
            }

            if (ProxyParamsCustomization.isShowNextPageAnimation()) {
                uiFragment.showFlipAnimation(ProxyParamsCustomization.getMultipageAnimationFrontImage(this),
                        ProxyParamsCustomization.getMultipageAnimationFrontImageScaleType(),
                        ProxyParamsCustomization.getMultipageAnimationFrontImageMatrix(),
                        ProxyParamsCustomization.getMultipageAnimationBackImage(this),
                        ProxyParamsCustomization.getMultipageAnimationBackImageScaleType(),
                        ProxyParamsCustomization.getMultipageAnimationBackImageMatrix()
                );
            } else {
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mutex) {
                            animationShowing = false;
                        }
                    }
                }, getResources().getInteger(R.integer.reg_card_flip_time_half) * 3);
            }

            if (ProxyFunctionality.isShowSkipNextPageButton()) {
                showSkipBtn = true;
                uiFragment.showSkipPageBtn();
            }

            // The next page starts from status 0 with the page index moved on, and the finished
            // flag is set so the next frame starts recognition.
            synchronized (mutex) {
                mCurrentProcessingStatus = 0;
                mCurrentDocPageIdx++;
            }

            uiFragment.drawFrame(mCropFrame, ProxyParamsCustomization.getCameraFrameDefaultColor());
            recognitionTaskFinishedWithoutFrame = true;
        }

        private void blinkOnShutter() {
            setMessageText(true, getString(R.string.strPhotoProcessing));
            uiFragment.toggleLoadingInd(true);
            uiFragment.showBlinkAnimation();
        }

        /**
         * Clears every slot and stamps the start time used for the IR and timing texts. It locks
         * camera settings and turns off frame validation so movement or focus changes do not drop
         * flash frames, then asks the torch to flash; the flashing callbacks drive the rest.
         */
        private void startUVWhiteImageProcess() {
            mUvL1Image = null;
            mUvL2Image = null;
            mWhiteL2Image = null;
            mIrFImage = null;
            mIrLImage = null;
            mIrRImage = null;

            startFullAuthTime = System.currentTimeMillis();
            RegulaLog.d("startUVWhiteImageProcess");
            if (cameraFragment != null) {
                cameraFragment.cameraConfigLocker(true, true);
                isCameraSettingsLocked = true;
            }
            isFramesValidation = false;
            bleManager.requestFlashing();
        }

        private void recognizeImageProcessing(ImageData frame) {
            RegulaLog.d("recognizeImageProcessing");

            // A missing frame or a zero width or height releases the task flag so the next onFrame
            // can try again.
            if(frame == null || frame.getFrame() == null || frame.getImageParams().width == 0 || frame.getImageParams().height == 0) {
                recognitionTaskFinishedWithoutFrame = true;
                return;
            }

            recognitionTaskFinishedWithoutFrame = false;

            mInProcessFrame = frame;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageInputParam cImageParam = mInProcessFrame.getImageParams();

                    cImageParam.uvTorchEnabled = isUVTorchReady();

                    DocumentReader.Instance().processParams().faceMetaData = selectedScenario.faceExt
                            ? faceDetector.getFaceMetadata(mInProcessFrame.getFrame(), cImageParam.width, cImageParam.height, cImageParam.format, mInProcessFrame.getFaceRotation(), 0)
                            : null;

                    // In max-resolution mode the bytes are decoded to a bitmap at the picture
                    // size; a failed decode ends the task. A recognized bitmap while the status is
                    // still 0 puts the camera back to normal frame resolution.
                    if (cImageParam.resolutionType == 1) {  // for max resolution mode
                        Bitmap bitmap = CameraUtil.decodeSampledBitmapFromByteArray(mInProcessFrame.getFrame().array(), cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());
                        if (bitmap == null) {
                            recognitionTaskFinishedWithoutFrame = true;
                            return;
                        }

                        if (DocumentReader.Instance().recognizeImageFrame(bitmap, cImageParam, CaptureActivity3.this) && mCurrentProcessingStatus == 0) {
                            cameraFragment.updateFrameResolutionSize(false);
                        }
                    } else {
                        DocumentReader.Instance().recognizeVideoFrame(mInProcessFrame.getFrame().array(), cImageParam, CaptureActivity3.this);
                    }
                }
            }).start();
        }

        private boolean isUVTorchReady() {
            // True only for a connected torch when the scenario uses it.
            return bleManager != null && bleManager.isConnected() && shouldUseBleDevice();
        }

        private ImageData generateImageData(byte[] data, int lightId, int pageIndex, int exposureStage) {
            // Returns null when the UI or camera view is not ready; callers store that null, which
            // recognizeImageProcessing treats as no frame.
            if(!isUiReady) return null;

            if (cameraFragment == null || uiFragment == null || cameraFragment.getView() == null) {
                return null;
            }

            ImageInputParam input;
            // In max preview mode the data is decoded only to learn its real size. Format 254 set
            // through getParams is then overwritten by the camera frame format.
            if (cameraFragment.isMaxPreviewSize()) {
                Bitmap unknownBitmap = CameraUtil.decodeSampledBitmapFromByteArray(data, cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());
                if (unknownBitmap == null) {
                    return null;
                }
                input = getParams(mCropFrame, unknownBitmap.getWidth(), unknownBitmap.getHeight(), 254);
            } else {
                input = getParams(mCropFrame, cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight(), cameraFragment.getFrameFormat());
            }

            // Light id 0 keeps the light type chosen in getParams.
            if (lightId != 0)
                input.lightType = lightId;

            input.resolutionType = cameraFragment.isMaxPreviewSize() ? 1 : 0;
            input.uvTorchEnabled = isUVTorchReady();
            input.format = cameraFragment.getFrameFormat();
            updateImageInputParamsWithFramePosition(input);

            // Quarter turns between layout and camera orientation; for example, a layout of 0
            // degrees with a camera orientation of 270 gives -3, taken as 3. A result of 4 is
            // folded to 0.
            int faceRotationTemp = (LayoutOrientation.getDegreeValue(mCurrentOrientation) - cameraFragment.getCameraOrientation()) / 90;

            if(faceRotationTemp < 0) {
                faceRotationTemp *= -1;
            }

            int faceRotation = faceRotationTemp == 4 ? 0 : faceRotationTemp;

            ImageData imageData = new ImageData();
            // Arrays.copyOf gives the stored frame its own array, apart from the buffer passed
            // into onFrame.
            imageData.setFrame(cameraFragment.getByteBuffer(Arrays.copyOf(data, data.length)));
            imageData.setImageParams(input);
            imageData.setPageIndex(pageIndex);
            imageData.setExposure(exposureStage);
            imageData.setFaceRotation(faceRotation);

            return imageData;
        }

        private ImageInputParam getParams(String inputFormat, int width, int height, int imgFormat) {
            ImageInputParam param = new ImageInputParam(width, height, imgFormat);

            param.sensorSensitivity = cameraFragment.getSensorSensitivity();
            param.frameDuration = cameraFragment.getSensorFrameDuration();
            param.exposureTime = cameraFragment.getSensorExposureTime();

            // The front camera uses layout degrees minus camera orientation, kept within ±360 by
            // the remainder; for example, 0 - 270 gives -270. The back camera negates both; for
            // example, camera 90 and layout 0 give -90.
            if (cameraFragment.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                param.rotation = (LayoutOrientation.getDegreeValue(mCurrentOrientation) - cameraFragment.getCameraOrientation()) % 360;
            } else {
                param.rotation = (-cameraFragment.getCameraOrientation()) - LayoutOrientation.getDegreeValue(mCurrentOrientation);
            }

            boolean shouldUseBle = bleManager != null && bleManager.isConnected();

            // An infrared camera with a connected torch uses light type 24, otherwise the torch
            // state picks between the other two values.
            if(ProxyFunctionality.isInfraredCamera(cameraFragment.getCamId()) & shouldUseBle) {
                param.lightType = 24;
            } else if (isLightOn) {
                param.lightType = 67108870;
            } else {
                param.lightType = 6;
            }

            return param;
        }

        private void updateImageInputParamsWithFramePosition(ImageInputParam input) {
            RegCameraFragment cameraFragment = this.cameraFragment;
            View view = cameraFragment.getView();
            RglFragmentUi uiFragment1 = uiFragment;

            // Without a crop frame, camera view or UI fragment the input keeps no frame bounds.
            if (mCropFrame.equals("none") || view == null || uiFragment1 == null)
                return;

            Rect roiRect = null;
            // Orientation 0 copies the clipped frame; the other orientations swap its x and y
            // edges first.
            if (mCurrentOrientation == 0) {
                roiRect = new Rect(uiFragment1.getClippedFrameRect());
            } else {
                Rect clippedRect = uiFragment1.getClippedFrameRect();
                if (clippedRect  != null) {
                    roiRect = new Rect(clippedRect.top, clippedRect.left, clippedRect.bottom, clippedRect.right);
                }
            }

            if (roiRect == null) return;

            int orientation = cameraFragment.getCameraOrientation();
            roiRect = Common.convertRect(roiRect, mOverlayUIRoot, mCameraUi, orientation == 270 ? true : false);

            // The view is scaled to frame pixels with the axes crossed: frame height over view
            // width and frame width over view height. For example, a 1280x720 frame on a 1080x1920
            // view gives about 0.667 for both, so a region top of 300 becomes frameLeft 200.
            float hKoeff = ((float) cameraFragment.getFrameHeight() / (float) view.getWidth());
            float wKoeff = ((float) cameraFragment.getFrameWidth() / (float) view.getHeight());

            input.frameLeft = (int) (roiRect.top * wKoeff);
            input.frameRight = (int) (roiRect.bottom * wKoeff);

            input.frameTop = (int) (roiRect.left * hKoeff);
            input.frameBottom = (int) (roiRect.right * hKoeff);
        }

        private boolean isManualWhiteUvProcess() {
            // Manual white and UV capture needs capture mode 2 and a ready torch.
            return captureMode == 2 && isUVTorchReady();
        }

        private Drawable getFrameButtonImageResource(String frame) {
            if (frame.equals("max")) {
                return ProxyParamsCustomization.getChangeFrameCollapseButtonDrawable(this);
            } else {
                return ProxyParamsCustomization.getChangeFrameExpandButtonDrawable(this);
            }
        }

        @Override
        protected void setupVideoEncoderSettings() {
            // Recording needs the setting, API 18 or higher and a known start orientation, and the
            // longest frame side must be at most 1920; for example, 1920x1080 records and
            // 3840x2160 does not. The encoder is created only once.
            if (ProxyFunctionality.doRecordProcessingVideo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && startVideoOrientation != -1) {
                if (Math.max(cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight()) <= 1920) {
                    if (videoEncoder == null) {
                        videoEncoder = new VideoEncoder(this, false, DocumentReader.Instance().processingVideoPath);
                        super.setupVideoEncoderSettings();

                        videoEncoder.startEncode(new Encoder.EncoderListener() {
                            @Override
                            public void videoEncodingFinished(int resultCode, String resultData) {
                                // Result code 2 and a missing output file are ignored; otherwise
                                // the caller gets the session id and the file.
                                if (resultCode == 2) {
                                    return;
                                }

                                File videoFile = new File(resultData);
                                if (!videoFile.exists()) return;

                                IVideoEncoderCompletion videoEncoderCompletion = DocumentReader.Instance().videoEncoderCompletion;
                                if (videoEncoderCompletion != null) {
                                    videoEncoderCompletion.onVideoRecorded(DocumentReader.Instance().videoCaptureSessionGuid.toString(), videoFile);
                                }
                            }
                        });

                        isStartRecording = true;
                    }
                }
            }
        }

        @Override
        public void performRequestFromCore(RequestResponseData requestResponseData, boolean b, String s) {

        }
}
