/*
 * Adapts Android's IsoDep to the chip interface, so the core's APDU exchange runs over the phone's
 * own NFC; each method forwards straight to the wrapped IsoDep.
 */
package com.ralnevio.documentreader.api.nfc;

import android.nfc.tech.IsoDep;

import com.ralnevio.common.utils.RegulaLog;

import java.io.IOException;

/**
 * The phone's NFC tag (ISO 14443-4).
 */
public class IsoDepUniversalWrapper implements IUniversalNfcTag {
    private final IsoDep isoDep;

    public IsoDepUniversalWrapper(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public byte[] sendApduCommand(byte[] command) {
        // An IOException from transceive, such as when the card leaves the field, is logged and
        // becomes null, which the interface treats as the chip being gone.
        try {
            return isoDep.transceive(command);
        } catch (IOException e) {
            RegulaLog.d(e);
            return null;
        }
    }

    @Override
    public void connect() throws IOException {
        if (!isoDep.isConnected())
            isoDep.connect();
    }

    @Override
    public void setTranscieveTimeout(int timeout) {
        isoDep.setTimeout(timeout);
    }

    @Override
    public int getTranscieveTimeout() {
        return isoDep.getTimeout();
    }
}
