package com.ralnevio.documentreader.api.completions;

import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;

/**
 * Hands back the certificates asked for through IRfidReaderRequest; null for none.
 */
public interface IRfidPKDCertificateCompletion {
    void onCertificatesReceived(PKDCertificate[] certificates);
}
