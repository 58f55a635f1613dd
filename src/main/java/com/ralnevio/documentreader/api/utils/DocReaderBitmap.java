package com.ralnevio.documentreader.api.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * An encoded image (for example JPEG or PNG bytes) of a result.
 */
public class DocReaderBitmap {
    public byte[] data;

    /**
     * The decoded image, or null without data or when it cannot be decoded.
     */
    public Bitmap getBitmap() {
        if (data == null || data.length == 0)
            return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * The data as Base64 on one line, or null without data.
     */
    public String imageBase64() {
        if (data == null)
            return null;
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
