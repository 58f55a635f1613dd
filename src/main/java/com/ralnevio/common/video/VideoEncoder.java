/*
 * Encodes frames as H.264 with MediaCodec and writes them into an MP4 file at the output path with
 * MediaMuxer. onStart configures the codec and creates the muxer. onAddFrame converts each frame,
 * queues it with a timestamp derived from the frame count, then drains the output until outputs
 * have caught up with inputs. encodeVideo starts the muxer on the first format change and writes
 * each encoded sample. onStop drains once more and then releases the codec and the muxer.
 */
package com.ralnevio.common.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import com.ralnevio.common.utils.RegulaLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class VideoEncoder extends Encoder {
    /**
     * The frame rate is used both for the codec format and for computing presentation timestamps.
     */
    private static final int FRAME_RATE = 30;               // 30fps
    private static final int I_FRAME_INTERVAL = 5;          // 5 seconds between I-frames
    private static final long ONE_SEC = 1_000_000;
    private static final int TIMEOUT_US = 10_000;
    private static final int BIT_RATE = 3_600_000;
    //Muxer output track index
    private int videoTrackIndex;
    private boolean isMuxerStarted = false;
    private boolean isStarted = false;
    private MediaCodec videoCodec;
    private MediaCodec.BufferInfo bufferInfo;
    private MediaMuxer mediaMuxer;
    private int encodedFrameCount;
    private int trackCount = 0;
    private boolean isPhoneHorizontal = false;

    public VideoEncoder(Context context, boolean isFixedVideoSize, String videoFolderPath) {
        super(context, isFixedVideoSize, videoFolderPath);
    }


    public void setPhoneHorizontal(boolean phoneHorizontal) {
        this.isPhoneHorizontal = phoneHorizontal;
    }

    @Override
    protected void onStart(){
        isStarted = true;
        addedFrameCount = 0;
        encodedFrameCount = 0;
        try {
            bufferInfo = new MediaCodec.BufferInfo();
            videoCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
             MediaFormat videoFormat;
            // A horizontal phone swaps width and height in the encoder format.
            if(isPhoneHorizontal){
                videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, getHeight(), getWidth());
            }else {
                videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, getWidth(), getHeight());
            }
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Any failure while creating or configuring the codec or the muxer is logged; the codec
            // is released and isStarted is cleared.
            videoCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            videoCodec.start();
            mediaMuxer = new MediaMuxer(getOutputFilePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception ex) {
            RegulaLog.e(new RuntimeException("MediaMuxer creation failed", ex));
            isStarted = false;
            if (videoCodec != null) {
                videoCodec.release();
                videoCodec = null;
            }
        }
    }



    @Override
    protected void onStop(){
        // Returns early unless onStart ran. The codec and the muxer are stopped only when at least
        // one frame was added, and are always released.
        if (!isStarted) {
            return;
        }
        try{
            encodeVideo();
            if (addedFrameCount > 0) {
                RegulaLog.d(String.format("Total frame count = %s", addedFrameCount));
                // Stop and release encoder
                if (videoCodec != null) {
                    videoCodec.stop();
                    videoCodec.release();
                    videoCodec = null;
                    RegulaLog.d("Release video codec");
                }
                if (mediaMuxer != null) {
                    mediaMuxer.stop();
                    mediaMuxer.release();
                    mediaMuxer = null;
                    RegulaLog.d("Release media muxer");
                }
            } else {
                RegulaLog.d("ot added any frame");
            }
        } catch (Exception e) {
            RegulaLog.e(e);
        } finally {
            if (videoCodec != null) {
                videoCodec.release();
                videoCodec = null;
            }
            if (mediaMuxer != null) {
                mediaMuxer.release();
                mediaMuxer = null;
            }
            isStarted = false;
            trackCount = 0;
        }
    }



    @Override
    protected void onAddFrame(VideoFrame frame) throws OutOfMemoryError{
        // Frames that arrive after onStop, or null frames, are ignored without counting.
        if(!isStarted){
            RegulaLog.d("already finished. can't add Frame");
            return;
        }
        if(frame == null){
            RegulaLog.d("frame is null");
            return;
        }
        // Waits up to 10 ms for a free input buffer. addedFrameCount grows only when the frame was
        // queued.
        int inputBufferIndex = videoCodec.dequeueInputBuffer(TIMEOUT_US);
        if(inputBufferIndex >= 0) {
            byte[] videoData = frame.getVideoData();
            if (videoData == null) {
                return;
            }
            ByteBuffer inputBuffer = null;
            try {
                inputBuffer = getInputBuffer(inputBufferIndex);
            } catch (IllegalStateException e) {
                RegulaLog.e(e);
            }
            if (inputBuffer != null) {
                ((Buffer) inputBuffer).clear();
                inputBuffer.put(videoData);
                // The timestamp comes from the count of frames before this one; frame 45 gives 45
                // × 1,000,000 / 30 = 1,500,000 µs, that is 1.5 s.
                videoCodec.queueInputBuffer(inputBufferIndex, 0, videoData.length, getPresentationTimeUsec(addedFrameCount), 0);
                addedFrameCount++;
            }
        }
        // Each call to encodeVideo handles one codec status, and only a real output buffer raises
        // encodedFrameCount, so format-change and try-again results make this loop repeat.
        while (addedFrameCount > encodedFrameCount) {
            encodeVideo();
        }
    }

    /**
     * Dequeues at most one output status, waiting up to 10 ms.
     */
    private void encodeVideo() {
        // Read the output buffers
        int encoderStatus = videoCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
        RegulaLog.d("Video encoderStatus = " + encoderStatus + ", presentationTimeUs = " + bufferInfo.presentationTimeUs);
        if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // this status indicates the output format of codec is changed
            MediaFormat newVideoFormat = videoCodec.getOutputFormat();
            RegulaLog.d(String.format("output format changed. video format: %s", newVideoFormat.toString()));
            videoTrackIndex = mediaMuxer.addTrack(newVideoFormat);
            trackCount++;
            // Only one track is ever added, so the muxer starts on the first format change.
            if (trackCount == 1) {
                RegulaLog.d("started media muxer.");
                mediaMuxer.start();
                isMuxerStarted = true;
            }
        } else if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
            RegulaLog.d("no output from video encoder available");
        } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            RegulaLog.d("video encoder output buffers changed");
        } else {
            // get output compressed data
            ByteBuffer encodedData = getOutputBuffer(encoderStatus);
            if (encodedData != null) {
                ((Buffer) encodedData).position(bufferInfo.offset);
                ((Buffer) encodedData).limit(bufferInfo.offset + bufferInfo.size);
                // Samples produced before the muxer starts are released without being written.
                if (isMuxerStarted) {
                    // write output buffer for save
                    mediaMuxer.writeSampleData(videoTrackIndex, encodedData, bufferInfo);
                }
                videoCodec.releaseOutputBuffer(encoderStatus, false);
                encodedFrameCount++;
            }
            RegulaLog.d("encoderOutputBuffer " + encoderStatus + " was null");
        }

    }

    /**
     * ONE_SEC is a long, so the product is computed in long and cannot overflow int; frame 3 gives
     * 100,000 µs.
     */
    private static long getPresentationTimeUsec(int framesDone) {
        return (framesDone * ONE_SEC / FRAME_RATE);
    }

    /**
     * Uses the per-index buffer getter on Lollipop and later, and the buffer array on older API
     * levels.
     */
    private ByteBuffer getInputBuffer(int inputBufferIndex) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                videoCodec.getInputBuffer(inputBufferIndex) :
                videoCodec.getInputBuffers()[inputBufferIndex];
    }

    private ByteBuffer getOutputBuffer(int inputBufferIndex) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                videoCodec.getOutputBuffer(inputBufferIndex) :
                videoCodec.getOutputBuffers()[inputBufferIndex];
    }

}
