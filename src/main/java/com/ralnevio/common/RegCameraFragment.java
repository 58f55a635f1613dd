/*
 * Abstract camera fragment that opens the camera in onResume and releases it in onPause through
 * subclass hooks, forwards preview frames to the hosting activity, and holds zoom, exposure,
 * focus, torch and view-angle state that subclasses fill in. A still capture runs from takePicture
 * through an optional autofocus with retries to the subclass's makePhoto, and ends when the
 * subclass calls onPictureTaken. A focus request goes through autoFocus, which cancels any earlier
 * request, stores a one-shot callback and calls tryAutoFocus; the subclass reports back through
 * autoFocusCompleted, which schedules a continuous-focus reset two seconds later. The
 * takingPicture flag is shared by the capture path and frame forwarding, so frames stop reaching
 * the activity while a capture is in progress.
 */
package com.ralnevio.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.CameraZoomUtil;
import com.ralnevio.common.utils.RegulaLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class RegCameraFragment extends Fragment {
    /**
     * Hosting activity cast to CameraCallbacks in onAttach; cleared in onDestroy, so frame
     * delivery stops once it is null.
     */
    protected CameraCallbacks mCallbacks;
    protected View previewParent;
    protected int cameraFacing;
    protected int cameraOrientation;
    protected boolean mFixedFps;
    protected int mCurrentZoomValue = 0;
    protected int mMaxZoom = 0;
    protected float mCurrentZoomFactor = 1;
    protected boolean isZoomSupported;
    protected List<Integer> mZoomRatios = new ArrayList<Integer>();
    protected final Object lock = new Object();
    protected boolean isCameraOpened;
    /**
     * Bound to the main looper; every pending message is dropped in releaseCameraAndPreview.
     */
    protected Handler HANDLER = new Handler(Looper.getMainLooper());
    protected boolean takingPicture;

    private boolean isTorchManuallyEnabled;
    protected boolean isTorchAvailable;
    protected int mCameraId = -1;

    protected AutoFocusCallback mAutoFocusCallback;
    private PictureCallback mPictureCallback;
    protected boolean isAutoFocusAvailable;
    protected int autoFocusCounter = 0;
    protected boolean isAutoFocusReady = true;

    /**
     * Bound to the looper of the thread that constructs the fragment; carries only the delayed
     * continuous-focus reset.
     */
    protected final Handler mResetContinuousFocusHandler = new Handler();
    protected Runnable mResetContinuousFocusRunnable;
    protected float mHorizontalViewAngle;
    protected float mVerticalViewAngle;
    protected float mFocalLength;
    protected boolean isExposureStable;
    protected boolean isFocusMoving;
    protected boolean isFullScreenPreview;

    protected int mMinExposure;
    protected int mMaxExposure;
    protected float mExposureStep;

    protected int previewParentWidth;
    protected int previewParentHeight;
    /**
     * Requested preview size, 1920x1080 unless setPreviewSize supplies positive values.
     */
    protected int previewWidth = 1920;
    protected int previewHeight = 1080;

    /**
     * Gates notifyWithFrame; cleared on release so late frames from a closing camera are not
     * forwarded.
     */
    protected boolean isPreviewReady;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        synchronized (lock) {
            // The host activity must implement CameraCallbacks, otherwise this cast throws
            // ClassCastException.
            mCallbacks = (CameraCallbacks) getActivity();
            takingPicture = false;
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains this instance across configuration changes, so fields such as the zoom factor
        // and camera id survive rotation.
        setRetainInstance(true);
        if (getArguments() != null) {
            // Camera id comes from the "cameraID" argument; without arguments it stays -1.
            mCameraId = getArguments().getInt("cameraID");
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        openCameraAndPreview();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        releaseCameraAndPreview();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        mCallbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getViewResourceId(), container, false);
    }

    @LayoutRes
    public abstract int getViewResourceId();

    public final int getPreviewWidth() {
        // Returns 0 while previewParent is null; otherwise the size last computed by
        // setupPreviewLayoutParams.
        if (previewParent != null) return previewParentWidth;
        else return 0;
    }

    public final int getPreviewHeight() {
        if (previewParent != null) return previewParentHeight;
        else return 0;
    }

    protected void releaseCameraAndPreview() {
        // Steps run in order: pending main-thread posts are dropped, frame forwarding stops, the
        // torch is switched off while the camera is still held, then the camera is released and
        // any scheduled focus reset is cancelled.
        HANDLER.removeCallbacksAndMessages(null);
        isPreviewReady = false;
        flashLight(false);
        releaseCamera();
        removePendingContinuousFocusReset();
    }

    protected abstract void openCameraAndPreview();

    protected abstract void releaseCamera();

    public final void switchCamera(int cameraId) {
        releaseCameraAndPreview();
        mCameraId = cameraId;
        openCameraAndPreview();
        // Focus and exposure flags are reset after the new camera opens, so state from the
        // previous camera does not carry over.
        isExposureStable = false;
        isFocusMoving = false;
        isAutoFocusReady = true;
    }

    public final int getCamId() {
        return mCameraId;
    }

    public final int getCameraOrientation() {
        return cameraOrientation;
    }

    public void setFixedFps(boolean fixedFps) {
        mFixedFps = fixedFps;
    }

    public abstract void flashLight(boolean onoff);

    public abstract void setExposureCompensation(int step);

    public abstract void setIso(int iso);

    public abstract void setExposureTime(long exposureTime);

    public abstract void cameraConfigLocker(boolean autoExposureLock, boolean autoWhiteBalanceLock);

    public final boolean checkIfTorchAvailable() {
        // True if the camera reports a torch or the caller forced it with
        // makeTorchAvailableManually.
        return isTorchAvailable || isTorchManuallyEnabled;
    }

    public final int getCameraFacing() {
        return cameraFacing;
    }

    public final boolean checkIsAutoFocusAvailable() {
        return isAutoFocusAvailable;
    }

    /**
     * Is zoom supported
     *
     * @return true if zoom is supported
     */
    public final boolean isZoomSupported() {
        return isZoomSupported;
    }

    /**
     * Get zoom value
     *
     * @return zoom value
     */
    public final int getZoom() {
        return mCurrentZoomValue;
    }

    /**
     * Get all zoom ratios. Call {@link #isZoomSupported()} to check if zoom is supported.
     *
     * @return full range of available zoom values
     */
    public final List<Integer> getZoomRatios() {
        return mZoomRatios;
    }

    /**
     * Get max zoom value
     *
     * @return maximum zoom value
     */
    public final int getMaxZoom() {
        return mMaxZoom;
    }

    /**
     * Set zoom
     *
     * @param value desired zoom value in the available range
     */
    public abstract void setZoom(int value);

    protected int getDefaultZoom() {
        // A factor of 1 or less means no zoom, giving index 0; otherwise the computed value is
        // capped at getMaxZoom, and values of 1 or less or an empty ratio list also give 0.
        if (mCurrentZoomFactor <= 1) return 0;
        int value = CameraZoomUtil.getZoomFactor(this, mCurrentZoomFactor);
        if (value <= 1 || mZoomRatios == null || mZoomRatios.size() == 0) return 0;
        return Math.min(value, getMaxZoom());

    }

    public void setZoomRation(float zoomRatio) {
        // The factor is kept between 1 and 10: 0.5 becomes 1 and 15 becomes 10.
        if (zoomRatio >= 1) {
            this.mCurrentZoomFactor = Math.min(zoomRatio, 10);
        } else {
            this.mCurrentZoomFactor = 1;
        }
        // Applied now only if the camera is open; otherwise it is just stored in
        // mCurrentZoomFactor.
        if (isCameraOpened) setZoom(getDefaultZoom());
    }

    public final float getZoomRatio() {
        // Ratio entries are percentages indexed by the current zoom value, so an entry of 250
        // gives 2.5; with no ratios the result is 1.
        if (getZoomRatios() == null || getZoomRatios().size() == 0) return 1;
        else {
            int value = getZoom();
            return getZoomRatios().get(value) / 100f;
        }
    }

    /**
     * Set preview size for camera
     *
     * @param width  expected width of camera preview. May be ignored if camera does not support such preview size
     * @param height expected height of camera preview. May be ignored if camera does not support such preview size
     */
    public final void setPreviewSize(int width, int height) {
        // Zero or negative values are ignored, leaving the previous size in place.
        if (width > 0) previewWidth = width;
        if (height > 0) previewHeight = height;
    }

    public abstract boolean isUpdateSettingsCompleted();

    public abstract void updateFrameResolutionSize(boolean isMaxResolution);

    public abstract boolean isUpdateResolutionCompleted();

    public abstract boolean isMaxPreviewSize();

    public void closeCamera() {
        releaseCameraAndPreview();
    }

    public void makeTorchAvailableManually(boolean enable) {
        this.isTorchManuallyEnabled = enable;
    }

    public int getMinExposure() {
        return mMinExposure;
    }

    public int getMaxExposure() {
        return mMaxExposure;
    }

    public abstract int getCurrentExposure();

    public float getExposureStep() {
        return mExposureStep;
    }

    public abstract int getSensorSensitivity();

    public abstract double getSensorExposureTime();

    public abstract double getSensorFrameDuration();

    public boolean isExposureStable() {
        return isExposureStable;
    }

    public void cancelAutoFocus() {
        removePendingContinuousFocusReset();
        mAutoFocusCallback = null;
        isAutoFocusReady = true;
    }

    public final void autoFocus(Point point, AutoFocusCallback callback) {
        cancelAutoFocus();
        mAutoFocusCallback = callback;
        tryAutoFocus(getFocusAreas(point));
    }

    protected abstract void tryAutoFocus(List<Area> areas);

    protected abstract void makePhoto(ShutterCallback shutterCallback);

    public abstract void continuousFocusReset();

    public boolean isFacingCamera() {
        // Treats camera id 1 as the facing camera.
        return getCamId() == 1;
    }

    public boolean isFocusMoving() {
        return isFocusMoving;
    }

    public float getHorizontalViewAngle() {
        return mHorizontalViewAngle;
    }

    public float getVerticalViewAngle() {
        return mVerticalViewAngle;
    }

    public float getFocalLength() {
        return mFocalLength;
    }

    public abstract int getFrameWidth();

    public abstract int getFrameHeight();

    public abstract int getFrameFormat();

    public abstract int getPictureWidth();

    public abstract int getPictureHeight();

    protected void notifyWithFrame(byte[] data) {
        // Frames are dropped before the preview is ready, while a picture is being taken, and
        // after the callbacks are cleared.
        if (mCallbacks != null && isPreviewReady && !takingPicture)
            mCallbacks.onFrame(data);
    }

    public final void takePicture(final ShutterCallback shutterCallback, final PictureCallback pictureCallback) {
        // A second request during a capture is ignored, so the first picture callback is not
        // replaced.
        if (takingPicture) return;
        this.mPictureCallback = pictureCallback;
        takePicture(shutterCallback);
    }

    protected void takePicture(final ShutterCallback shutterCallback) {
        if (takingPicture) return;
        takingPicture = true;
        if (isAutoFocusAvailable) {
            // Focuses on a point made from half the preview height as x and half the preview width
            // as y.
            autoFocus(new Point(getPreviewHeight() / 2, getPreviewWidth() / 2),
                    new AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success) {
                            if (!success) {
                                // The counter is reset only in onPictureTaken: the first and
                                // second failures retry the whole capture, and the third shoots
                                // without focus.
                                if (++autoFocusCounter > 2) {
                                    makePhoto(shutterCallback);
                                } else {
                                    // retry the whole capture after a failed focus attempt
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Cleared first because takePicture returns at once
                                            // while the flag is set.
                                            takingPicture = false;
                                            takePicture(shutterCallback);
                                        }
                                    });
                                }
                            } else {
                                makePhoto(shutterCallback);
                            }
                        }
                    });
        } else {
            makePhoto(shutterCallback);
        }
    }

    public final boolean isFullScreenPreview() {
        return isFullScreenPreview;
    }

    /**
     * Setup preview for camera
     *
     * @param layoutPreviewView view that contains camera preview surface
     * @param viewWidth         width of layoutPreviewView
     * @param viewHeight        height of layoutPreviewView
     * @param previewWidth      width of camera preview surface
     * @param previewHeight     height of camera preview surface
     */
    protected void setupPreviewLayoutParams(View layoutPreviewView, int viewWidth, int viewHeight, int previewWidth, int previewHeight) {
        // The view ratio is taken as height over width and the preview ratio as width over height,
        // so a landscape preview size is compared with a portrait view.
        final double aspectTolerance = 0.1;

        double ratioPreview = previewWidth / (double) previewHeight;
        double ratioMax = viewHeight / (double) viewWidth;

        // set preview size depending on camera preview ratio
        if (Math.abs(ratioPreview - ratioMax) > aspectTolerance) {
            isFullScreenPreview = false;
            // Example: preview 1920x1080 gives 1.778, and a 1080x2340 view gives 2.167; the
            // difference exceeds 0.1 and 2340 >= 1080*1.778, so viewHeight becomes 1920.
            if (viewHeight >= (double) viewWidth * ratioPreview) {
                viewHeight = (int) ((double) viewWidth * ratioPreview);
            } else {
                viewWidth = (int) ((double) viewHeight / ratioPreview);
            }
        } else {
            isFullScreenPreview = true;
        }
        ViewGroup.LayoutParams layoutParams = layoutPreviewView.getLayoutParams();
        int rotation = getResources().getConfiguration().orientation;
        // In portrait the computed width and height are used as they are; in any other orientation
        // they are swapped.
        layoutParams.width = rotation == Configuration.ORIENTATION_PORTRAIT ? viewWidth : viewHeight;
        previewParentWidth = layoutParams.width;
        layoutParams.height = rotation == Configuration.ORIENTATION_PORTRAIT ? viewHeight : viewWidth;
        previewParentHeight = layoutParams.height;
        layoutPreviewView.setLayoutParams(layoutParams);
    }

    protected void autoFocusCompleted(boolean success) {
        // Marks focus as static and ready before calling the one-shot callback, which may start a
        // new focus or capture.
        setupFocusFlags(true);
        notifyAutoFocusCallback(success);
        // delay resetting continuous focus
        mResetContinuousFocusRunnable = new Runnable() {
            @Override
            public void run() {
                RegulaLog.d("Reset continuous focus");
                // The field is cleared before the reset runs, so removePendingContinuousFocusReset
                // has nothing left to cancel.
                mResetContinuousFocusRunnable = null;
                continuousFocusReset();
            }
        };
        // Continuous focus resumes two seconds after an explicit focus finishes, unless
        // cancelAutoFocus or a release removes the runnable first.
        mResetContinuousFocusHandler.postDelayed(mResetContinuousFocusRunnable, 2000L);
    }

    protected void removePendingContinuousFocusReset() {
        if (mResetContinuousFocusRunnable == null) {
            return;
        }
        mResetContinuousFocusHandler.removeCallbacks(mResetContinuousFocusRunnable);
        mResetContinuousFocusRunnable = null;
    }

    protected void notifyAutoFocusCallback(boolean isSuccess) {
        if (mAutoFocusCallback != null) {
            mAutoFocusCallback.onAutoFocus(isSuccess);
        }
        // The callback is cleared whether or not one was set, so it fires at most once per
        // autoFocus call.
        mAutoFocusCallback = null;
    }

    protected void setupFocusFlags(boolean stateStatic) {
        // The two flags are always opposite: a static state means focus is not moving and a new
        // focus can start.
        isFocusMoving = !stateStatic;
        isAutoFocusReady = stateStatic;
    }

    protected List<Area> getFocusAreas(Point touchPoint) {
        int touchX = touchPoint.x;
        int touchY = touchPoint.y;

        // Passes the preview height before the width, together with the facing flag and whether
        // this is a Camera2Fragment.
        return CameraUtil.getFocusAreas(
                touchX,
                touchY,
                getPreviewHeight(),
                getPreviewWidth(),
                isFacingCamera(),
                this instanceof Camera2Fragment);
    }

    protected ByteBuffer getFrameBuffer(int width, int height) {
        // Size is width times height times bits per pixel, divided by 8; for a 12-bit format at
        // 1920x1080 that is 3110400 bytes.
        int bufferLength = width * height * ImageFormat.getBitsPerPixel(getFrameFormat()) / 8;
        byte[] buffer = new byte[bufferLength];
        return ByteBuffer.wrap(buffer);
    }

    public final ByteBuffer getByteBuffer(byte[] buff) {
        return ByteBuffer.wrap(buff);
    }

    protected void onPictureTaken(Bitmap bitmap) {
        // Delivers the bitmap to the stored callback once, then resets the focus retry count and
        // clears the capture flag so frames flow again.
        if (mPictureCallback != null)
            mPictureCallback.onPictureTaken(bitmap);
        mPictureCallback = null;
        autoFocusCounter = 0;
        takingPicture = false;
    }

    /**
     * Focus region made of a rectangle and a weight, as built by getFocusAreas for tryAutoFocus.
     */
    public static class Area {
        public final Rect rect;
        public final int weight;

        public Area(Rect rect, int weight) {
            this.rect = rect;
            this.weight = weight;
        }
    }

    public interface PictureCallback {
        void onPictureTaken(Bitmap bmp);
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface AutoFocusCallback {
        void onAutoFocus(boolean success);
    }
}
