/*
 * Stand-in for the native core's certificate class, filled field by field (by name) from the
 * SDK's params.rfid.PKDCertificate.
 */
package com.ralnevio.core;

public class PKDCertificate {
    public byte[] binaryData;
    public byte[] privateKey;
}
