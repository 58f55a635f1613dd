package com.ralnevio.documentreader.api.enums;

import android.content.Context;

import com.ralnevio.documentreader.api.R;

/**
 * Types of the image fields of a result.
 */
public class eGraphicFieldType {

    /**
     * Display name of an image field type: "Image" and its number.
     */
    public static String getTranslation(Context context, int value) {
        if (context == null)
            return "";
        return context.getString(R.string.strGraphicFieldType, value);
    }
}
