package com.ralnevio.documentreader.api.results;

/**
 * One image quality check: its type, the result (0 failed, 1 passed, 2 not checked) and the
 * security feature it concerns.
 */
public class ImageQuality {
    public int type;
    public int result;
    public int featureType;
}
