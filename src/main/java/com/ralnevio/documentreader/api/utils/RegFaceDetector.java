package com.ralnevio.documentreader.api.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.params.FaceMetaData;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Finds faces in camera frames (NV21) with the platform's face detector.
 */
public class RegFaceDetector {
    private static final int MAX_FACES = 2;

    private Context context;
    private FaceDetector detector;
    private int detectorWidth;
    private int detectorHeight;

    public RegFaceDetector(Context context) {
        this.context = context;
    }

    /**
     * Faces of the frame, turned upright by rotation quarter turns; coordinates are those of the
     * upright frame. Null when the frame cannot be read or the detector is destroyed.
     */
    public FaceMetaData[] getFaceMetadata(ByteBuffer frame, int width, int height, int format, int rotation, int pageIndex) {
        if (context == null || frame == null || format != ImageFormat.NV21)
            return null;
        try {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            new YuvImage(frame.array(), ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, jpeg);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size(), options);
            if (rotation % 4 != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90 * rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
                        .copy(Bitmap.Config.RGB_565, false);
            }
            // the detector wants an even width
            if (bitmap.getWidth() % 2 != 0)
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight());
            if (detector == null || detectorWidth != bitmap.getWidth() || detectorHeight != bitmap.getHeight()) {
                detectorWidth = bitmap.getWidth();
                detectorHeight = bitmap.getHeight();
                detector = new FaceDetector(detectorWidth, detectorHeight, MAX_FACES);
            }
            FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
            int count = detector.findFaces(bitmap, faces);
            FaceMetaData[] result = new FaceMetaData[count];
            PointF middle = new PointF();
            for (int i = 0; i < count; i++) {
                faces[i].getMidPoint(middle);
                float eyes = faces[i].eyesDistance();
                FaceMetaData face = new FaceMetaData();
                face.pageIndex = pageIndex;
                // a face is about two eye distances wide and three high around the eyes' middle
                face.left = Math.round(middle.x - eyes);
                face.top = Math.round(middle.y - eyes);
                face.width = Math.round(2 * eyes);
                face.height = Math.round(3 * eyes);
                face.rollAngle = faces[i].pose(FaceDetector.Face.EULER_Z);
                result[i] = face;
            }
            return result;
        } catch (Exception e) {
            RegulaLog.e(e);
            return null;
        }
    }

    /** Frees the detector; the next frame makes a new one. */
    public void release() {
        detector = null;
    }

    /** Frees the detector for good. */
    public void onDestroy() {
        release();
        context = null;
    }
}
