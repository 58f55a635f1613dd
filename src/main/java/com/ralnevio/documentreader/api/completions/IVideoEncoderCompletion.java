package com.ralnevio.documentreader.api.completions;

import java.io.File;

/**
 * Receives the video recorded during a capture session.
 */
public interface IVideoEncoderCompletion {
    void onVideoRecorded(String videoCaptureSessionId, File video);
}
