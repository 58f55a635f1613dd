/*
 * Holds scanner and processing settings, each in a private field with its default written beside
 * it and read back through a getter of its own. Booleans use is-getters except
 * recordProcessingVideo (doRecordProcessingVideo) and startDocReaderForResult
 * (getStartDocReaderForResult). The excluded model list is the one collection: its getter hands
 * back the live list, so entries callers add stay in this object.
 */
package com.ralnevio.documentreader.api.params;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the scanner screens and of processing, with their default values.
 */
public class Functionality {
    /**
     * Off by default and read through doRecordProcessingVideo rather than an is-getter.
     */
    private boolean recordProcessingVideo = false;
    private String btDeviceName = null;
    private String cameraFrame = "id1";
    private int cameraWidth = 0;
    private int cameraHeight = 0;
    /** 0 automatic (Camera2 where supported), 1 Camera1, 2 Camera2. */
    private int cameraMode = 0;
    /** 0 automatic, 1 capture by button, 2 capture frames. */
    private int captureMode = 0;
    /**
     * Final and created empty here, so getExcludedCamera2Models never returns null; it returns
     * this field itself, not a copy, so model names callers add change this object's settings.
     */
    private final List<String> excludedCamera2Models = new ArrayList<>();
    private float exposure = 0;
    /** 0 any, 1 portrait, 2 landscape, 3 landscape left, 4 landscape right. */
    private int orientation = 0;
    private String serviceURL = null;
    /**
     * The capture button delays default to 5 from detection and 10 from start; both are longs with
     * no unit stated here, so a new value must use the same unit as whatever reads them.
     */
    private long showCaptureButtonDelayFromDetect = 5;
    private long showCaptureButtonDelayFromStart = 10;
    private boolean startDocReaderForResult = false;
    private float zoomFactor = 1;
    /**
     * False by default, so isBTDeviceApiPresent reports the Bluetooth module as absent while this
     * field keeps its default.
     */
    private boolean btDeviceApiPresent = false;
    private boolean cameraTorchCheckDisabled = false;
    private boolean databaseAutoupdate = false;
    private boolean displayMetaData = false;
    private boolean manualMultipageMode = false;
    private boolean onlineMode = false;
    private boolean pictureOnBoundsReady = false;
    private boolean showCameraSwitchButton = false;
    private boolean showCaptureButton = false;
    private boolean showChangeFrameButton = false;
    /**
     * Of the boolean settings only showCloseButton, showSkipNextPageButton, showTorchButton and
     * skipFocusingFrames start true; every other flag starts false.
     */
    private boolean showCloseButton = true;
    private boolean showSkipNextPageButton = true;
    private boolean showTorchButton = true;
    private boolean skipFocusingFrames = true;
    private boolean useAuthenticator = false;
    private boolean videoCaptureMotionControl = false;
    private boolean zoomEnabled = false;

    public boolean doRecordProcessingVideo() {
        return recordProcessingVideo;
    }

    public String getBtDeviceName() {
        return btDeviceName;
    }

    public String getCameraFrame() {
        return cameraFrame;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getCameraHeight() {
        return cameraHeight;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public List<String> getExcludedCamera2Models() {
        return excludedCamera2Models;
    }

    public float getExposure() {
        return exposure;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    public long getShowCaptureButtonDelayFromDetect() {
        return showCaptureButtonDelayFromDetect;
    }

    public long getShowCaptureButtonDelayFromStart() {
        return showCaptureButtonDelayFromStart;
    }

    public boolean getStartDocReaderForResult() {
        return startDocReaderForResult;
    }

    public float getZoomFactor() {
        return zoomFactor;
    }

    /** True when the Bluetooth device module is part of the app. */
    public boolean isBTDeviceApiPresent() {
        return btDeviceApiPresent;
    }

    public boolean isCameraTorchCheckDisabled() {
        return cameraTorchCheckDisabled;
    }

    public boolean isDatabaseAutoupdate() {
        return databaseAutoupdate;
    }

    public boolean isDisplayMetaData() {
        return displayMetaData;
    }

    public boolean isManualMultipageMode() {
        return manualMultipageMode;
    }

    public boolean isOnlineMode() {
        return onlineMode;
    }

    public boolean isPictureOnBoundsReady() {
        return pictureOnBoundsReady;
    }

    public boolean isShowCameraSwitchButton() {
        return showCameraSwitchButton;
    }

    public boolean isShowCaptureButton() {
        return showCaptureButton;
    }

    public boolean isShowChangeFrameButton() {
        return showChangeFrameButton;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public boolean isShowSkipNextPageButton() {
        return showSkipNextPageButton;
    }

    public boolean isShowTorchButton() {
        return showTorchButton;
    }

    public boolean isSkipFocusingFrames() {
        return skipFocusingFrames;
    }

    public boolean isUseAuthenticator() {
        return useAuthenticator;
    }

    public boolean isVideoCaptureMotionControl() {
        return videoCaptureMotionControl;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }
}
