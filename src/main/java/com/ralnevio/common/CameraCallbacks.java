package com.ralnevio.common;

/**
 * Implemented by the activity that hosts a RegCameraFragment.
 */
public interface CameraCallbacks {
    void onCameraOpened(boolean isPermissionGranted);

    void onFrame(byte[] frame);
}
