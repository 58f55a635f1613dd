/*
 * Holds the size, stream type, frame and camera settings of an input image and turns them into the
 * flat JSON object sent for processing. The constructor fixes size and type and sets three
 * optional camera values to -1, so toJson leaves them out until a caller assigns real values.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.common.utils.RegulaLog;

import org.json.JSONObject;

/**
 * Params of the recognizing image
 */
public class ImageInputParam {

    /**
     * Rotation of image like param of core <br><br><b>Default value</b>: 0<br>
     */
    public int rotation;

    /**
     * Document position like param of core <br><br><b>Default value</b>: 0<br>
     */
    public int frameLeft;

    /**
     * Document position like param of core <br><br><b>Default value</b>: 0<br>
     */
    public int frameBottom;

    /**
     * Document position like param of core <br><br><b>Default value</b>: 0<br>
     */
    public int frameRight;

    /**
     * Document position like param of core <br><br><b>Default value</b>: 0<br>
     */
    public int frameTop;

    /**
     * Defines image stream format, see ImageType
     */
    public int type;

    /**
     * Defines image format
     */
    public int format;

    /**
     * Image ppm like param of core <br><br><b>Default value</b>: null<br>
     */
    public Integer ppmIn;

    /**
     * The light scheme used to process image stream <br><br><b>Default value</b>: 6<br>
     */
    public int lightType = 6;

    public boolean uvTorchEnabled;

    public int width;
    public int height;

    /**
     * Defines exposure time; sent only when greater than -1
     */
    public double exposureTime;
    /**
     * Defines frame duration; sent only when greater than -1
     */
    public double frameDuration;
    /**
     * Defines sensor sensitivity; sent only when greater than -1
     */
    public int sensorSensitivity;
    /**
     * Defines camera type, "back" by default
     */
    public String cameraType;
    /**
     * Defines video resolution, 0 by default
     */
    public int resolutionType;

    /**
     * @param width  Defines image width
     * @param height defines image height
     * @param type   Defines image stream format, see ImageType
     */
    public ImageInputParam(int width, int height, int type) {
        this.width = width;
        this.height = height;
        this.type = type;
        // -1 marks these as not set. toJson writes them only when strictly greater than -1, so 0
        // is sent and -1 is not; a value such as -0.5 still passes that test and is sent.
        exposureTime = -1;
        frameDuration = -1;
        sensorSensitivity = -1;
        // Of these two defaults, only resolutionType is written by toJson.
        cameraType = "back";
        resolutionType = 0;
    }

    public String toJson() {
        JSONObject configJson = new JSONObject();
        try {
            // Fields without a sentinel (rotation, frame edges, type, size) are always written,
            // zeros included.
            configJson.put("rotation", rotation);
            configJson.put("frameLeft", frameLeft);
            configJson.put("frameBottom", frameBottom);
            configJson.put("frameRight", frameRight);
            configJson.put("frameTop", frameTop);
            configJson.put("type", type);
            configJson.put("height", height);
            configJson.put("width", width);
            if (exposureTime > -1) {
                configJson.put("exposureTime", exposureTime);
            }

            if (frameDuration > -1) {
                configJson.put("frameDuration", frameDuration);
            }

            if (sensorSensitivity > -1) {
                configJson.put("sensorSensitivity", sensorSensitivity);
            }

            configJson.put("resolutionType", resolutionType);
            // lightType goes out under the key "light". ppmIn defaults to null and is sent only
            // after a caller sets it.
            configJson.put("light", lightType);
            if (ppmIn != null) {
                configJson.put("ppmIn", ppmIn);
            }
        } catch (Exception e) {
            RegulaLog.d(e);
            // A JSON error returns an empty string rather than a partial object, so "" means
            // serialization failed.
            return "";
        }
        return configJson.toString();
    }
}
