package com.ralnevio.documentreader.api.enums;

import android.content.Context;

import com.ralnevio.documentreader.api.R;

/**
 * Types of the data files read from a chip.
 */
public class eRFID_DataFile_Type {

    /**
     * Display name of a chip data file type: "Data file" and its number.
     */
    public static String getTranslation(Context context, int value) {
        if (context == null)
            return "";
        return context.getString(R.string.strRfidDataFileType, value);
    }
}
