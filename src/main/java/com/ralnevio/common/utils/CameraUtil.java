package com.ralnevio.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.os.Build;

import com.ralnevio.common.RegCameraFragment;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Camera helpers: device checks, focus areas, and conversions of camera frames (NV21: a Y plane
 * followed by interleaved V/U pairs at half resolution).
 */
public class CameraUtil {

    /** Half the side of a focus area, in the camera's -1000..1000 area coordinates. */
    private static final int FOCUS_AREA_HALF_SIZE = 100;

    /**
     * True on the maker's WP7 reader devices (three cameras, the third infrared).
     */
    public static boolean isWP7Device() {
        return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.US).startsWith("WP7");
    }

    public static boolean isDeviceSupportCamera2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Decodes an encoded picture, sampled down by a power of two while it stays at least
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0)
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight)
                sampleSize *= 2;
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Turns a point of the preview as shown on a portrait screen into the portrait preview of a
     * camera mounted at 90 degrees (the frame getFocusAreas takes). width and height are the
     * camera's preview size (landscape).
     */
    public static Point getFocusPointOnPreview(Point point, int cameraOrientation, int width, int height) {
        switch (cameraOrientation) {
            case 0:
                return new Point(height - point.y, point.x);
            case 180:
                return new Point(point.y, width - point.x);
            case 270:
                return new Point(height - point.x, width - point.y);
            default:
                return new Point(point.x, point.y);
        }
    }

    /**
     * One focus area (-1000..1000 camera coordinates) around the point (x, y) of a portrait
     * preview of width x height; mirrored for a front camera shown mirrored (Camera1).
     */
    public static List<RegCameraFragment.Area> getFocusAreas(int x, int y, int width, int height, boolean isFrontCamera, boolean isCamera2) {
        int cameraX = clamp(Math.round(y * 2000f / height - 1000));
        int cameraY = clamp(Math.round(1000 - x * 2000f / width));
        if (isFrontCamera && !isCamera2)
            cameraX = -cameraX;
        int left = clamp(cameraX - FOCUS_AREA_HALF_SIZE);
        int top = clamp(cameraY - FOCUS_AREA_HALF_SIZE);
        int right = clamp(cameraX + FOCUS_AREA_HALF_SIZE);
        int bottom = clamp(cameraY + FOCUS_AREA_HALF_SIZE);
        List<RegCameraFragment.Area> areas = new ArrayList<>();
        areas.add(new RegCameraFragment.Area(new Rect(left, top, right, bottom), 1000));
        return areas;
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /**
     * Maps an area (-1000..1000) onto the sensor's viewable rectangle.
     */
    public static MeteringRectangle convertAreaToMeteringRectangle(Rect viewableRect, RegCameraFragment.Area area) {
        int left = viewableRect.left + (area.rect.left + 1000) * viewableRect.width() / 2000;
        int top = viewableRect.top + (area.rect.top + 1000) * viewableRect.height() / 2000;
        int right = viewableRect.left + (area.rect.right + 1000) * viewableRect.width() / 2000;
        int bottom = viewableRect.top + (area.rect.bottom + 1000) * viewableRect.height() / 2000;
        return new MeteringRectangle(new Rect(left, top, right, bottom), area.weight);
    }

    public static byte[] convertYUV420888ToNV21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int ySize = width * height;
        byte[] nv21 = new byte[ySize + ySize / 2];
        Image.Plane[] planes = image.getPlanes();
        copyPlane(planes[0], width, height, nv21, 0, 1);
        copyPlane(planes[2], width / 2, height / 2, nv21, ySize, 2);
        copyPlane(planes[1], width / 2, height / 2, nv21, ySize + 1, 2);
        return nv21;
    }

    private static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int outStep) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        for (int row = 0; row < height; row++)
            for (int col = 0; col < width; col++)
                out[offset + (row * width + col) * outStep] = buffer.get(row * rowStride + col * pixelStride);
    }

    public static Bitmap nv21toBitmap(byte[] nv21, int width, int height) {
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * Exposure time in nanoseconds as text: "1/250 s" below a second, "2.0 s" from one up.
     */
    public static String getExposureTimeString(Long exposureTime) {
        if (exposureTime == null || exposureTime <= 0) return "-";
        if (exposureTime >= 1_000_000_000L)
            return String.format(Locale.US, "%.1f s", exposureTime / 1e9);
        return "1/" + Math.round(1e9 / exposureTime) + " s";
    }

    /**
     * NV21 to YUV420 semi-planar with U first (NV12), the encoder's input format.
     */
    public static byte[] nv21toI420SemiPlanar(byte[] nv21, int width, int height) {
        int ySize = width * height;
        byte[] out = new byte[ySize + ySize / 2];
        System.arraycopy(nv21, 0, out, 0, ySize);
        for (int i = ySize; i + 1 < out.length; i += 2) {
            out[i] = nv21[i + 1];
            out[i + 1] = nv21[i];
        }
        return out;
    }

    /** Rotates a semi-planar frame of width x height clockwise; the result is height x width. */
    public static byte[] rotateYUV420Degree90(byte[] data, int width, int height) {
        return rotate(data, width, height, 90);
    }

    public static byte[] rotateYUV420Degree180(byte[] data, int width, int height) {
        return rotate(data, width, height, 180);
    }

    /** Rotates a semi-planar frame of width x height clockwise by 270; the result is height x width. */
    public static byte[] rotateYUV420Degree270(byte[] data, int width, int height) {
        return rotate(data, width, height, 270);
    }

    private static byte[] rotate(byte[] data, int width, int height, int degrees) {
        int ySize = width * height;
        byte[] out = new byte[ySize + ySize / 2];
        rotatePlane(data, 0, width, height, 1, out, degrees);
        rotatePlane(data, ySize, width / 2, height / 2, 2, out, degrees);
        return out;
    }

    /** Rotates a plane of width x height elements of pixelSize bytes, starting at offset. */
    private static void rotatePlane(byte[] in, int offset, int width, int height, int pixelSize, byte[] out, int degrees) {
        boolean swapped = degrees == 90 || degrees == 270;
        int outWidth = swapped ? height : width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int ox, oy;
                if (degrees == 90) {
                    ox = height - 1 - y;
                    oy = x;
                } else if (degrees == 270) {
                    ox = y;
                    oy = width - 1 - x;
                } else {
                    ox = width - 1 - x;
                    oy = height - 1 - y;
                }
                int from = offset + (y * width + x) * pixelSize;
                int to = offset + (oy * outWidth + ox) * pixelSize;
                for (int b = 0; b < pixelSize; b++)
                    out[to + b] = in[from + b];
            }
        }
    }

    /** Mirrors a semi-planar frame of width x height left to right, in place. */
    public static void NV21_mirror(byte[] data, int width, int height) {
        mirrorPlane(data, 0, width, height, 1);
        mirrorPlane(data, width * height, width / 2, height / 2, 2);
    }

    private static void mirrorPlane(byte[] data, int offset, int width, int height, int pixelSize) {
        for (int y = 0; y < height; y++) {
            int row = offset + y * width * pixelSize;
            for (int left = 0, right = width - 1; left < right; left++, right--)
                for (int b = 0; b < pixelSize; b++) {
                    byte t = data[row + left * pixelSize + b];
                    data[row + left * pixelSize + b] = data[row + right * pixelSize + b];
                    data[row + right * pixelSize + b] = t;
                }
        }
    }
}
