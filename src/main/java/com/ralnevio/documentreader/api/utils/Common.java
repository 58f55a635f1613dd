package com.ralnevio.documentreader.api.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.view.View;

import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.common.utils.RegulaLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Common {

    /**
     * Puts the value; a failure is only logged.
     */
    public static void safePutKeyValue(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            RegulaLog.e(e);
        }
    }

    public static byte[] concatenateByteArrays(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /** The 8 bytes of the value, most significant first. */
    public static byte[] longToByteArray(long value) {
        byte[] result = new byte[8];
        for (int i = 7; i >= 0; i--) {
            result[i] = (byte) value;
            value >>= 8;
        }
        return result;
    }

    /**
     * True when the file is gone afterwards (deleted or never there).
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    public static boolean deleteDirectory(String path) {
        return FileUtil.deleteDirectory(path);
    }

    /**
     * Moves srcDir/name to dstDir/name.
     */
    public static void moveFile(String srcDir, String name, String dstDir) {
        File target = new File(dstDir);
        if (!target.exists() && !target.mkdirs())
            RegulaLog.e("Cannot create " + dstDir);
        if (!new File(srcDir, name).renameTo(new File(target, name)))
            RegulaLog.e("Cannot move " + name + " to " + dstDir);
    }

    /**
     * Turns a rectangle of the parent view into the coordinates of the camera view; with is270
     * (camera mounted at 270 degrees) it is also turned by 180 degrees inside the camera view.
     */
    public static Rect convertRect(Rect rect, View parent, View cameraView, boolean is270) {
        int[] parentLocation = new int[2];
        int[] cameraLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        cameraView.getLocationOnScreen(cameraLocation);
        Rect result = new Rect(rect);
        result.offset(parentLocation[0] - cameraLocation[0], parentLocation[1] - cameraLocation[1]);
        if (is270) {
            int width = cameraView.getWidth();
            int height = cameraView.getHeight();
            result.set(width - result.right, height - result.bottom, width - result.left, height - result.top);
        }
        return result;
    }

    /**
     * Saves an NV21 frame as JPEG (or its raw bytes) under the app's files, in "Frames".
     */
    public static void saveFrame(Context context, byte[] frame, int width, int height, String name, boolean asJpeg) {
        File dir = new File(context.getFilesDir(), "Frames");
        if (!dir.exists() && !dir.mkdirs())
            return;
        try (OutputStream out = new FileOutputStream(new File(dir, name + (asJpeg ? ".jpg" : ".nv21")))) {
            if (asJpeg)
                new YuvImage(frame, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, out);
            else
                out.write(frame);
        } catch (Exception e) {
            RegulaLog.e(e);
        }
    }
}
