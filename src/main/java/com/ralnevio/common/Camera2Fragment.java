/*
 * Runs a camera through the camera2 API, showing a TextureView preview and streaming each frame,
 * converted from YUV_420_888 to NV21, to the superclass through notifyWithFrame, or as a Bitmap to
 * onPictureTaken after a still capture. openCameraAndPreview starts a background HandlerThread and
 * waits for the texture if needed; openCamera then picks the camera and output size, creates an
 * ImageReader and opens the device, and mStateCallback builds a capture session whose targets are
 * the preview surface and the reader. Focus, zoom, exposure and torch changes all edit the shared
 * mPreviewRequestBuilder and resend it, either as a repeating request or as a one-shot capture.
 * The results of those requests drive mCaptureCallback's state machine, which is keyed on
 * mCurrentState. releaseCamera closes the session, device, reader and background thread and resets
 * the flags that a new open relies on.
 */
package com.ralnevio.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.RegulaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Camera2Fragment extends RegCameraFragment {
    //region vars (private static)
    private static final int STATE_PREVIEW = 0;
    /**
     * Values of mCurrentState: PREVIEW records sensor metrics, WAITING_LOCK is set by lockFocus,
     * AUTO_FOCUS lasts from tryAutoFocus until an AF result arrives, and PICTURE_TAKEN makes
     * onImageAvailable turn frames into a Bitmap.
     */
    private static final int STATE_WAITING_LOCK = 1;
    private static final int STATE_AUTO_FOCUS = 2;
    private static final int STATE_PICTURE_TAKEN = 3;
    /**
     * The reader delivers YUV_420_888, but onImageAvailable converts every frame to NV21, which is
     * why getFrameFormat reports NV21.
     */
    private static final int mPreviewFormat = ImageFormat.YUV_420_888;
    //endregion
    //region vars (private)
    private TextureView mTextureView;
    /**
     * Null whenever the device is closed; openCamera proceeds only while this is null, and
     * onConfigured gives up if the device was closed before the session was ready.
     */
    private CameraDevice mCameraDevice;
    /**
     * Filled only by isZoomSet and cleared by releaseCamera; tryAutoFocus and the CameraSettings
     * setters read it, so it must be set before they run.
     */
    private CameraCharacteristics mCharacteristics;
    /**
     * One builder is shared by every setter, so each setting persists into later requests until
     * createPreviewSession replaces the builder with a fresh preview template.
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private CameraManager mCameraManager;
    private CameraCaptureSession mCameraCaptureSession;
    private Size mPreviewSize;
    /**
     * Kept so updateFrameResolutionSize can choose a size again without querying the stream
     * configuration map.
     */
    private Size[] mOutputSizes;
    private Handler mBackgroundHandler;
    private HandlerThread mBackgroundThread;
    private ImageReader mImageReader;
    /**
     * Gate that lets only one frame be in flight: it is cleared on the background thread when a
     * frame is taken and set again after the HANDLER runnable has delivered that frame.
     */
    private boolean isReadyToNextFrame = true;
    private Surface previewSurface;
    /**
     * Measured once after layout in onViewCreated, then handed to setupPreviewLayoutParams when
     * the camera opens.
     */
    private int originalTextureViewWidth;
    private int originalTextureViewHeight;
    /**
     * Exposure time and frame duration are in seconds; they are written under lock by the capture
     * callback, but only while in STATE_PREVIEW.
     */
    private double mExposureTime;
    private double mFrameDuration;
    private int mSensorSensitivity;
    private final CameraSettings mCameraSettings = new CameraSettings();
    /**
     * Read on the background thread by both the image and capture callbacks, and written by the
     * focus, capture and session code.
     */
    private int mCurrentState;
    private int exposureCounter = 0;
    /**
     * Exposure counts as stable once more than this many consecutive results repeat the ISO stored
     * in prevExposure.
     */
    private final int EXPOSURE_ATTEMPTS_CONST = 3;
    private int prevExposure;
    /**
     * Lets only the first frame after opening make the TextureView visible; releaseCamera clears
     * it together with hiding the view.
     */
    private boolean hasReceivedFrame = false;
    //endregion
    //region listeners
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Covers the case where openCameraAndPreview ran before the texture existed.
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells the TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * These callbacks run on mBackgroundHandler, which is passed to openCamera.
     */
    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            mCameraDevice = cameraDevice;
            // The session is configured asynchronously, so isCameraOpened becomes true before
            // isPreviewReady does.
            createPreviewSession();
            isCameraOpened = true;
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // Layout changes must run through HANDLER rather than the background thread;
                    // the chosen preview size decides the aspect ratio of the layout.
                    setupPreviewLayoutParams(previewParent, originalTextureViewWidth, originalTextureViewHeight, mPreviewSize.getWidth(), mPreviewSize.getHeight());

                    if (mCallbacks != null) {
                        mCallbacks.onCameraOpened(isCameraOpened);
                    }
                }
            });
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // Clearing mCameraDevice lets a later openCamera call pass its null check and open the
            // device again.
            cameraDevice.close();
            isPreviewReady = false;
            isCameraOpened = false;
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int i) {
            cameraDevice.close();
            isPreviewReady = false;
            isCameraOpened = false;
            mCameraDevice = null;
        }
    };

    /**
     * Registered with mBackgroundHandler, so conversion happens off HANDLER; only delivery of the
     * result is posted there.
     */
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(final ImageReader imageReader) {
            RegulaLog.d("onImageAvailable");

            if (!hasReceivedFrame) {
                hasReceivedFrame = true;
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // show the preview once the first frame has arrived
                        if (mTextureView.getVisibility() == View.INVISIBLE) {
                            mTextureView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // The reader holds at most 3 images, so every acquired image has to be closed,
            // including skipped ones, or the reader stops delivering frames.
            Image image = imageReader.acquireNextImage();
            // skip the frame while the previous one is still being processed
            if (!isReadyToNextFrame) {
                image.close();
                return;
            } else {
                isReadyToNextFrame = false;
            }

            long getNV21StartTime = System.currentTimeMillis();

            // The image is closed only after the conversion has read it; from here on only the
            // NV21 copy is used.
            byte[] bytes = CameraUtil.convertYUV420888ToNV21(image);
            long getNV21Time = System.currentTimeMillis() - getNV21StartTime;
            image.close();

            // The state is snapshotted once so that the bitmap decision and the posted delivery
            // agree, even if mCurrentState changes in between.
            final int state = mCurrentState;

            final byte[] fBytes = bytes;
            final Bitmap[] fBitmap = {null};

            if (state == STATE_PICTURE_TAKEN) {
                try {
                    // Conversion failures are only logged; a null bitmap then falls through to the
                    // check below.
                    fBitmap[0] = CameraUtil.nv21toBitmap(fBytes, getFrameWidth(), getFrameHeight());
                } catch (Exception e) {
                    RegulaLog.d(e);
                }
                if (fBitmap[0] == null) {
                    // Nothing is posted on this path, so the gate must be reopened here or no
                    // further frames would be processed.
                    isReadyToNextFrame = true;
                    return;
                }  // if bitmap is null, don't do anything
            }

            RegulaLog.d(String.format("onImageAvailable: Getting camera frame: %1$d ms", getNV21Time));

            final Bitmap bitmap = fBitmap[0];
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_PICTURE_TAKEN && bitmap != null) {
                        onPictureTaken(bitmap);
                    } else {
                        // The buffer is rounded up to the next multiple of 4, always adding 1 to 4
                        // bytes: a 10-byte frame gets 12 bytes, and a 640x480 NV21 frame of 460800
                        // bytes gets 460804, with the tail left as zeros.
                        ByteBuffer data = ByteBuffer.wrap(new byte[fBytes.length + 4 - fBytes.length % 4]);
                        data.put(fBytes);
                        notifyWithFrame(data.array());
                    }
                    // Reopened only after the consumer has run, so frames that arrive during
                    // delivery are dropped above.
                    isReadyToNextFrame = true;
                }
            });

        }
    };

    /**
     * Receives results of both repeating preview requests and one-shot captures; it updates
     * exposure stability and focus-moving flags and advances the focus state machine.
     */
    private final CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        // Starts at -1 so the first real AF state counts as a change in the auto-focus branch.
        private int lastAfState = -1;

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);

            Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            Integer iso = result.get(CaptureResult.SENSOR_SENSITIVITY);

            RegulaLog.d("iso: " + iso + " exposure time: " + CameraUtil.getExposureTimeString(result.get(CaptureResult.SENSOR_EXPOSURE_TIME)) + " af: " + aeState);

            // Trace: with ISO results 100, 100, 100, 100, 100 the first result sets prevExposure
            // to 100 and the counter to 0, and the next four raise the counter to 4, which exceeds
            // 3, so stability is reported on the fifth equal result; any different or missing ISO
            // resets the count.
            if (iso != null && iso == prevExposure) {
                exposureCounter++;
                if (exposureCounter > EXPOSURE_ATTEMPTS_CONST) {
                    isExposureStable = true;
                    RegulaLog.d("exposure completed");
                }
                prevExposure = iso;

            } else {
                prevExposure = iso != null ? iso : 0;
                exposureCounter = 0;
                isExposureStable = false;
            }

            // During an explicit auto-focus, isFocusMoving keeps its value; otherwise passive or
            // active scanning marks focus as moving.
            if (mCurrentState != STATE_AUTO_FOCUS) {
                isFocusMoving = (afState != null && (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN || afState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN));
                if (isFocusMoving)
                    RegulaLog.d("Camera is focusing");
            }

            switch (mCurrentState) {
                case STATE_WAITING_LOCK: {
                    if (afState == null) {
                        break;
                    }
                    switch (afState) {
                        case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED:
                        case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
                            if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {

                            }
                            break;
                    }
                    break;
                }
                // Only preview results update the cached sensor metrics, so the getters return the
                // last values seen before auto-focus or capture began.
                case STATE_PREVIEW: {
                    List<CaptureResult.Key<?>> keys = result.getKeys();
                    if (keys.contains(CaptureResult.SENSOR_EXPOSURE_TIME) && result.get(CaptureResult.SENSOR_EXPOSURE_TIME) != null) {

                        synchronized (lock) {
                            // The sensor reports nanoseconds, so 10000000 ns becomes 0.01 s.
                            mExposureTime = (double) result.get(CaptureResult.SENSOR_EXPOSURE_TIME) / 1000000000.0;
                            RegulaLog.d("mExposureTime: " + mExposureTime);
                        }
                    }

                    if (keys.contains(CaptureResult.SENSOR_FRAME_DURATION) && result.get(CaptureResult.SENSOR_FRAME_DURATION) != null) {

                        synchronized (lock) {
                            mFrameDuration = (double) result.get(CaptureResult.SENSOR_FRAME_DURATION) / 1000000000.0;
                            RegulaLog.d("mFrameDuration: " + mFrameDuration);
                        }
                    }

                    if (keys.contains(CaptureResult.SENSOR_SENSITIVITY)) {
                        Object val = result.get(CaptureResult.SENSOR_SENSITIVITY);
                        if (val != null) {

                            synchronized (lock) {
                                mSensorSensitivity = (int) val;
                                RegulaLog.d("mSensorSensitivity: " + mSensorSensitivity);
                            }
                        }
                    }

                    break;
                }
                // PASSIVE_SCAN results are ignored. A missing AF state counts as success, and only
                // a change from the previous result counts: PASSIVE_FOCUSED or FOCUSED_LOCKED
                // report success, NOT_FOCUSED_LOCKED reports failure, and any other state waits.
                case STATE_AUTO_FOCUS: {
                    if (afState == null || afState != CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN) {
                        if (afState == null) {
                            internalAutoFocusCompleted(true);
                        } else {
                            if (afState != lastAfState) {
                                if (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                                    internalAutoFocusCompleted(afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
                                }
                            }
                        }
                    }
                    break;
                }
                case STATE_PICTURE_TAKEN:
                default: {
                    // do nothing
                    break;
                }
            }

            // Updated after the switch, so the auto-focus branch compares each result against the
            // state of the previous result.
            if (afState != null && afState != lastAfState) {
                lastAfState = afState;
            }
        }

    };
    //endregion

    //region mandatory implementation (public)
    @Override
    public int getViewResourceId() {
        return R.layout.reg_fragment_camera2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is needed by openCamera and isZoomSet, which therefore run only after
        // onCreate.
        mCameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextureView = view.findViewById(R.id.texture);
        previewParent = view.findViewById(R.id.previewParent);
        // Posting defers the reading until after layout, when the measured sizes are non-zero.
        mTextureView.post(new Runnable() {
            @Override
            public void run() {
                originalTextureViewHeight = mTextureView.getMeasuredHeight();
                originalTextureViewWidth = mTextureView.getMeasuredWidth();
            }
        });
    }
    //endregion

    @Override
    protected void openCameraAndPreview() {
        // The thread must exist first, because openCamera hands mBackgroundHandler to both the
        // reader and the device.
        openBackgroundThread();
        if (mTextureView.isAvailable()) {
            openCamera();
        } else {
            mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        // Returns silently if a device is already open, the fragment has no context, or the camera
        // permission is not granted.
        if (mCameraDevice == null && getContext() != null && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            CameraCharacteristics characteristics = null;
            try {
                // With mCameraId of -1 the first back-facing camera in the list is chosen;
                // otherwise the stored id is used directly.
                if (mCameraId == -1) {
                    String[] cameras = mCameraManager.getCameraIdList();
                    for (String cameraId : cameras) {
                        characteristics = mCameraManager.getCameraCharacteristics(cameraId);
                        Integer cameraFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                        if (cameraFacing != null && cameraFacing == CameraCharacteristics.LENS_FACING_BACK) {
                            // Camera ids are parsed as integers; a non-numeric id throws, and the
                            // catch below reports that opening failed.
                            mCameraId = Integer.parseInt(cameraId);
                            break;
                        }
                    }

                } else {
                    characteristics = mCameraManager.getCameraCharacteristics(String.valueOf(mCameraId));

                }

                cameraOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                // Front-facing lenses are stored as 1 and all other lenses as 0.
                cameraFacing = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT ? 1 : 0;

                RegulaLog.d("Hardware level (full == 1, legacy == 2, limited == 0): " + characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue());

                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Sizes are those supported for SurfaceTexture output; the reader reuses the
                // chosen size so both targets match.
                mOutputSizes = map.getOutputSizes(SurfaceTexture.class);
                mPreviewSize = chooseOutputSize(mOutputSizes, false);

                RegulaLog.d("Chosen size: " + mPreviewSize.getWidth() + "*" + mPreviewSize.getHeight());
                mImageReader = ImageReader.newInstance(mPreviewSize.getWidth(), mPreviewSize.getHeight(), mPreviewFormat, 3);
                mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);


                // Capabilities are recorded before the open request, so zoom and exposure ranges
                // are known once onConfigured runs.
                initCameraFeatures(characteristics);
                mCameraManager.openCamera(String.valueOf(mCameraId), mStateCallback, mBackgroundHandler);

            } catch (Exception e) {
                RegulaLog.e(e);
                // Any failure while selecting or opening the camera reports onCameraOpened(false)
                // through HANDLER.
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallbacks != null) {
                            mCallbacks.onCameraOpened(false);
                        }
                    }
                });
            }
        }
    }

    private void initCameraFeatures(CameraCharacteristics characteristics) {
        Boolean isFlashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // A missing flash key counts as no torch.
        isTorchAvailable = isFlashAvailable != null && isFlashAvailable;

        Integer maxRegionsAf = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        // Auto-focus is offered only when the device accepts at least one AF region.
        isAutoFocusAvailable = maxRegionsAf != null && maxRegionsAf >= 1;

        float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        isZoomSupported = (maxZoom > 0.f);
        // Builds about 20 zoom steps per doubling, in hundredths. For maxZoom 4, n_steps is 40 and
        // the factor is 4^(1/40), about 1.035, giving 100, about 103, about 107 and so on, then
        // 400: 41 entries, so mMaxZoom is 40. For maxZoom 1 the list is just 100, 100.
        if (isZoomSupported) {

            //These are in units of 1/100 of magnification
            int n_steps = (int) (20d * Math.log(maxZoom + 1e-11) / Math.log(2.0));
            double scale_factor = Math.pow(maxZoom, 1. / n_steps);

            RegulaLog.d("n_steps: " + n_steps);
            RegulaLog.d("scale_factor: " + scale_factor);

            mZoomRatios = new ArrayList<>();
            mZoomRatios.add(100);
            double cur_zoom = 1.;
            for (int i = 0; i < n_steps - 1; i++) {
                cur_zoom *= scale_factor;
                mZoomRatios.add((int) (100 * cur_zoom));
            }
            mZoomRatios.add((int) (100 * maxZoom));

            mMaxZoom = mZoomRatios.size() - 1;
        }

        // exposure compensation
        Range<Integer> exposureRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        // Compensation is an index in units of mExposureStep; with a step of 1/6 EV, an index of 6
        // means +1 EV.
        mMinExposure = exposureRange.getLower();
        mMaxExposure = exposureRange.getUpper();
        mExposureStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();

        float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (focalLengths != null && focalLengths.length > 0) {
            SizeF size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
            if (size != null) {
                float w = size.getWidth();
                float h = size.getHeight();
                // Field of view is 2*atan(sensor size / (2 * focal length)); a 6.17 mm wide sensor
                // with a 4.25 mm lens gives about 72 degrees horizontally.
                float horizontalAngle = (float) (2 * Math.atan(w / (focalLengths[0] * 2)));
                float verticalAngle = (float) (2 * Math.atan(h / (focalLengths[0] * 2)));
                mHorizontalViewAngle = (float) Math.toDegrees(horizontalAngle);
                mVerticalViewAngle = (float) Math.toDegrees(verticalAngle);
            }
            mFocalLength = focalLengths[0];
        }
    }

    private void createPreviewSession() {
        try {
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // The texture buffer is sized to the chosen output size, so the preview and the reader
            // receive frames of the same resolution.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            previewSurface = new Surface(texture);
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(previewSurface);
            mPreviewRequestBuilder.addTarget(mImageReader.getSurface());

            // For camera id 2 on devices matching CameraUtil.isWP7Device, continuous AF is not
            // requested, and onConfigured sets manual exposure instead.
            if (!(mCameraId == 2 && CameraUtil.isWP7Device())) {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            }

            // Both surfaces must be declared in the session as well as added as targets on the
            // request.
            mCameraDevice.createCaptureSession(Arrays.asList(previewSurface, mImageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                    // The device may have been closed while the session was configuring, in which
                    // case the session is not used.
                    if (mCameraDevice == null) {
                        return;
                    }
                    // Runs before mCameraCaptureSession is assigned, so it only edits the builder,
                    // and the setRepeatingRequest call below applies the zoom.
                    isZoomSet(getDefaultZoom());

                    mCameraCaptureSession = cameraCaptureSession;
                    setRepeatingRequest();
                    if (mCameraId == 2 && CameraUtil.isWP7Device()) {
                        // Manual ISO 120 with a 10000000 ns, or 10 ms, exposure; both setters
                        // switch AE off.
                        setIso(120);
                        setExposureTime(10000000);
                    }

                    // The preview state and isPreviewReady are set only after the repeating
                    // request has been submitted.
                    mCurrentState = STATE_PREVIEW;
                    isPreviewReady = true;

                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                    isPreviewReady = false;
                }
            }, mBackgroundHandler);

        } catch (Exception e) {
            RegulaLog.e(e);
        }
    }

    @Override
    protected void makePhoto(final ShutterCallback shutterCallback) {
        // The shutter callback is posted to HANDLER and may run before or after the capture is
        // sent.
        if (shutterCallback != null) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    shutterCallback.onShutter();
                }
            });
        }

        captureStillPicture();
    }

    private void captureStillPicture() {
        if (mCameraDevice == null) {
            return;
        }

        try {

            // The repeating request is stopped so the still capture is not queued behind preview
            // frames.
            mCameraCaptureSession.stopRepeating();

            CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(mImageReader.getSurface());
            int rotation = getCameraOrientation();
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation);

            CameraCaptureSession.CaptureCallback CaptureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {

                    try {
                        // Once the still completes, repeating is stopped again, and the state
                        // remains STATE_PICTURE_TAKEN.
                        mCurrentState = STATE_PICTURE_TAKEN;
                        mCameraCaptureSession.stopRepeating();

                    } catch (CameraAccessException e) {
                        RegulaLog.e(e);
                    }
                }
            };
            // Set before the capture is sent, so the next frame to reach the reader is turned into
            // a Bitmap for onPictureTaken instead of being streamed.
            mCurrentState = STATE_PICTURE_TAKEN;
            mCameraCaptureSession.capture(captureBuilder.build(), CaptureCallback, mBackgroundHandler);

            // The repeating request is restarted right after queuing the still capture.
            setRepeatingRequest();

        } catch (CameraAccessException e) {
            RegulaLog.e(e);
        }
    }

    @Override
    public void flashLight(boolean isFlashOn) {
        // Ignored until the session is ready and a torch exists; the mode then stays in the
        // builder for later requests.
        if (!checkIfTorchAvailable() || !isPreviewReady)
            return;

        if (mPreviewRequestBuilder != null && mCameraCaptureSession != null) {
            mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, isFlashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            setRepeatingRequest();
        }
    }

    @Override
    public int getFrameWidth() {
        // Frames and pictures both come from the same ImageReader, so both report mPreviewSize.
        return mPreviewSize.getWidth();
    }

    @Override
    public int getFrameHeight() {
        return mPreviewSize.getHeight();
    }

    @Override
    public int getPictureWidth() {
        return getFrameWidth();
    }

    @Override
    public int getPictureHeight() {
        return getFrameHeight();
    }

    @Override
    public int getFrameFormat() {
        // Matches the conversion done in onImageAvailable.
        return ImageFormat.NV21;
    }

    @Override
    public boolean isUpdateSettingsCompleted() {
        return true;
    }

    @Override
    public boolean isUpdateResolutionCompleted() {
        return true;
    }

    //region update resolution related

    @Override
    public boolean isMaxPreviewSize() {
        // Because this is always false, updateFrameResolutionSize rebuilds only when called with
        // true.
        return false;
    }

    @Override
    public void updateFrameResolutionSize(boolean maxPreviewSize) {
        // Rebuilding creates a new reader, builder and session, so settings such as torch or
        // exposure compensation are not carried over; zoom is reapplied in onConfigured.
        if (maxPreviewSize != isMaxPreviewSize()) {
            Size previewsize = chooseOutputSize(mOutputSizes, maxPreviewSize);
            mPreviewSize = previewsize;
            final ImageReader oldReader = mImageReader;
            mImageReader = ImageReader.newInstance(previewsize.getWidth(), previewsize.getHeight(), mPreviewFormat, 3);
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
            createPreviewSession();
            // The old reader is closed on the background thread, after the callbacks already
            // queued there, rather than while a frame may be in use.
            if (oldReader != null && mBackgroundHandler != null) {
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        oldReader.close();
                    }
                });
            }
        }
    }

    /**
     * Returns the size equal to previewWidth by previewHeight as soon as it is found, unless
     * maxSize is set. Otherwise it keeps a running best that changes only when a size is at least
     * as large in both dimensions: for 1920x1080, 1280x720, 1440x1440 the result is 1920x1080. An
     * empty array gives null.
     */
    private Size chooseOutputSize(Size[] sizes, boolean maxSize) {
        RegulaLog.d("Getting best suitable size for video frames");
        RegulaLog.d("List of available sizes: ");

        Size bestSize = null;

        for (Size size : sizes) {
            RegulaLog.d(size.getWidth() + "*" + size.getHeight());
            if (!maxSize && size.getWidth() == previewWidth && size.getHeight() == previewHeight) {
                return size;
            } else {
                if (bestSize == null || (size.getHeight() >= bestSize.getHeight() && size.getWidth() >= bestSize.getWidth())) {
                    bestSize = size;
                }
            }
        }

        return bestSize;
    }
    //endregion

    private void lockFocus() {
        if (mPreviewRequestBuilder != null && mCameraCaptureSession != null) {
            // The AF start trigger is sent as a one-shot capture, but it stays in the builder
            // until another trigger value replaces it.
            mCurrentState = STATE_WAITING_LOCK;
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            buildCaptureSession();
        }
    }

    private void unlockFocus() {
        if (mPreviewRequestBuilder != null && mCameraCaptureSession != null) {
            mCurrentState = STATE_PREVIEW;
            // Sends a one-shot AF cancel and returns to the preview state.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            buildCaptureSession();
        }
    }

    @Override
    protected void releaseCamera() {
        // Teardown order: stop and close the session, detach the targets, close the device, then
        // the reader, and finally quit the thread whose handler they used.
        if (mCameraCaptureSession != null) {
            try {
                mCameraCaptureSession.stopRepeating();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

            mCameraCaptureSession.close();
            mCameraCaptureSession = null;
        }

        if (mPreviewRequestBuilder != null) {
            mPreviewRequestBuilder.removeTarget(previewSurface);
            mPreviewRequestBuilder.removeTarget(mImageReader.getSurface());
            mPreviewRequestBuilder = null;
            previewSurface = null;
        }

        mCharacteristics = null;

        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }

        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }

        removePendingContinuousFocusReset();

        // Hidden until the first frame of the next session arrives, since hasReceivedFrame is
        // cleared below.
        mTextureView.setVisibility(View.INVISIBLE);

        isCameraOpened = false;
        takingPicture = false;
        hasReceivedFrame = false;
        // Reopens the frame gate so that a frame still pending from this session cannot block the
        // next one.
        isReadyToNextFrame = true;
        mOutputSizes = null;
        closeBackgroundThread();
        exposureCounter = 0;
        prevExposure = 0;
    }

    //region background thread
    private void openBackgroundThread() {
        // A new thread is created on every open, and closeBackgroundThread discards it on release.
        mBackgroundThread = new HandlerThread("camera_background_thread");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void closeBackgroundThread() {
        if (mBackgroundHandler != null) {
            // quitSafely lets messages already due be handled before the looper stops.
            mBackgroundThread.quitSafely();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        }
    }
    //endregion

    //region camera settings
    @Override
    public void cameraConfigLocker(boolean whiteBalanceLocked, boolean exposureLocked) {
        // Locks auto white balance and auto exposure at their current values; the builder must
        // already exist.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, whiteBalanceLocked);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, exposureLocked);
        setRepeatingRequest();
    }

    /**
     * Zooms the camera
     */
    @Override
    public void setZoom(int value) {
        // The request is resent only when isZoomSet accepted the value.
        if (isZoomSet(value)) {
            setRepeatingRequest();
        }
    }

    private boolean isZoomSet(int value) {
        // Values are indexes into mZoomRatios, not magnifications: index 0 is 100, or 1x.
        if (mZoomRatios.size() == 0) {
            RegulaLog.d("Zoom not supported");
            return false;
        }
        if (mPreviewRequestBuilder == null)
            return false;
        if (value < 0 || value >= mZoomRatios.size()) {
            RegulaLog.e("invalid zoom value" + value);
            return false;
        }

        try {
            // Characteristics are fetched again here, which is also what makes mCharacteristics
            // available to tryAutoFocus.
            mCharacteristics = mCameraManager.getCameraCharacteristics(String.valueOf(mCameraId));
        } catch (CameraAccessException e) {
            RegulaLog.e("Could not get camera characteristics: " + e.getMessage());
            return false;
        }

        float zoom = mZoomRatios.get(value) / 100.0f;

        Rect sensor_rect = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (sensor_rect == null)
            return false;

        // Builds a crop centred on the array size: a 4000x3000 array at 2.0x gives half sizes 2000
        // and 1500, offsets 1000 and 750, and the crop (1000, 750, 3000, 2250).
        int hwidth = sensor_rect.width() / 2;
        int hheight = sensor_rect.height() / 2;

        int hfactor = (int) ((double) sensor_rect.width() / zoom / 2.0);
        int vfactor = (int) ((double) sensor_rect.height() / zoom / 2.0);

        int left = hwidth - hfactor;
        int right = hwidth + hfactor;
        int top = hheight - vfactor;
        int bottom = hheight + vfactor;

        RegulaLog.d("Zoom: " + zoom + " hwidth: " + hfactor + " hheight: " + vfactor
                + " sensor_rect left: " + sensor_rect.left + " sensor_rect top: " + sensor_rect.top + " sensor_rect right: " + sensor_rect.right + " sensor_rect bottom: " + sensor_rect.bottom
                + " left: " + left + " top: " + top + " right: " + right + " bottom: " + bottom);

        // The crop is kept in mCameraSettings and also written into the builder; the caller
        // decides when to resend.
        mCameraSettings.scalarCropRegion = new Rect(left, top, right, bottom);
        mCameraSettings.setCropRegion(mPreviewRequestBuilder);

        mCurrentZoomValue = value;
        return true;
    }

    @Override
    public void setExposureCompensation(int value) {
        // Clamped to the device range: with a range of -12 to 12, a value of 20 becomes 12.
        if (value < mMinExposure)
            value = mMinExposure;
        else if (value > mMaxExposure)
            value = mMaxExposure;
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, value);
        setRepeatingRequest();
    }

    @Override
    public int getCurrentExposure() {
        // Reads back the value stored in the builder, so it reflects the last request sent, not
        // the sensor result.
        if (mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION) == null)
            return 0;

        return mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION);
    }

    @Override
    public void setIso(int value) {
        // AE is switched off so the manual ISO takes effect; exposure time then comes from
        // whatever the builder holds.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        mPreviewRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, value);
        setRepeatingRequest();
    }

    @Override
    public void setExposureTime(long value) {
        // Value in nanoseconds; turning AE off stops automatic exposure from overriding it.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        mPreviewRequestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, value);
        setRepeatingRequest();
    }

    @Override
    public double getSensorExposureTime() {
        // Cached from the last preview-state capture result, in seconds.
        return mExposureTime;
    }

    @Override
    public double getSensorFrameDuration() {
        return mFrameDuration;
    }

    @Override
    public int getSensorSensitivity() {
        return mSensorSensitivity;
    }

    @Override
    public void cancelAutoFocus() {
        super.cancelAutoFocus();

        // The cancel is sent once as a capture; the trigger is then set back to IDLE so repeating
        // requests do not cancel again on every frame.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        buildCaptureSession();

        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        mCurrentState = STATE_PREVIEW;
        setRepeatingRequest();
        setupFocusFlags(true);
    }

    private Rect getViewableRect() {
        if (mPreviewRequestBuilder != null) {
            // The current crop region is the reference for focus areas, so after zooming the areas
            // map into the zoomed view.
            Rect rect = mPreviewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
            if (rect != null)
                return rect;

        }

        // Without a crop region, the active array is shifted to the origin: (8, 8, 4008, 3008)
        // becomes (0, 0, 4000, 3000).
        Rect rect = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        rect.right = rect.right - rect.left;
        rect.left = 0;
        rect.bottom = rect.bottom - rect.top;
        rect.top = 0;
        return rect;
    }

    @Override
    protected void tryAutoFocus(final List<Area> areas) {
        // mCharacteristics is set only by isZoomSet, so this does nothing until a session has been
        // configured.
        if (mPreviewRequestBuilder == null
                || mCameraCaptureSession == null
                || mCharacteristics == null)
            return;

        if (!isAutoFocusAvailable || areas == null || areas.size() == 0)
            return;

        // Capture results from here on go through the auto-focus branch until
        // internalAutoFocusCompleted returns to STATE_PREVIEW.
        mCurrentState = STATE_AUTO_FOCUS;
        setupFocusFlags(false);

        Rect viewable_rect = getViewableRect();

        boolean need_update = false;
        // The same areas serve as AF regions when the device supports them, and as AE regions
        // below.
        if (mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0) {
            mCameraSettings.afRegions = new MeteringRectangle[areas.size()];
            int index = 0;
            for (Area area : areas) {
                mCameraSettings.afRegions[index] = CameraUtil.convertAreaToMeteringRectangle(viewable_rect, area);
                index++;
            }
            mCameraSettings.setAFRegions(mPreviewRequestBuilder);
            need_update = true;
        } else {
            mCameraSettings.afRegions = null;
        }

        if (mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) > 0) {
            mCameraSettings.aeRegions = new MeteringRectangle[areas.size()];
            int index = 0;
            for (Area area : areas) {
                mCameraSettings.aeRegions[index] = CameraUtil.convertAreaToMeteringRectangle(viewable_rect, area);
                index++;
            }
            mCameraSettings.setAERegions(mPreviewRequestBuilder);
            need_update = true;
        } else {
            mCameraSettings.aeRegions = null;
        }

        if (need_update) {
            setRepeatingRequest();
        }

        // AF mode AUTO with an IDLE repeating request comes first, then one START capture. The
        // trigger is reset to IDLE afterwards so later repeating requests do not restart the scan.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        setRepeatingRequest();
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        buildCaptureSession();
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    }

    /**
     * Cancels auto focus and switches back to continuous focus
     */
    @Override
    public void continuousFocusReset() {
        // After the cancel, the mode is switched back to continuous-picture AF and resent.
        cancelAutoFocus();

        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

        setRepeatingRequest();
    }

    /**
     * Saves the camera setting and allows to update the frame settings without interfering with
     * other operations (like change sensitivity), if it needs to be applied
     */
    private class CameraSettings {
        /**
         * Values are kept here so they can be written into a builder on demand; each setter skips
         * null values.
         */
        private Rect scalarCropRegion;
        private MeteringRectangle[] afRegions;
        private MeteringRectangle[] aeRegions;

        private void setCropRegion(CaptureRequest.Builder requestBuilder) {
            if (scalarCropRegion != null)
                requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, scalarCropRegion);
        }

        private void setAFRegions(CaptureRequest.Builder requestb) {
            // AF and AE regions are applied only when the device supports at least one region of
            // that kind, which needs mCharacteristics to be set.
            if (afRegions != null && mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0)
                requestb.set(CaptureRequest.CONTROL_AF_REGIONS, afRegions);
        }

        private void setAERegions(CaptureRequest.Builder requestb) {
            if (aeRegions != null && mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) > 0)
                requestb.set(CaptureRequest.CONTROL_AE_REGIONS, aeRegions);
        }
    }

    private static class CompareSizesByArea implements Comparator<Size> {

        /**
         * Gives -1, 0 or 1: 1920x1080, with an area of 2073600, against 1280x720, with 921600,
         * gives 1.
         */
        @Override
        public int compare(Size lhs, Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }

    }

    protected void internalAutoFocusCompleted(final boolean success) {

        // The result goes out through HANDLER, while the state is reset immediately on the calling
        // thread, so later results skip the auto-focus branch.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                autoFocusCompleted(success);
            }
        });
        mCurrentState = STATE_PREVIEW;
    }

    @Override
    public void closeCamera() {
        super.closeCamera();

        View view = getView();
        if (view != null) {
            // After the superclass closes the camera, the mask view is shown over the preview if
            // the layout has one.
            View maskView = (view).findViewById(R.id.backgroundMaskView);

            if (maskView != null) {
                maskView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void buildCaptureSession() {
        if (mPreviewRequestBuilder == null || mCameraCaptureSession == null)
            return;

        try {
            // A single capture, used for trigger values that must be sent once; its result still
            // goes through mCaptureCallback.
            mCameraCaptureSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            RegulaLog.e(e);
        }
    }

    private void setRepeatingRequest() {
        if (mCameraCaptureSession == null || mPreviewRequestBuilder == null)
            return;

        try {
            // Replaces any current repeating request with a snapshot of the builder; nothing
            // happens until the session and the builder both exist.
            mCameraCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            RegulaLog.e(e);
        }
    }
}
