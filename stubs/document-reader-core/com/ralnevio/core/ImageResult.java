/*
 * Stand-in for the native core's image class: a frame handed to the core, filled field by field
 * (by name) from the SDK's CoreImageData.
 */
package com.ralnevio.core;

public class ImageResult {
    public byte[] imgBytes;
    public int width;
    public int height;
    public int light;
    public int type;
    public int exposure;
    public int pageIndex;
}
