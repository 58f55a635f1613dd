package com.ralnevio.documentreader.api.nfc;

/**
 * A tag with no chip behind it: every APDU goes unanswered.
 */
public class EmptyTag implements IUniversalNfcTag {
    private int timeout;

    @Override
    public byte[] sendApduCommand(byte[] command) {
        return null;
    }

    @Override
    public void connect() {
    }

    @Override
    public void setTranscieveTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public int getTranscieveTimeout() {
        return timeout;
    }
}
