package com.ralnevio.documentreader.api.completions;

import com.ralnevio.documentreader.api.params.rfid.authorization.PAResourcesIssuer;
import com.ralnevio.documentreader.api.params.rfid.authorization.TAChallenge;

/**
 * Asked by the chip reading for the certificates and signatures that only the client has:
 * passive authentication certificates of an issuer, terminal authentication certificates and a
 * signature of the terminal authentication challenge.
 */
public interface IRfidReaderRequest {
    void onRequestPACertificates(byte[] serialNumber, PAResourcesIssuer issuer, IRfidPKDCertificateCompletion completion);

    void onRequestTACertificates(String keyCAR, IRfidPKDCertificateCompletion completion);

    void onRequestTASignature(TAChallenge challenge, IRfidTASignatureCompletion completion);
}
