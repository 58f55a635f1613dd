/*
 * Base activity that feeds camera preview frames from a RegCameraFragment into a VideoEncoder.
 * Frames are added only after recording has started and the start orientation is set, and
 * completeVideoEncoder closes the encoder with videoStatus.
 */
package com.ralnevio.common;

import android.hardware.Camera;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.common.video.VideoEncoder;

public abstract class VideoRecordingActivity extends CommonBaseActivity {
    protected VideoEncoder videoEncoder;
    protected int videoStatus = 0;
    protected boolean isStartRecording = false;
    /**
     * -1 means no orientation has been captured yet, and frames are not encoded until it is set.
     */
    protected int startVideoOrientation = -1;
    protected RegCameraFragment cameraFragment;

    protected void addFrameToEncoder(byte[] frame) {
        if (isStartRecording && startVideoOrientation != -1) {
            videoEncoder.addFrame(frame, startVideoOrientation, cameraFragment.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    protected void setupVideoEncoderSettings() {
        if (videoEncoder == null)
            return;
        videoEncoder.setOutputSize(cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight());
        // Horizontal only when the sensor is mounted at 90 or 270 degrees and recording started at
        // orientation 0.
        videoEncoder.setPhoneHorizontal(
                (cameraFragment.getCameraOrientation() == 90 || cameraFragment.getCameraOrientation() == 270)
                        && startVideoOrientation == 0);
    }

    protected void completeVideoEncoder() {
        RegulaLog.d("Complete video encode");
        if (videoEncoder != null)
            videoEncoder.finishEncode(videoStatus);
    }
}
