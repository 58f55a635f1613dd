/*
 * Builds a challenge from the core's JSON by decoding its "Data" text from Base64 into bytes.
 */
package com.ralnevio.documentreader.api.params.rfid.authorization;

import android.util.Base64;

import org.json.JSONObject;

/**
 * The terminal authentication challenge the client signs.
 */
public class TAChallenge {
    public byte[] data;

    public static TAChallenge fromJson(JSONObject json) {
        if (json == null)
            return null;
        TAChallenge challenge = new TAChallenge();
        // Text that is not valid Base64 makes decode throw IllegalArgumentException, which this
        // method passes on to its caller.
        challenge.data = Base64.decode(json.optString("Data"), Base64.NO_WRAP);
        return challenge;
    }
}
