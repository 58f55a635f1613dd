package com.ralnevio.documentreader.api.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app about chip reading (chip detected, reading error) through a broadcast limited to
 * its own package.
 */
public class BroadcastHelper {
    public static void sendRfidBroadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
