package com.ralnevio.documentreader.api.nfc;

import java.io.IOException;

/**
 * A chip the core talks to with APDUs: a phone's NFC tag or a Bluetooth reader. sendApduCommand
 * returns the response, or null when the chip is gone.
 */
public interface IUniversalNfcTag {
    byte[] sendApduCommand(byte[] command);

    void connect() throws IOException;

    void setTranscieveTimeout(int timeout);

    int getTranscieveTimeout();
}
