package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.params.ImageInputParam;

import java.nio.ByteBuffer;

/**
 * A camera frame waiting to be processed, with its parameters, page, exposure step and the
 * quarter turns that make it upright (for face detection).
 */
class ImageData {
    private ByteBuffer frame;
    private ImageInputParam imageParams;
    private int pageIndex;
    private int exposure;
    private int faceRotation;

    ByteBuffer getFrame() {
        return frame;
    }

    void setFrame(ByteBuffer frame) {
        this.frame = frame;
    }

    ImageInputParam getImageParams() {
        return imageParams;
    }

    void setImageParams(ImageInputParam imageParams) {
        this.imageParams = imageParams;
    }

    int getPageIndex() {
        return pageIndex;
    }

    void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    int getExposure() {
        return exposure;
    }

    void setExposure(int exposure) {
        this.exposure = exposure;
    }

    int getFaceRotation() {
        return faceRotation;
    }

    void setFaceRotation(int faceRotation) {
        this.faceRotation = faceRotation;
    }
}
