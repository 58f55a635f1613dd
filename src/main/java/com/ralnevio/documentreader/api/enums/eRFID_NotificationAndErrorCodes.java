package com.ralnevio.documentreader.api.enums;

import android.content.Context;

import com.ralnevio.documentreader.api.R;

/**
 * Notification and error codes of chip reading.
 */
public class eRFID_NotificationAndErrorCodes {

    /**
     * Display text of a code: "Code" and the code in hexadecimal.
     */
    public static String getTranslation(Context context, int value) {
        if (context == null)
            return "";
        return context.getString(R.string.strRfidErrorCode, value);
    }
}
