package com.ralnevio.documentreader.api.enums;

/**
 * Layout of a decoded PDF417 barcode.
 */
public class PDF417Info {
    /** Error correction level. */
    public int errorLevel;
    public int columns;
    public int rows;
}
