/*
 * Drives a device camera through the legacy android.hardware.Camera API. openCameraAndPreview
 * picks a camera id, a preview size and a picture size, reads the camera's capabilities, and
 * registers this object as the surface callback. surfaceChanged then writes the parameters and
 * starts an NV21 preview fed by four pooled callback buffers. Each preview frame either goes to
 * notifyWithFrame or, when max frame resolution is on, triggers a full still capture delivered
 * through mCallbacks.onFrame; in both cases its buffer goes back to the camera. Focus, zoom,
 * torch, exposure/white-balance locks and resolution changes each read the current
 * Camera.Parameters, edit them and write them back, and releaseCamera resets the shared flags so
 * the camera can be opened again.
 */
package com.ralnevio.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.RegulaLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class for handling live preview and picture taking using legacy camera APIs.
 * <p>
 * Frames produced to the frame callback have the size reported by {@link CameraFragment#getFrameHeight()} and
 * {@link CameraFragment#getFrameWidth()}, preview buffers are obtained using getFrameBuffer(int, int).
 * </p>
 */
public class CameraFragment extends RegCameraFragment implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusMoveCallback {
    /**
     * Null until openCameraAndPreview opens a camera and again after releaseCamera, which is why
     * most methods return early when it is null.
     */
    private Camera mCamera;
    /**
     * Chosen by getBestPreviewSize when the camera opens; while it is null, getFrameWidth and
     * getFrameHeight report 0.
     */
    private Camera.Size mPreviewSize;
    /**
     * Still-capture size chosen by getPictureSize at open time and recomputed by
     * updateFrameResolutionSize.
     */
    private Camera.Size mPictureSize;
    /**
     * Cleared as soon as makePhoto starts a capture and set again in its picture callback, so a
     * second makePhoto before the first picture arrives is ignored.
     */
    private boolean safeToTakePicture = false;
    /**
     * When true, onPreviewFrame replaces each preview frame with a takePicture capture; it is
     * written by updateFrameResolutionSize and also by getPictureSize.
     */
    private boolean isMaxFrameResolution = false;
    /**
     * Completion flags polled through the public getters; writers clear them before a parameter
     * write and set them afterwards, and some error paths set them too.
     */
    private boolean isUpdateResolutionCompleted = false;
    private boolean isUpdateSettingsCompleted = false;
    //Map to store buffers
    private final Map<byte[], ByteBuffer> mBytesToByteBuffer = new HashMap<>();
    //Lock for camera state synchronization between threads
    protected final Object lock = new Object();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be the SurfaceView from the layout, because openCameraAndPreview and releasePreview
        // cast it to SurfaceView.
        previewParent = view.findViewById(R.id.cameraSurfaceView);
    }

    @Override
    public int getViewResourceId() {
        // The layout has to contain the cameraSurfaceView looked up in onViewCreated.
        return R.layout.reg_fragment_camera;
    }

    @Override
    public int getFrameWidth() {
        return mPreviewSize == null ? 0 : mPreviewSize.width;
    }

    @Override
    public int getFrameHeight() {
        return mPreviewSize == null ? 0 : mPreviewSize.height;
    }

    @Override
    public int getFrameFormat() {
        // Fixed to NV21 because surfaceChanged always requests that preview format.
        return ImageFormat.NV21;
    }

    @Override
    public int getPictureWidth() {
        // Reads mPictureSize directly, so the camera must already be open with a picture size
        // chosen.
        return mPictureSize.width;
    }

    @Override
    public int getPictureHeight() {
        return mPictureSize.height;
    }

    @Override
    public double getSensorFrameDuration() {
        // This class reads no sensor timing data and returns -1 for this value and the two that
        // follow.
        return -1;
    }

    @Override
    public double getSensorExposureTime() {
        return -1;
    }

    @Override
    public int getSensorSensitivity() {
        return -1;
    }

    @Override
    public int getCurrentExposure() {
        // Returns a fixed 0.
        return 0;
    }

    @Override
    public void setExposureCompensation(int value) {
        //stub method for unsupported version
    }

    @Override
    public void setExposureTime(long value) {
        //stub method for unsupported version
    }

    @Override
    public void setIso(int value) {
        //stub method for unsupported version
    }

    @Override
    public void flashLight(boolean enabled) {
        // Does nothing unless a torch was detected at open time, the camera is open and the
        // preview is running.
        if (checkIfTorchAvailable() && mCamera != null && isPreviewReady) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();

                if (enabled) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }

                // The parameter write and the completion flags are updated together under the
                // shared lock.
                synchronized (lock) {
                    mCamera.setParameters(parameters);
                    isUpdateResolutionCompleted = true;
                    isUpdateSettingsCompleted = true;
                }
            } catch (Exception e) {
                // A failed write is logged and swallowed, and the torch keeps its previous state.
                RegulaLog.d(e);
            }
        }
    }

    @Override
    protected void makePhoto(final ShutterCallback shutterCallback) {
        // Ignored while a capture is still in flight or the camera is closed.
        if (!safeToTakePicture || mCamera == null) {
            return;
        }

        // No raw callback is passed. The JPEG callback decodes the bytes, sampled to the current
        // picture size, into a Bitmap for onPictureTaken and then allows the next capture.
        mCamera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                if (shutterCallback != null) {
                    shutterCallback.onShutter();
                }
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap result = CameraUtil.decodeSampledBitmapFromByteArray(data, getPictureWidth(), getPictureHeight());
                CameraFragment.this.onPictureTaken(result);
                safeToTakePicture = true;
            }
        });

        // takePicture returns before its callbacks run, so the flag is cleared here and set again
        // only in the picture callback.
        safeToTakePicture = false;

    }

    @Override
    protected void tryAutoFocus(List<Area> focusArea) {
        // Without autofocus support or an open camera, the failure is reported right away and no
        // focus pass starts.
        if (!isAutoFocusAvailable || mCamera == null) {
            notifyAutoFocusCallback(false);
            return;
        }

        // Marked as moving before the pass starts; the failure branch below resets it.
        isFocusMoving = true;

        Camera.Parameters params = mCamera.getParameters();

        List<Camera.Area> focusAreas = new ArrayList<>();
        // Each Area becomes a Camera.Area with the same rectangle and weight.
        for (Area area : focusArea) {
            focusAreas.add(new Camera.Area(area.rect, area.weight));
        }

        //key block for proper focusing
        try {
            String mode = params.getFocusMode();

            // Focus areas are applied only when the device accepts at least one and the current
            // mode honours them. Metering then uses the same list if supported and is cleared
            // otherwise. If focus areas cannot be set, the list is still used for metering when
            // supported.
            if (params.getMaxNumFocusAreas() != 0 &&
                    mode != null &&
                    (mode.equals(Camera.Parameters.FOCUS_MODE_AUTO) ||
                            mode.equals(Camera.Parameters.FOCUS_MODE_MACRO) ||
                            mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) ||
                            mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))) {
                params.setFocusAreas(focusAreas);
                if (params.getMaxNumMeteringAreas() != 0) {
                    params.setMeteringAreas(focusAreas);
                } else {
                    params.setMeteringAreas(null);
                }
            } else if (params.getMaxNumMeteringAreas() != 0) {
                params.setMeteringAreas(focusAreas);
            }

            // Forced to auto so that autoFocus runs a single pass; continuousFocusReset later
            // restores a continuous mode.
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

        } catch (RuntimeException e) {
            // A RuntimeException from these edits is printed, and the parameters are still written
            // with whatever changes succeeded.
            e.printStackTrace();
        }

        try {
            mCamera.setParameters(params);
            isAutoFocusReady = false;

            //notify about the focus result
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    autoFocusCompleted(success);
                }
            });
        } catch (Exception e) {
            RegulaLog.d("AutoFocus exception");
            // If setParameters or autoFocus throws, no focus callback will arrive, so the moving
            // state is reset here.
            isFocusMoving = false;
            RegulaLog.d(e);
        }
    }

    @Override
    public void updateFrameResolutionSize(boolean isMax) {
        // Does nothing when the requested mode is already active or the camera is closed.
        if (isMax == isMaxPreviewSize())
            return;

        if (mCamera == null)
            return;

        isUpdateResolutionCompleted = false;
        Camera.Parameters parameters = mCamera.getParameters();

        // The list holds supported picture sizes. getPictureSize matches them against the current
        // preview aspect ratio, with isMax choosing the largest match.
        List<Camera.Size> previewSizes = parameters.getSupportedPictureSizes();
        if (previewSizes != null) {
            mPictureSize = getPictureSize(previewSizes, mPreviewSize, isMax);
            RegulaLog.d("Current picture size: " + mPictureSize.width + "*" + mPictureSize.height);
            parameters.setPictureSize(mPictureSize.width, mPictureSize.height);
        }

        mCamera.setParameters(parameters);
        isMaxFrameResolution = isMax;
        // If setParameters throws, this flag stays false because the earlier line cleared it.
        isUpdateResolutionCompleted = true;
    }

    @Override
    public boolean isUpdateResolutionCompleted() {
        return isUpdateResolutionCompleted;
    }

    @Override
    public boolean isUpdateSettingsCompleted() {
        return isUpdateSettingsCompleted;
    }


    @Override
    public boolean isMaxPreviewSize() {
        return isMaxFrameResolution;
    }

    @Override
    public void cameraConfigLocker(boolean whiteBalanceLock, boolean exposureLock) {
        try {
            if (mCamera == null) return;
            // Set back to true on both the success and the exception path, so pollers see the
            // update end even when the write fails.
            isUpdateSettingsCompleted = false;
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setAutoExposureLock(exposureLock);
            parameters.setAutoWhiteBalanceLock(whiteBalanceLock);

            mCamera.setParameters(parameters);
            isUpdateSettingsCompleted = true;
        } catch (Exception e) {
            RegulaLog.d(e);
            isUpdateSettingsCompleted = true;
        }
    }

    @Override
    public void setZoom(int value) {

        // The value is passed unclamped to Camera.Parameters.setZoom.
        if (!isZoomSupported || mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        setZoom(parameters, value);
        mCamera.setParameters(parameters);
    }

    /**
     * Edits the given parameters without writing them to the camera, so surfaceChanged can combine
     * the zoom with its other settings in one write. It records the new value in
     * mCurrentZoomValue.
     */
    private void setZoom(Camera.Parameters parameters, int value) {
        if (!isZoomSupported) {
            return;
        }

        RegulaLog.d("zoom was: " + mCurrentZoomValue);
        mCurrentZoomValue = value;
        parameters.setZoom(value);
    }

    @Override
    public void cancelAutoFocus() {
        // The base class state is reset first, then the camera's pending focus pass is cancelled
        // if a camera is open.
        super.cancelAutoFocus();

        if (mCamera == null) {
            return;
        }

        mCamera.cancelAutoFocus();
    }

    @Override
    public void continuousFocusReset() {

        if (mCamera == null) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();
        // Restores a continuous focus mode after tryAutoFocus forced FOCUS_MODE_AUTO.
        setDefaultFocusMode(parameters);
        mCamera.setParameters(parameters);
    }

    @Override
    protected void openCameraAndPreview() {
        // Runs only when callbacks are set and no camera is open yet, so repeated calls within one
        // open cycle are ignored.
        if (mCallbacks == null || isCameraOpened) {
            return;
        }

        mCamera = getCameraInstance(mCameraId);
        // If no camera could be opened, the rest of the setup is skipped and the flag stays false.
        isCameraOpened = mCamera != null;

        if (isCameraOpened) {
            Camera.Parameters parameters = mCamera.getParameters();
            RegulaLog.d("Horizontal angle: " + parameters.getHorizontalViewAngle());
            RegulaLog.d("Vertical angle: " + parameters.getVerticalViewAngle());
            RegulaLog.d("Focal length: " + parameters.getFocalLength());

            List<String> focusModes = parameters.getSupportedFocusModes();
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();

            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            if (previewSizes != null) {
                // The preview size must be chosen first, because getPictureSize uses its aspect
                // ratio.
                mPreviewSize = getBestPreviewSize(previewSizes);
                RegulaLog.d("Current preview size: " + mPreviewSize.width + "*" + mPreviewSize.height);
            }

            List<Camera.Size> previewPictureSizes = parameters.getSupportedPictureSizes();
            if (previewPictureSizes != null) {
                // false selects the normal mode, which prefers a 1920x1080 picture with the
                // preview's aspect ratio.
                mPictureSize = getPictureSize(previewPictureSizes, mPreviewSize, false);
                RegulaLog.d("Current picture size: " + mPictureSize.width + "*" + mPictureSize.height);
            }

            synchronized (lock) {
                // Torch support needs a TORCH flash mode in the parameters and the system flash
                // feature; both flags are written under the lock.
                isAutoFocusAvailable = (focusModes != null) && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
                isTorchAvailable = supportedFlashModes != null
                        && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                        && getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            }

            // Zoom and view-angle values are copied into base class fields so they can be read
            // without querying the camera.
            mMaxZoom = parameters.getMaxZoom();
            mCurrentZoomValue = parameters.getZoom();
            mZoomRatios = parameters.getZoomRatios();
            isZoomSupported = parameters.isZoomSupported();

            mHorizontalViewAngle = parameters.getHorizontalViewAngle();
            mVerticalViewAngle = parameters.getVerticalViewAngle();
            mFocalLength = parameters.getFocalLength();

            SurfaceHolder surfaceHolder = ((SurfaceView) previewParent).getHolder();
            // Registering here drives the rest of setup: surfaceCreated attaches the preview
            // display and surfaceChanged configures and starts the preview.
            surfaceHolder.addCallback(this);
            surfaceHolder.setKeepScreenOn(true);

            previewParent.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setStartOffset(100);
            alphaAnimation.setFillAfter(true);

            // Captures become allowed once the camera is open.
            safeToTakePicture = true;
        }
    }

    @Override
    protected void releaseCamera() {
        // Under the lock, the preview callback is detached before stopping, so no frames arrive
        // after release. The camera is then released and nulled.
        synchronized (lock) {
            if (mCamera != null) {
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }

            isCameraOpened = false;
            // The pooled arrays belonged to the released camera, and every state flag goes back to
            // its initial value so the next open starts clean.
            mBytesToByteBuffer.clear();
            isFocusMoving = false;
            takingPicture = false;
            safeToTakePicture = false;
            isMaxFrameResolution = false;
            isUpdateResolutionCompleted = false;
            isUpdateSettingsCompleted = false;
        }

        releasePreview();
    }

    /**
     * Removes the surface callback so later surface changes do not touch a released camera. It
     * also hides the view and clears isPreviewReady, so the next surfaceChanged configures the
     * preview again.
     */
    private void releasePreview() {
        synchronized (lock) {
            if (previewParent != null) {
                ((SurfaceView) previewParent).getHolder().removeCallback(this);
                previewParent.destroyDrawingCache();
                previewParent.setVisibility(View.GONE);
                isPreviewReady = false;
            }
        }
    }

    private void setDefaultFocusMode(Camera.Parameters parameters) {
        if (parameters.getSupportedFocusModes() != null) {
            // Continuous-picture mode is preferred over continuous-video; if neither is supported,
            // the focus mode is left unchanged.
            if (parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
        }
    }

    /**
     * SurfaceHolder Callback - notify that surface was created
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        RegulaLog.d("surfaceCreated");

        // Assumes mCamera is open, because this callback is registered only after a successful
        // open.
        if (surfaceHolder != null && surfaceHolder.getSurface() != null) {
            previewParent.setWillNotDraw(false);
            try {
                mCamera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                RegulaLog.d(e);
            }
        }
    }

    /**
     * SurfaceHolder Callback - notify that surface was changed/rotated. Configures the camera and starts the preview
     * unless it is already running.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        RegulaLog.d("surfaceChanged");
        // Returns early when the surface does not exist.
        if (surfaceHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // Once the preview is running, later size changes are ignored. surfaceDestroyed and
        // releasePreview clear the flag so the next change reconfigures.
        if (isPreviewReady)
            return;

        try {
            Camera.Parameters parameters = mCamera.getParameters();
            setDefaultFocusMode(parameters);

            parameters.setPreviewFormat(ImageFormat.NV21);
            setZoom(parameters, getDefaultZoom());
            mCurrentZoomValue = parameters.getZoom();

            if (mFixedFps) {
                // Accepts only the exact 30-30 fps range; if the device lacks it, the current
                // range is kept.
                setBestPreviewFPS(parameters, 30, 30);
            }

            int orientation = getResources().getConfiguration().orientation;

            int layoutWidth, layoutHeight;
            Point deviceSize = new Point();

            deviceSize.x = Resources.getSystem().getDisplayMetrics().widthPixels;
            deviceSize.y = Resources.getSystem().getDisplayMetrics().heightPixels;
            // The surface size is raised to at least the screen's short and long sides. For
            // example, on a 1080x2200 display a 1080x1800 surface becomes 1080x2200 before layout.
            int mScreenWidth = Math.min(deviceSize.x, deviceSize.y);
            int mScreenHeight = Math.max(deviceSize.x, deviceSize.y);

            if (width < mScreenWidth) {
                width = mScreenWidth;
            }
            if (height < mScreenHeight) {
                height = mScreenHeight;
            }

            // In landscape, width and height are passed swapped to the layout setup.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutWidth = width;
                layoutHeight = height;
            } else {
                layoutWidth = height;
                layoutHeight = width;
            }

            int correctCameraOrientation = 0;
            if (mPreviewSize != null) {
                parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
                parameters.setPictureSize(mPictureSize.width, mPictureSize.height);

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(mCameraId, info);

                setupPreviewLayoutParams(previewParent, layoutWidth, layoutHeight, mPreviewSize.width, mPreviewSize.height);
                // The display orientation stays 0 when no preview size was chosen.
                correctCameraOrientation = getCorrectCameraOrientation(info);
            }

            // The preview is stopped before the write because the preview size may not be changed
            // while a preview is running.
            mCamera.stopPreview();
            mCamera.setParameters(parameters);
            isUpdateResolutionCompleted = true;
            isUpdateSettingsCompleted = true;
            mCamera.setDisplayOrientation(correctCameraOrientation);
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.setAutoFocusMoveCallback(this);
            // In buffer mode, frames are delivered only while a queued buffer is free. Four
            // buffers are queued here, and onPreviewFrame returns each one after use.
            mCamera.setPreviewCallbackWithBuffer(this);
            mCamera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            mCamera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            mCamera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            mCamera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mCamera.enableShutterSound(true);
            }
            // Set under the lock before startPreview, so flashLight and the early return above see
            // a running preview.
            synchronized (lock) {
                isPreviewReady = true;
            }

            mCamera.startPreview();

            mCallbacks.onCameraOpened(isCameraOpened);

        } catch (Exception e) {
            RegulaLog.d(e);
            isUpdateSettingsCompleted = true;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        RegulaLog.d("surfaceDestroyed");
        synchronized (lock) {
            // Cleared so the next surfaceChanged configures and restarts the preview.
            isPreviewReady = false;
        }
    }

    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
        // Reports the start and end of focus movement in continuous focus modes.
        isFocusMoving = start;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // Normal mode hands the NV21 frame to notifyWithFrame.
        if (!isMaxFrameResolution) {
            notifyWithFrame(data);
        } else {
            // In max mode each frame triggers a full capture instead. Taking a picture stops the
            // preview, so the callback restarts it and then delivers the JPEG bytes through
            // onFrame.
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    RegulaLog.d("onPictureTaken");
                    mCamera.startPreview();
                    if (mCallbacks != null) {
                        mCallbacks.onFrame(data);
                    }
                }
            });
        }

        // The frame array is returned to the camera's queue; without this, buffer mode would stop
        // delivering frames once all four were used.
        ByteBuffer bytes = mBytesToByteBuffer.get(data);
        if (bytes != null) {
            camera.addCallbackBuffer(bytes.array());
        } else {
            camera.addCallbackBuffer(data);
        }
    }

    /**
     * Method to create buffers for optimizing camera preview process
     */
    private byte[] createPreviewBuffer(Camera.Size previewSize) {
        // The buffer comes from the base class and must be backed by a plain array, because the
        // camera writes into that array. The map entry lets onPreviewFrame find the owning buffer.
        ByteBuffer buffer = getFrameBuffer(previewSize.width, previewSize.height);

        byte[] byteArray = buffer.array();
        if (!buffer.hasArray() || (buffer.array() != byteArray)) {
            // guard against the undefined behavior of buffer.array(): the backing array must be used
            throw new IllegalStateException("Failed to create valid buffer for camera source.");
        }

        mBytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }

    /**
     * Open camera at specified id or choose appropriate camera if id == -1
     */
    private Camera getCameraInstance(int id) {
        Camera c = null;
        int numberOfCameras = Camera.getNumberOfCameras();
        // An id past the last camera is treated as -1, meaning automatic choice.
        id = id >= numberOfCameras ? -1 : id;

        if (id == -1) {
            RegulaLog.d("Number of cameras found:" + numberOfCameras);
            int cameraId = id;
            // The first back-facing camera wins; otherwise the last index is used. For example,
            // [front, back] gives 1 and [front, front] gives 1. cameraFacing is updated on every
            // pass, so it ends with the chosen camera's facing.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                cameraFacing = info.facing;
                //First, try to find back camera, otherwise the last other one is used
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
                cameraId = i;
            }
            id = cameraId;

            synchronized (lock) {
                mCameraId = cameraId;
            }
        } else {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            synchronized (lock) {
                cameraFacing = info.facing;
            }
        }

        try {
            // A failed open is logged and null is returned, which openCameraAndPreview treats as
            // not opened.
            c = Camera.open(id);
        } catch (Exception e) {
            RegulaLog.d(e);
        }

        return c;
    }

    private Camera.Size getBestPreviewSize(List<android.hardware.Camera.Size> previewSize) {
        RegulaLog.d("Getting best suitable size for video frames");
        // The target ratio comes from the requested previewWidth and previewHeight, and ratios are
        // compared as exact floats.
        float scale = (float) previewWidth / previewHeight;
        android.hardware.Camera.Size bestSize = null;

        RegulaLog.d("List of available sizes: ");
        for (android.hardware.Camera.Size size : previewSize) {
            float sizeScale = (float) size.width / size.height;
            RegulaLog.d(size.width + "*" + size.height);
            // An exact size match is returned at once. Otherwise the last size that matches the
            // ratio and is at least as large as the current best in both dimensions is kept,
            // falling back to the first listed size. For a 1280x720 target with 1920x1080 and
            // 640x480 available, 1920x1080 is chosen.
            if (size.width == previewWidth && size.height == previewHeight) {
                return size;
            }

            if (bestSize == null) {
                if (scale == sizeScale) {
                    bestSize = size;
                }
            } else if ((size.height >= bestSize.height) && (size.width >= bestSize.width) && scale == sizeScale) {
                bestSize = size;
            }
        }

        if (bestSize != null) {
            return bestSize;
        } else {
            return previewSize.get(0);
        }
    }

    private Camera.Size getPictureSize(List<Camera.Size> previewPictureSizes, Camera.Size mPreviewSize, boolean isFrameFull) {
        RegulaLog.d("Getting best suitable size for image capturing");
        // Besides choosing a size, this writes isMaxFrameResolution.
        isMaxFrameResolution = isFrameFull;
        float scale = (float) mPreviewSize.width / mPreviewSize.height;
        Camera.Size best1080pSize = null;
        Camera.Size bestSize = null;

        ArrayList<Camera.Size> list1080p = new ArrayList<>();
        RegulaLog.d("List of available sizes: ");
        for (Camera.Size pictureSize : previewPictureSizes) {
            RegulaLog.d(pictureSize.width + " * " + pictureSize.height);

            // bestSize is replaced whenever a size is at least as large in both dimensions. It is
            // the fallback when no size matches the preview's aspect ratio.
            if (bestSize == null) {
                bestSize = pictureSize;
            } else if ((pictureSize.height >= bestSize.height) && (pictureSize.width >= bestSize.width)) {
                bestSize = pictureSize;
            }

            float pictureScale = (float) pictureSize.width / pictureSize.height;
            // With a 1280x720 preview and sizes 4000x3000, 1920x1080 and 3840x2160, normal mode
            // returns 1920x1080 here at once. Full mode collects 1920x1080 and 3840x2160 and picks
            // 3840x2160 below.
            if (scale == pictureScale) {
                if (!isFrameFull) {
                    if (pictureSize.width == 1920 && pictureSize.height == 1080) return pictureSize;
                }
                list1080p.add(pictureSize);
            }
        }

        //in full mode prefer the largest size with the preview's aspect ratio,
        //otherwise prefer 640x480, else the first size with the preview's aspect ratio
        for (Camera.Size pictureSize1080p : list1080p) {
            if (best1080pSize == null) {
                best1080pSize = pictureSize1080p;
            } else if (isFrameFull
                    ? (pictureSize1080p.width >= best1080pSize.width && pictureSize1080p.height >= best1080pSize.height)
                    : (pictureSize1080p.width == 640 && pictureSize1080p.height == 480)) {
                best1080pSize = pictureSize1080p;
            }
        }

        if (best1080pSize != null)
            return best1080pSize;

        //or just use the largest size
        return bestSize;
    }

    int getCorrectCameraOrientation(Camera.CameraInfo info) {

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // A missing window manager is treated as no rotation.
        int rotation = windowManager == null ? 0 : windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        synchronized (lock) {
            // The sensor orientation is published to the base class under the lock.
            cameraOrientation = info.orientation;
        }

        int result;
        // Front cameras are mirrored, so their result is inverted. Examples: a back sensor at 90
        // with display rotation 90 gives (90-90+360)%360 = 0, and a front sensor at 270 with
        // rotation 0 gives (360-270)%360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    public static void setBestPreviewFPS(Camera.Parameters parameters, int minFPS, int maxFPS) {
        // choose the first supported FPS range within the min and max
        List<int[]> supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();
        RegulaLog.d("Supported FPS ranges: " + toString(supportedPreviewFpsRanges));
        int chosenFpsRange[] = null;
        if (supportedPreviewFpsRanges != null && !supportedPreviewFpsRanges.isEmpty()) {
            Iterator<int[]> it = supportedPreviewFpsRanges.iterator();
            while (it.hasNext()) {
                int[] range = it.next();
                // Ranges are in fps times 1000, and a range must lie wholly within the bounds.
                // With 30 and 30, only [30000, 30000] qualifies; [15000, 30000] is rejected
                // because its lower end is below 30000.
                if (range[0] >= (minFPS * 1000) && range[1] <= (maxFPS * 1000)) {
                    chosenFpsRange = range;
                    break;
                }
            }
            if (chosenFpsRange == null) {
                RegulaLog.d("No suitable FPS range?");
            } else {
                int[] currentFpsRange = new int[2];
                parameters.getPreviewFpsRange(currentFpsRange);
                // The parameter is written only when the chosen range differs from the current
                // one.
                if (Arrays.equals(currentFpsRange, chosenFpsRange)) {
                    RegulaLog.d("FPS range already set to " + Arrays.toString(chosenFpsRange));
                } else {
                    RegulaLog.d("Setting FPS range to " + Arrays.toString(chosenFpsRange));
                    parameters.setPreviewFpsRange(chosenFpsRange[0], chosenFpsRange[1]);
                }
            }
        }
    }

    private static String toString(Collection<int[]> arrays) {
        // Formats ranges as, for example, [[15000, 30000], [30000, 30000]]; null or empty input
        // gives [].
        if (arrays == null || arrays.isEmpty()) {
            return "[]";
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append('[');
        Iterator<int[]> it = arrays.iterator();
        while (it.hasNext()) {
            buffer.append(Arrays.toString(it.next()));
            if (it.hasNext()) {
                buffer.append(", ");
            }
        }
        buffer.append(']');
        return buffer.toString();
    }
}
