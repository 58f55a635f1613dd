/*
 * Collects camera frames from addFrame and hands them one at a time to a subclass's onAddFrame on
 * a background encoding thread. In fixed-size mode, frames are copied into an in-memory list.
 * Otherwise each frame is copied, written to a temp file by its own thread, read back by
 * FrameReadRunnable and placed on a bounded queue for the encoder. The expected order of calls is
 * setOutputSize, then startEncode, then addFrame repeatedly, then finishEncode. When the encoding
 * thread drains its queue, it calls onStop and posts the listener callback to the main thread;
 * interruptEncode cancels the recording and deletes the output file and the temp frames.
 */
package com.ralnevio.common.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.common.utils.RegulaLog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public abstract class Encoder {


    /**
     * These values are only stored by finishEncode into videoState and returned by
     * getCurrentVideoStatus; Encoder itself never branches on them.
     */
    public static final int VIDEO_DEFAULT = 0;
    public static final int VIDEO_ABORTED = 1;
    public static final int VIDEO_TIMEOUT = 2;

    /**
     * State moves from IDLE after restart to RECORDING after startEncode, then to
     * RECORDING_UNTIL_LAST_FRAME after finishEncode, and to FINISHED when the encoding thread
     * exits; CANCELED is set by interruptEncode or on OutOfMemoryError, and addFrame drops frames
     * in the last three states.
     */
    protected static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_CANCELED = 2;
    public static final int STATE_RECORDING_UNTIL_LAST_FRAME = 3;
    public static final int STATE_FINISHED = 4;
    /**
     * Bounds both queues and the number of frame-writing threads in flight; addFrame silently
     * drops a frame once 15 writer threads are running.
     */
    private final int MAX_THREADS_STORE_FRAMES = 15;

    /**
     * Used so the EncoderListener callback always runs on the main thread.
     */
    protected Handler HANDLER = new Handler(Looper.getMainLooper());
    private String outputFilePath = null;
    private int width;
    private int height;
    private volatile int state = STATE_IDLE;
    private int videoState;

    private EncoderListener encoderListener;

    private long startEncodeTime = 0;
    protected int addedFrameCount = 0;

    /**
     * Counts files written by FrameStoreRunnable, while actualTotalSavedFrames counts files read
     * back; both are only logged.
     */
    private int totalSavedFrames = 0;
    private int actualTotalSavedFrames = 0;
    /**
     * Cap for frameQueueList in fixed-size mode; see the trim in addFrame.
     */
    private final int frameCount = 90;
    /**
     * Millisecond timestamp of the last frame read back from disk; it starts at -1 so the first
     * frame always passes.
     */
    private long lastStoredTimeFrame = -1;

    private Thread encodingThread;
    private Thread frameReadRunnable;

    /**
     * Writer threads still running; each removes itself when done, and interruptEncode interrupts
     * and clears them all.
     */
    private final List<Thread> frameThreadList = new CopyOnWriteArrayList<>();
    /**
     * storeQueue carries file paths from writer threads to FrameReadRunnable, and frameQueue
     * carries rebuilt frames from it to the encoding thread; both are fair and hold at most 15
     * items, so put blocks while full.
     */
    private final BlockingQueue<String> storeQueue = new ArrayBlockingQueue<>(MAX_THREADS_STORE_FRAMES, true);
    private final BlockingQueue<VideoFrame> frameQueue = new ArrayBlockingQueue<>(MAX_THREADS_STORE_FRAMES, true);
    /**
     * Counts consecutive empty polls in the encoding thread and is reset to zero whenever a frame
     * arrives.
     */
    private int attempsToGetFrame = 0;
    private final boolean isFixedVideoSize;
    private final File videoDir;
    /**
     * Filled only in fixed-size mode; the synchronized wrapper lets addFrame and the encoding
     * thread share it.
     */
    private final List<VideoFrame> frameQueueList;

    /**
     * Unique per instance because the directory name ends with the construction time in
     * milliseconds.
     */
    private String tempFramesPath;
    /**
     * Recording thread.
     */
    private final Runnable mRunnableEncoder = new Runnable() {

        @Override
        public void run() throws ArrayIndexOutOfBoundsException {
            // An empty poll only checks isLastFrame after more than five consecutive misses, that
            // is from the seventh on; while still RECORDING it keeps polling. In stream mode each
            // poll waits up to 200 ms, while in fixed-size mode getNextFrame returns at once.
            while (state != STATE_CANCELED) {
                VideoFrame frame = getNextFrame();
                if (frame == null) {
                    if (attempsToGetFrame++ > 5) {
                        RegulaLog.d("Empty frame get, attempt: " + attempsToGetFrame);
                        if (isLastFrame()) {
                            RegulaLog.d("Buffer is empty. Last frame added");
                            break;
                        }
                    }
                    continue;
                }
                attempsToGetFrame = 0;
                RegulaLog.d("come new frame to store video");
                // OutOfMemoryError cancels the whole recording, while any other exception only
                // loses this frame.
                try {
                    onAddFrame(frame);
                } catch (OutOfMemoryError e) {
                    state = STATE_CANCELED;
                    RegulaLog.e(e.getMessage());
                } catch (Exception e) {
                    RegulaLog.e(e.getMessage());
                }
                // After finishEncode, the loop ends as soon as the active queue is empty and, in
                // stream mode, the reader thread has ended.
                if (isLastFrame()) {
                    RegulaLog.d("Last frame added");
                    break;
                }
                if (state == STATE_CANCELED) {
                    break;
                }
            }
            //stop encoding
            RegulaLog.d("add Frame finished");
            // onStop runs before notifyEncodeFinish so the subclass finishes the output file
            // before the listener receives its path.
            onStop();
            notifyEncodeFinish();
        }
    };

    /**
     * Creates the video folder and a per-instance temp frame directory under the app files dir,
     * then names the output file recording_ plus a formatted timestamp plus .mp4 inside the video
     * folder.
     */
    public Encoder(Context context, boolean isFixedVideoSize, String videoFolder) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss-SSS", Locale.getDefault());
        videoDir = new File(videoFolder);
        videoDir.mkdirs();
        File tempDir = new File(context.getFilesDir(), videoDir.getName() + "/TEMP/VideoFrames_" + System.currentTimeMillis());
        if(!tempDir.exists()){
            tempDir.mkdirs();
        }
        tempFramesPath = tempDir.getPath();
        frameQueueList = Collections.synchronizedList(new ArrayList<VideoFrame>());
        this.isFixedVideoSize = isFixedVideoSize;
        File outputFile = new File(videoDir, "recording_" + sdf.format(new Date(System.currentTimeMillis())) + ".mp4");
        setOutputFilePath(outputFile.getPath());
    }

    /**
     * In fixed-size mode, takes the head of the list without waiting, or returns null if it is
     * empty. In stream mode, waits up to 200 ms on frameQueue. An interrupt is logged and yields
     * null.
     */
    private VideoFrame getNextFrame() {
        VideoFrame frame = null;
        RegulaLog.d("Poll new frame for encoder, isFixedVideoSize: " + isFixedVideoSize);
        if (isFixedVideoSize) {
            if (frameQueueList.size() > 0) {
                try {
                    frame = frameQueueList.remove(0);
                    RegulaLog.d("New frame has polled for encoder");
                    return frame;
                } catch (IndexOutOfBoundsException e) {
                    RegulaLog.e(e);
                }
            }
        } else {
            try {
                frame = frameQueue.poll(200, TimeUnit.MILLISECONDS);//block operation
                RegulaLog.d("New frame has polled for encoder");
                return frame;
            } catch (InterruptedException e) {
                RegulaLog.e(e);
            }
        }
        RegulaLog.d("No next frames for encoder");
        return null;
    }

    /**
     * Returns true only after finishEncode has been called and the queue for the current mode is
     * empty.
     */
    private boolean isLastFrame() {
        boolean isLastFrame = false;
        if (state == STATE_RECORDING_UNTIL_LAST_FRAME) {
            if (isFixedVideoSize) {
                isLastFrame = frameQueueList.isEmpty();
            } else {
                isLastFrame = (frameReadRunnable == null || !frameReadRunnable.isAlive()) && frameQueue.isEmpty();
            }
        }
        return isLastFrame;
    }


    /**
     * Sets the size of the output frames.
     *
     * @param outputFileWidth  width of output image
     * @param outputFileHeight height of output image
     */

    public void setOutputSize(int outputFileWidth, int outputFileHeight) {
        this.width = outputFileWidth;
        this.height = outputFileHeight;
    }

    /**
     * Resets the state to IDLE and stores the listener before any thread starts. onStart runs on
     * the caller's thread and reads width and height, so setOutputSize must come first. Only then
     * are the encoding thread and the disk reader thread started.
     */
    public void startEncode(EncoderListener listener) {
        RegulaLog.d("start encode video");
        restart();
        if (state == STATE_CANCELED || state == STATE_RECORDING_UNTIL_LAST_FRAME) {
            return;
        }
        this.encoderListener = listener;
        startEncodeTime = System.currentTimeMillis();
        onStart();
        // Start encoding thread
        state = STATE_RECORDING;

        encodingThread = new Thread(mRunnableEncoder);
        encodingThread.setName("EncodeThread");
        encodingThread.start();
        // The reader thread ends after six consecutive empty 200 ms polls once the recording is
        // cancelled or finished, or once finishEncode was called and no stored frame is pending.
        frameReadRunnable = new Thread(new FrameReadRunnable());
        frameReadRunnable.start();
    }

    /**
     * Besides stopping all threads and deleting the output file and temp frames, this clears the
     * listener so that a finish callback delivered afterwards finds no listener.
     */
    public void interruptEncode() {
        RegulaLog.d("stop encode video");
        if (encodingThread != null && encodingThread.isAlive()) {
            encodingThread.interrupt();
        }
        if (frameThreadList.size() > 0) {
            for (Thread thread : frameThreadList) {
                thread.interrupt();
            }
            frameThreadList.clear();
        }
        if (frameReadRunnable != null) {
            frameReadRunnable.interrupt();
        }
        state = STATE_CANCELED;
        boolean flag = new File(outputFilePath).delete();
        RegulaLog.d("video file removed: " + flag);
        FileUtil.deleteDirectory(tempFramesPath);
        removeListener();
    }

    /**
     * Recreates the temp directory because notifyEncodeFinish and interruptEncode delete it; mkdir
     * creates only the last path level.
     */
    public void restart() {
        state = STATE_IDLE;
        // create folder for frames temp files
        File tempDir = new File(tempFramesPath);
        if(!tempDir.exists()){
            tempDir.mkdir();
        }
    }

    /**
     * Acts only while RECORDING: it stores the reason and switches to RECORDING_UNTIL_LAST_FRAME,
     * so addFrame refuses new frames and the encoding thread stops once the queue drains.
     */
    public void finishEncode(int videoFragmentState) {
        RegulaLog.d("finish video encode");
        if (getCurrentState() != STATE_RECORDING || getCurrentState() == STATE_RECORDING_UNTIL_LAST_FRAME) {
            return;
        }
        videoState = videoFragmentState;
        notifyLastFrameAdded();
    }

    /**
     * Reports CANCELED when the recording was cancelled and FINISHED otherwise, but always leaves
     * the state at FINISHED. The listener is called once on the main thread and then detached.
     */
    private void notifyEncodeFinish() {
        int encoderState = state;
        if (state != STATE_CANCELED) {
            encoderState = STATE_FINISHED;
        }
        state = STATE_FINISHED;
        final int stateAtFinish = encoderState;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                RegulaLog.d("Notify encoder finished");
                if (encoderListener != null) {
                    encoderListener.videoEncodingFinished(stateAtFinish, getOutputFilePath());
                    removeListener();
                }
            }
        });
        RegulaLog.d("Encode video finished, ms: " + (System.currentTimeMillis() - startEncodeTime) + " frames: " + addedFrameCount);
        FileUtil.deleteDirectory(tempFramesPath);
    }

    /**
     * Called for each frame that has to be encoded.
     *
     */

    protected abstract void onAddFrame(VideoFrame frame);

    protected abstract void onStart();

    protected abstract void onStop();

    /**
     * Frames are also accepted in IDLE. frameThreadList only grows in stream mode, so the
     * 15-thread limit never triggers in fixed-size mode.
     */
    public void addFrame(byte[] frame, int rotation, boolean isFrontCamera) {
        if (state == STATE_CANCELED || state == STATE_RECORDING_UNTIL_LAST_FRAME || state == STATE_FINISHED) {
            return;
        }
        if (frameThreadList.size() >= MAX_THREADS_STORE_FRAMES) {
            return;
        }
        if (frame == null) {
            return;
        }
        if (isFixedVideoSize) {
            // The caller's array is copied so that later writes to it cannot change a queued
            // frame.
            byte[] frameCopy = null;
            try {
                frameCopy = new byte[frame.length];
                System.arraycopy(frame, 0, frameCopy, 0, frame.length);
            } catch (OutOfMemoryError e) {
                frameCopy = null;
                state = STATE_CANCELED;
                frameQueueList.clear();
                RegulaLog.e(e.getMessage());
            }
            if (frameCopy == null) {
                return;
            }
            VideoFrame videoFrame = new VideoFrame(frameCopy, rotation, isFrontCamera, getWidth(), getHeight());
            frameQueueList.add(videoFrame);
            // With 89 frames queued, adding one makes 90, which meets the cap, so the oldest is
            // dropped and 89 remain; the list never holds more than 89 frames.
            if(frameQueueList.size() >= frameCount){
                frameQueueList.remove(0);// shift FIFO queue
            }
        } else {
            long time = System.currentTimeMillis();
            // The name carries the millisecond time, the rotation and the front-camera flag, which
            // FrameReadRunnable parses back, for example Live_1000_1_true.nv21.
            File file = new File(tempFramesPath + "/Live_" + time + "_" + rotation + "_" + isFrontCamera + ".nv21");
            Thread frameStoreThread = new Thread(new FrameStoreRunnable(frame, file));
            frameThreadList.add(frameStoreThread);
            frameStoreThread.start();
            RegulaLog.d("Current thread count: " + frameThreadList.size());
        }
    }

    public void setOutputFilePath(String outputFilePath) {
        this.outputFilePath = outputFilePath;
    }

    /**
     * Function returns full file path.
     *
     * @return full file path.
     */

    public String getOutputFilePath() {
        return outputFilePath;
    }

    /**
     * Sets the state without any check; finishEncode is the guarded entry point.
     */
    public void notifyLastFrameAdded() {
        state = STATE_RECORDING_UNTIL_LAST_FRAME;
    }

    int getHeight() {
        return height;
    }

    int getWidth() {
        return width;
    }

    public int getCurrentState() {
        return state;
    }

    public int getCurrentVideoStatus() {
        return videoState;
    }

    public boolean getIsFixedVideoSize() {
        return isFixedVideoSize;
    }

    public void removeListener() {
        encoderListener = null;
    }

    /**
     * Deletes the TEMP subfolder beneath the video folder path, independent of this instance's
     * tempFramesPath.
     */
    public void clearTempFiles() {
        if (videoDir == null) {
            return;
        }
        FileUtil.deleteDirectory(videoDir.getPath() + "/TEMP");
    }

    public interface EncoderListener {
        void videoEncodingFinished(int reason, String videoFilePath);

    }

    /**
     * The copy is made in the constructor, on the addFrame caller's thread, before the thread
     * starts. run writes the file and then puts its path on storeQueue, blocking while 15 paths
     * are pending.
     */
    class FrameStoreRunnable implements Runnable {

        private final File file;
        private byte[] data;

        FrameStoreRunnable(byte[] frame, File file) {
            this.file = file;
            try {
                data = new byte[frame.length];
                System.arraycopy(frame, 0, data, 0, frame.length);
            } catch (OutOfMemoryError e) {
                data = null;
                state = STATE_CANCELED;
                RegulaLog.e(e.getMessage());
            }

        }

        @Override
        public void run() {
            if (data == null) {
                return;
            }
            RegulaLog.d("store frame in disk: start");
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
                // The path is queued only after the stream is closed, so the reader never opens a
                // partly written file.
                storeQueue.put(file.getPath());
                totalSavedFrames++;
                RegulaLog.d("store frame in disk: finished, count:" + totalSavedFrames + " name: " + file.getName());
            } catch (Exception e) {
                RegulaLog.e(e.getMessage());
            }
            // Runs on both success and failure, so a failed write still frees its slot under the
            // 15-thread limit.
            frameThreadList.remove(Thread.currentThread());
            RegulaLog.d("Thread list count: " + frameThreadList.size());
        }
    }

    /**
     * Turns stored files back into VideoFrame objects in the order they reach storeQueue and feeds
     * them to frameQueue.
     */
    class FrameReadRunnable implements Runnable {

        private int skipCount = 0;

        @Override
        public void run() {
            while (true) {
                String file = null;
                try {
                    RegulaLog.d("Poll new frame for read");
                    file = storeQueue.poll(200, TimeUnit.MILLISECONDS);//block operation
                } catch (InterruptedException e) {
                    RegulaLog.e(e);
                }
                RegulaLog.d("New frame has polled for read");
                if (file == null) {
                    skipCount++;
                    if (skipCount > 5 && (state == STATE_CANCELED || state == STATE_FINISHED
                            || (state == STATE_RECORDING_UNTIL_LAST_FRAME && frameThreadList.isEmpty() && storeQueue.isEmpty()))) {
                        RegulaLog.d("Finish frameReadRunnable");
                        break;
                    } else {
                        continue;
                    }
                }
                skipCount = 0;
                // Takes the last path segment, strips the prefix and the extension and splits on
                // underscores; Live_1000_1_true.nv21 gives 1000, 1 and true.
                String[] split = file.split("/");
                String[] fileSplit = split[split.length - 1].replace("Live_", "").replace(".nv21", "").split("_");
                VideoFrame frame = new VideoFrame();
                frame.setOrientation(Integer.parseInt(fileSplit[1]));
                frame.setFrontCamera(Boolean.parseBoolean(fileSplit[2]));
                frame.setWidth(getWidth());
                frame.setHeight(getHeight());

                try {
                    long time = Long.parseLong(fileSplit[0]);
                    // Parallel writers can finish out of order, so a frame older than the last one
                    // read is dropped; with 1005 already read, a file stamped 1003 is skipped.
                    if (time < lastStoredTimeFrame) {
                        RegulaLog.d("skip frame: " + file);
                        continue;
                    }
                    lastStoredTimeFrame = time;
                } catch (NumberFormatException e) {
                    continue;
                }
                RegulaLog.d("read stored frame: " + file);
                if (file == null) {
                    continue;
                }
                // The file is deleted right after reading. put blocks while frameQueue holds 15
                // frames, which keeps the reader from running ahead of the encoder.
                frame.setData(FileUtil.readFile(file));
                new File(file).delete();
                try {
                    frameQueue.put(frame);
                } catch (InterruptedException e) {
                    RegulaLog.e(e);
                }
                actualTotalSavedFrames++;
                RegulaLog.d("read stored frame: added to queue, count = " + actualTotalSavedFrames);
            }
        }
    }


}
