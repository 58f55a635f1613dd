/*
 * Carries commands from the native core to the Android side, dispatching on the command code:
 * random challenge bytes, user notifications, APDU exchange with the NFC tag, HTTP calls and RFID
 * certificate or signature requests answered by the app. Each send call registers a latch under a
 * fresh UUID hash in SyncManager and fills the response slot stored for that hash. For
 * asynchronous commands it blocks for up to 10 seconds on the latch. A background thread, an app
 * callback or notifyCommandExecuted fills the slot for that hash and counts down the latch. The
 * slot and latch are then removed and the slot is returned.
 */
package com.ralnevio.documentreader.api;

import android.util.Base64;

import com.ralnevio.common.http.HttpRequestHelper;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IRfidPKDCertificateCompletion;
import com.ralnevio.documentreader.api.completions.IRfidReaderRequest;
import com.ralnevio.documentreader.api.completions.IRfidTASignatureCompletion;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;
import com.ralnevio.documentreader.api.params.rfid.authorization.PAResourcesIssuer;
import com.ralnevio.documentreader.api.params.rfid.authorization.TAChallenge;
import com.ralnevio.documentreader.api.results.DocumentReaderNotification;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.utils.Common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UniversalDataTransceiver implements CoreWrapper.DataTransceiver {

    /**
     * When null, an APDU command gets no buffer and keeps command 1 (executing).
     */
    IUniversalNfcTag nfcTag;

    static final String UNIVERSAL_DATA_TRANSCEIVER = "UDT_ExtraParam";
    static final String UNIVERSAL_DATA_TRANSCEIVER_HASH = "UDT_ExtraParam_Hash";
    static final String UNIVERSAL_DATA_TRANSCEIVER_SYNC = "UDT_ExtraParam_Sync";
    private final String RFID_RESOURCES_TYPE_PA_RESOURCES = "PA_Resources";
    private final String RFID_RESOURCES_TYPE_TA_RESOURCES = "TA_Resources";
    private final String RFID_RESOURCES_TYPE_TA_SIGNATURE = "TA_Signature";
    private final String RFID_RESOURCES_TYPE_KEY_MANAGEMENT = "KeyManagement";


    @Override
    public RequestResponseData send(final RequestResponseData request) {
        // A UUID string is 36 characters, which is the length notifyCommandExecuted cuts incoming
        // hashes down to.
        final String hash = UUID.randomUUID().toString();
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Only 400, 101 and 100 are answered on this thread; every other code, including unknown
        // ones, waits on the latch.
        boolean needWaitAsyncResponse = isAsyncRequest(request.command);
        // Registered before dispatch because the HTTP thread or an app callback may count down
        // before send reaches the await.
        SyncManager.getInstance().addResponseCountDownLatch(countDownLatch, hash);

        RegulaLog.d("Core code command: " + request.command + ", hash: " + hash);

        // response command codes: 0 = executed, 1 = executing
        switch (request.command) {
            case 400: // challenge
                // The two halves come from two separate random UUIDs: the high bits of one are
                // joined to the low bits of another.
                byte[] uuidByteArray = Common.concatenateByteArrays(Common.longToByteArray(UUID.randomUUID().getMostSignificantBits()),
                        Common.longToByteArray(UUID.randomUUID().getLeastSignificantBits()));
                SyncManager.getInstance().getResponseData(hash).command = 0;
                SyncManager.getInstance().getResponseData(hash).buffer = uuidByteArray;
                break;
            case 101: // user message
                // If the JSON cannot be parsed, the notification is still sent with its default
                // code and value.
                DocumentReaderNotification notification = new DocumentReaderNotification();
                try {
                    JSONObject userMessageJson = new JSONObject(request.getJson());
                    int code = userMessageJson.getInt("code");
                    int value = userMessageJson.getInt("value");
                    RegulaLog.d("Core code command: " + request.command + " | code: " + code + " | value: " + value);
                    notification.code = code;
                    notification.value = value;
                } catch (JSONException e) {
                    RegulaLog.d(e);
                }

                // An existing results object is reused so the notification travels with the
                // current reading results; otherwise a fresh one carries it alone.
                if (DocumentReader.Instance().documentReaderResults != null) {
                    DocumentReader.Instance().documentReaderResults.documentReaderNotification = notification;
                    DocumentReader.Instance().notifyRfidClient(5,
                            DocumentReader.Instance().documentReaderResults, null);
                } else {
                    DocumentReaderResults results = new DocumentReaderResults();
                    results.documentReaderNotification = notification;
                    DocumentReader.Instance().notifyRfidClient(5, results, null);
                }
                break;

            case 100: // send APDU
                // Starts as executing, so a missing tag or an empty reply leaves the command at 1.
                SyncManager.getInstance().getResponseData(hash).command = 1;
                if (nfcTag != null) {
                    byte[] buffer = nfcTag.sendApduCommand(request.buffer);
                    SyncManager.getInstance().getResponseData(hash).buffer = buffer;
                    // A null or empty reply is replaced by a fixed two-byte buffer, and the RFID
                    // session is flagged as invalidated.
                    if (buffer == null || buffer.length == 0) {
                        SyncManager.getInstance().getResponseData(hash).buffer = new byte[]{111, 0};
                        DocumentReader.Instance().rfidSessionWasInvalidated = true;
                    } else {
                        SyncManager.getInstance().getResponseData(hash).command = 0;
                    }
                }
                break;

            case 300: // HTTP request
                // Runs on its own thread because 300 counts as asynchronous, so this thread is
                // already going to block on the latch until the runnable counts it down.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RequestResponseData responseData = executeHttpRequest(request);
                        SyncManager.getInstance().getResponseData(hash).command = responseData.command;
                        SyncManager.getInstance().getResponseData(hash).json = responseData.json;
                        SyncManager.getInstance().getResponseData(hash).buffer = responseData.buffer;
                        SyncManager.getInstance().getCountDownLatch(hash).countDown();
                    }
                }).start();

                break;
            // The request JSON from SDK_Scenario_Step.SDK_Request is first stored as the answer
            // with command 0; a completion callback later replaces it with the certificate JSON.
            case 102: // RFID resources request
                JSONObject json = null;
                String type = null;
                try {
                    JSONObject jsonObject = new JSONObject(request.getJson());
                    json = jsonObject.optJSONObject("SDK_Scenario_Step").optJSONObject("SDK_Request");
                    type = json.optString("@Type");
                } catch (JSONException e) {
                    RegulaLog.e(e);
                }
                RegulaLog.d("Certificate type: " + type);
                SyncManager.getInstance().getResponseData(hash).command = 0;
                if (json != null) {
                    SyncManager.getInstance().getResponseData(hash).json = json.toString().getBytes();
                }

                IRfidReaderRequest completion = DocumentReader.Instance().rfidRequestCompletion;
                // Copied into a final local so the anonymous completions below can use it when
                // building their JSON.
                final String finalType = type;
                // Without a type or an app completion handler nothing will count down the latch,
                // so the wait is skipped and the stored request JSON is returned.
                if (type != null && completion != null) {
                    switch (type) {
                        case RFID_RESOURCES_TYPE_PA_RESOURCES:
                            PAResourcesIssuer issuer = PAResourcesIssuer.fromJson(json.optJSONObject("Issuer"));
                            byte[] serialNumber = json.optJSONObject("SerialNumber").optString("#text").getBytes();
                            completion.onRequestPACertificates(serialNumber, issuer, new IRfidPKDCertificateCompletion() {
                                @Override
                                public void onCertificatesReceived(PKDCertificate[] certificates) {
                                    // Null certificates keep the stored request JSON as the
                                    // answer, but the latch is still released so send does not
                                    // wait the full timeout.
                                    if (certificates != null) {
                                        SyncManager.getInstance().getResponseData(hash).json = getCertificatesJson(certificates, finalType).getBytes();
                                    }
                                    SyncManager.getInstance().getCountDownLatch(hash).countDown();
                                }
                            });
                            break;
                        case RFID_RESOURCES_TYPE_TA_RESOURCES:
                            String car = json.optString("CAR");
                            completion.onRequestTACertificates(car, new IRfidPKDCertificateCompletion() {
                                @Override
                                public void onCertificatesReceived(PKDCertificate[] certificates) {
                                    if (certificates != null) {
                                        SyncManager.getInstance().getResponseData(hash).json = getCertificatesJson(certificates, finalType).getBytes();
                                    }
                                    SyncManager.getInstance().getCountDownLatch(hash).countDown();
                                }
                            });
                            break;
                        case RFID_RESOURCES_TYPE_TA_SIGNATURE:
                            TAChallenge taChallenge = TAChallenge.fromJson(json.optJSONObject("Challenge"));
                            completion.onRequestTASignature(taChallenge, new IRfidTASignatureCompletion() {
                                @Override
                                public void onSignatureReceived(byte[] signedATBytes) {
                                    if (signedATBytes != null) {
                                        // The single signature is wrapped in a one-element array
                                        // so it shares the JSON builder with the certificate
                                        // lists.
                                        SyncManager.getInstance().getResponseData(hash).json = getCertificatesJson(new Object[]{signedATBytes}, finalType).getBytes();
                                    }
                                    SyncManager.getInstance().getCountDownLatch(hash).countDown();
                                }
                            });
                            break;
                        default:
                            // Unrecognised types such as KeyManagement get no callback, so waiting
                            // would always run into the timeout.
                            needWaitAsyncResponse = false;
                            break;

                    }
                } else needWaitAsyncResponse = false;
                break;
        }
        if (needWaitAsyncResponse) {
            try {
                // The wait ends after 10 seconds whether or not the latch reached zero, and the
                // slot is then returned with whatever it holds at that moment.
                countDownLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                RegulaLog.d(e);
            }
        }
        // Both entries are removed so a hash is used for exactly one exchange.
        RequestResponseData requestResponseData = SyncManager.getInstance().getResponseData(hash);
        SyncManager.getInstance().removeResponseData(hash);
        SyncManager.getInstance().removeResponseCountDownLatch(hash);
        RegulaLog.d("Return async value for hash: " + hash);
        return requestResponseData;
    }

    /**
     * Reads "url", "method" and the optional "http_headers" array from the request JSON. A POST
     * sends the request buffer as the body; every other method, including an empty one, is sent as
     * a GET. If parsing fails, the url stays empty and the method stays GET.
     */
    private RequestResponseData executeHttpRequest(RequestResponseData request) {
        String url = "";
        String method = "GET";
        Map<String, String> headers = null;
        try {
            JSONObject json = new JSONObject(request.getJson());
            url = json.optString("url");
            method = json.optString("method");
            if (json.has("http_headers")) {
                headers = new HashMap<>();
                JSONArray jsonArray = json.getJSONArray("http_headers");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The limit of 2 splits only at the first ": ", so "X-Key: a: b" gives the
                    // name "X-Key" and the value "a: b". An entry without ": " yields one part and
                    // is skipped.
                    String[] header = jsonArray.optString(i).split(": ", 2);
                    if (header.length == 2)
                        headers.put(header[0], header[1]);
                }
            }
        } catch (JSONException e) {
            RegulaLog.d(e);
        }

        if (method.equals("POST"))
            return HttpRequestHelper.executePostHttpRequest(url, request.getBuffer(), headers);
        else
            return HttpRequestHelper.executeGetHttpRequest(url, headers);
    }


    /**
     * Static and synchronized so callers outside a send call can complete a pending request by its
     * hash. A null result only releases the latch, so send returns the slot as it was set before.
     */
    static synchronized void notifyCommandExecuted(RequestResponseData asyncResult, String requestHash) {
        // Anything after the first 36 characters is dropped, so a longer string that begins with
        // the UUID still finds the registered slot.
        if(requestHash.length() > 36) {
            String fixHash = requestHash.substring(0, 36);
            RegulaLog.d("notifyCommandExecuted: " + fixHash);
            requestHash = fixHash;
        } else RegulaLog.d("notifyCommandExecuted: " + requestHash);


        if(asyncResult == null) {
            SyncManager.getInstance().getCountDownLatch(requestHash).countDown();
        } else {
            SyncManager.getInstance().getResponseData(requestHash).command = asyncResult.command;
            SyncManager.getInstance().getResponseData(requestHash).json = asyncResult.json;
            SyncManager.getInstance().getResponseData(requestHash).buffer = asyncResult.buffer;
            SyncManager.getInstance().getCountDownLatch(requestHash).countDown();
        }
    }

    /**
     * Builds {"SDK_Scenario_Step": {cast: [...]}}, with one object per entry. PA certificates give
     * {"Data"}, TA certificates give {"Data", "PrivateKey"} and a signature gives {"Data"} from
     * its raw bytes, all Base64-encoded. For example, two PA certificates become
     * {"SDK_Scenario_Step": {"PA_Certificate": [{"Data": ...}, {"Data": ...}]}}.
     */
    private String getCertificatesJson(Object[] certificates, String responseType) {
        JSONObject result = new JSONObject();
        try {
            String responseCast = "";
            JSONArray certificatesJson = new JSONArray();
            for (Object certificate : certificates) {
                JSONObject certificateJson = new JSONObject();

                // Both certificate types carry binary data; the signature case instead casts each
                // entry to a byte array.
                if (responseType.equals(RFID_RESOURCES_TYPE_PA_RESOURCES) || responseType.equals(RFID_RESOURCES_TYPE_TA_RESOURCES)) {
                    // NO_WRAP keeps the Base64 text on a single line without line breaks.
                    certificateJson.put("Data", Base64.encodeToString(((PKDCertificate) certificate).binaryData, Base64.NO_WRAP));
                }

                switch (responseType) {
                    case RFID_RESOURCES_TYPE_PA_RESOURCES:
                        responseCast = "PA_Certificate";
                        break;
                    case RFID_RESOURCES_TYPE_TA_RESOURCES:
                        certificateJson.put("PrivateKey", Base64.encodeToString(((PKDCertificate) certificate).privateKey, Base64.NO_WRAP));
                        responseCast = "TA_Certificate";

                        break;
                    case RFID_RESOURCES_TYPE_TA_SIGNATURE:
                        certificateJson.put("Data", Base64.encodeToString((byte[]) certificate, Base64.NO_WRAP));
                        responseCast = "TA_Signature";
                        break;
                }

                certificatesJson.put(certificateJson);
            }

            JSONObject cast = new JSONObject();
            cast.put(responseCast, certificatesJson);
            result.put("SDK_Scenario_Step", cast);
        } catch (JSONException e) {
            RegulaLog.e(e);
        }

        return result.toString();
    }

    /**
     * Returns false only for 400, 101 and 100, which send answers on the calling thread. Any other
     * code returns true, so a code send does not handle blocks for 10 seconds unless
     * notifyCommandExecuted releases it sooner.
     */
    private boolean isAsyncRequest(int command) {
        switch (command) {
            case 400: // challenge
            case 101: // user message
            case 100: // send APDU
                return false;
        }
        return true;
    }
}
