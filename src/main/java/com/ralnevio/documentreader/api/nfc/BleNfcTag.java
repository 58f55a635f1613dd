/*
 * Bridges APDU exchange to a BLE reader by turning the asynchronous BLEWrapper callback into a
 * blocking call. sendApduCommand transmits, then waits on a fresh latch that either the response
 * listener or cardAbsent releases. The cardAbsent flag is shared by those paths and is cleared
 * only by connect.
 */
package com.ralnevio.documentreader.api.nfc;

import android.util.Log;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BLEWrapper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BleNfcTag implements IUniversalNfcTag {
    private volatile boolean cardAbsent = false;
    private volatile CountDownLatch latch = new CountDownLatch(1);
    private BLEWrapper bleManager;

    public BleNfcTag(BLEWrapper bleManager) {
        this.bleManager = bleManager;
    }
    private static final String TAG = BleNfcTag.class.getSimpleName();

    @Override
    public byte[] sendApduCommand(final byte[] bytes) {
        Log.d(TAG, "Command to BLE: " + bytesToHex(bytes));

        if (cardAbsent) {
            return null;
        }

        // A one-element holder lets the anonymous listener store the response. Its zero-filled
        // one-byte initial array is returned when bleManager is null or no response arrives within
        // 15 seconds.
        final byte[][] bleBytes = new byte[1][1];

        long startTime = System.currentTimeMillis();

        if (bleManager == null) {
            return bleBytes[0];
        }

        latch = new CountDownLatch(1);

        bleManager.transmitApdu(bytes, new BLEWrapper.IBleNfcApduListener() {
            @Override
            public void onResponseApduAvailable(byte[] response) {
                Log.d(TAG, "Response from BLE: " + bytesToHex(response));
                bleBytes[0] = response;
                bleManager.removeApduListener();
                latch.countDown();
            }
        });

        try {
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            RegulaLog.d(e);
            Thread.currentThread().interrupt();
            return null;
        }
        Log.d(TAG, "APDU to CORE (" + (System.currentTimeMillis() - startTime) + " ms): " + bytesToHex(bleBytes[0]));

        // cardAbsent is read again after the wait, so a removal signalled during the wait yields
        // null instead of the placeholder.
        return cardAbsent ? null : bleBytes[0];
    }

    public BLEWrapper getBleManager() {
        return bleManager;
    }

    @Override
    public void connect() {
        cardAbsent = false;
    }

    @Override
    public void setTranscieveTimeout(int transcieveTimeout) {
    }

    @Override
    public int getTranscieveTimeout() {
        return 0;
    }

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Each byte becomes two uppercase hex digits, masked to 0..255 first so negative bytes work:
     * 0x1F gives v=31, hexArray[1] and hexArray[15], so "1F"; byte -1 gives "FF".
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public void cardAbsent() {
        cardAbsent = true;
        latch.countDown();
    }
}
