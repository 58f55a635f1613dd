package com.ralnevio.documentreader.api.params.rfid;

/**
 * A certificate for chip authentication, with the private key for terminal authentication
 * certificates. The public fields are copied by name to the core's own certificate class.
 */
public class PKDCertificate {
    public byte[] binaryData;
    public byte[] privateKey;
}
