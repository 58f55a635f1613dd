/*
 * Stand-in for the document reader's native core (the "Core API" part that the SDK reaches by
 * reflection through CoreWrapper). The real core is a native library that cannot be had here.
 * This one prepares the database without any download, refuses every licence at initialization
 * (error 1, licence absent or corrupted) and processes nothing else.
 */
package com.ralnevio.core;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeWrapper {
    private static final String TAG = "NativeWrapper";

    static final int COMMAND_INIT = 12100;
    static final int COMMAND_PREPARE_DATABASE = 12109;

    /** The core's licence check result for a licence it cannot accept. */
    static final int LICENSE_ABSENT_OR_CORRUPTED = 1;

    private static NativeWrapper instance;

    private boolean logs;

    public static synchronized NativeWrapper initNativeWrapper() {
        if (instance == null)
            instance = new NativeWrapper();
        return instance;
    }

    public static synchronized NativeWrapper getNativeWrapper() {
        return instance;
    }

    public void setEnableLogs(boolean enabled) {
        logs = enabled;
    }

    /**
     * Prepare (12109): the database is used as it is, so {"downloadDbJson": false}. Init (12100):
     * the licence from systemInfo is refused. Every other command: nothing (null).
     */
    public String Process(Context context, int command, byte[] data, String params) {
        log("Process " + command);
        try {
            switch (command) {
                case COMMAND_PREPARE_DATABASE:
                    return new JSONObject().put("downloadDbJson", false).toString();
                case COMMAND_INIT:
                    return initReply(licence(params));
                default:
                    return null;
            }
        } catch (JSONException e) {
            Log.e(TAG, "Process " + command, e);
            return null;
        }
    }

    public String Process(Context context, int command, ImageResult[] images, String params, byte[] scenario) {
        log("Process " + command + ": no image processing");
        return null;
    }

    public String ReadRFID(String params) {
        log("ReadRFID: no chip reading");
        return null;
    }

    public void SetSender(Object sender) {
    }

    public void AddPKDCertificates(PKDCertificate[] certificates) {
    }

    public void ClearPKDCertificates() {
    }

    /** The licence bytes of the init request ({"systemInfo": "{\"license\": Base64}"}). */
    private static byte[] licence(String params) {
        try {
            JSONObject systemInfo = new JSONObject(new JSONObject(params).optString("systemInfo"));
            return Base64.decode(systemInfo.optString("license"), Base64.NO_WRAP);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * No licence can be checked here, so whatever the bytes (none, or anything else) the answer is
     * "absent or corrupted": status false, nothing initialized.
     */
    private String initReply(byte[] licence) throws JSONException {
        log("Licence of " + licence.length + " bytes: refused");
        JSONObject license = new JSONObject()
                .put("status", false)
                .put("errorCode", LICENSE_ABSENT_OR_CORRUPTED)
                .put("message", "License is absent or corrupted")
                .put("showLogo", false);
        return new JSONObject()
                .put("license", license)
                .put("initialized", new JSONObject().put("rfid", false))
                .toString();
    }

    private void log(String message) {
        if (logs)
            Log.d(TAG, message);
    }
}
