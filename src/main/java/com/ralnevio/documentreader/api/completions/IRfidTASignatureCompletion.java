package com.ralnevio.documentreader.api.completions;

/**
 * Hands back the signed terminal-authentication challenge; null for none.
 */
public interface IRfidTASignatureCompletion {
    void onSignatureReceived(byte[] signature);
}
