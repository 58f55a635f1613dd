/*
 * Holds one camera frame's raw bytes together with its orientation code, front-camera flag and
 * size. Fixed-size mode builds it through the constructor, while frames read from disk are filled
 * through the setters. getVideoData produces the bytes passed to the encoder.
 */
package com.ralnevio.common.video;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.RegulaLog;

public class VideoFrame  {

    private byte[] data;
    private int orientation;
    private boolean isFrontCamera;
    private int width;
    private int height;


    public VideoFrame() {

    }

    public VideoFrame(byte[] data, int orientation, boolean isFrontCamera, int width, int height) {
        this.data = data;
        this.orientation = orientation;
        this.isFrontCamera = isFrontCamera;
        this.width = width;
        this.height = height;
    }


    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Converts the data with CameraUtil.nv21toI420SemiPlanar, then rotates and mirrors it
     * according to the orientation code. It returns null when the conversion throws, when the
     * conversion returns null, or when the code is not 0, 1 or 2. In case 0 the mirror call takes
     * height before width, the reverse of cases 1 and 2.
     */
    public byte[] getVideoData() {
        byte[] data2 = null;
        try {
            data2 = CameraUtil.nv21toI420SemiPlanar(this.data, getWidth(), getHeight());
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        if (data2 == null) {
            return null;
        }
        switch (orientation) {
            case 0://90
                if (isFrontCamera) {
                    data2 = CameraUtil.rotateYUV420Degree270(data2, getWidth(), getHeight());
                    CameraUtil.NV21_mirror(data2, getHeight(), getWidth());
                } else {
                    data2 = CameraUtil.rotateYUV420Degree90(data2, getWidth(), getHeight());
                }
                break;
            case 1://180
                data2 = CameraUtil.rotateYUV420Degree180(data2, getWidth(), getHeight());
                if (isFrontCamera) {
                    CameraUtil.NV21_mirror(data2, getWidth(), getHeight());
                }
                break;
            case 2://0
                if (isFrontCamera) {
                    CameraUtil.NV21_mirror(data2, getWidth(), getHeight());
                }
                break;
            default:
                return null;
        }
        return data2;
    }
}
