/*
 * Runs the document reader's one-time initialization on a background thread. doInBackground
 * installs a data transceiver on the shared DocumentReader singleton and builds a JSON request
 * from the init paths, the current process parameters and the Base64 license. It sends that
 * request, together with the bundled resource asset, to the core in one Process call. The JSON
 * reply fills the singleton's license, initialization response, version, readiness flag, status
 * text and scenario lists. onPostExecute then runs on the main thread, turns the stored response
 * code into an error number, calls the completion and drops it.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.InitParam;
import com.ralnevio.documentreader.api.results.DocReaderVersion;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;
import com.ralnevio.documentreader.api.results.DocumentReaderScenarioFull;
import com.ralnevio.documentreader.api.utils.Common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class InitTask extends AsyncTask<Void, Object, Void>
{
    /**
     * Held weakly so a pending task does not keep its context alive; context.get() can return null
     * once that context is collected, and the NFC check handles that case.
     */
    WeakReference<Context> context;
    private byte[] license;
    /**
     * Can be replaced by setNewCompletion while the task runs and is set to null after
     * onPostExecute calls it, so the latest callback set receives the result.
     */
    private IDocumentReaderInitCompletion completion;

    InitTask(Context context, byte[] license, IDocumentReaderInitCompletion completion)
    {
        this.context = new WeakReference<>(context);
        this.license = license;
        this.completion = completion;
    }

    protected Void doInBackground(Void... params)
    {
        // The transceiver is registered with the core wrapper and stored on the singleton before
        // Process runs, so the core can send data through it during initialization.
        UniversalDataTransceiver universalDataTransceiver = new UniversalDataTransceiver();
        DocumentReader.Instance().coreWrapper.SetSender(universalDataTransceiver);
        DocumentReader.Instance().universalDataTransceiver = universalDataTransceiver;

        // Request shape is {"initParam": {...}, "processParam": {...}, "systemInfo": "..."}, with
        // the last value a string.
        JSONObject requestJson = new JSONObject();

        JSONObject initParam = (new InitParam(DocumentReader.Instance().storagePath, DocumentReader.Instance().applicationPath)).toJson();
        Common.safePutKeyValue(requestJson, "initParam", initParam);

        Common.safePutKeyValue(requestJson, "processParam", DocumentReader.Instance().processParams().getCoreJson());


        // The license is wrapped in its own object and then serialized, so systemInfo holds JSON
        // text rather than a nested object; NO_WRAP keeps the Base64 text on a single line.
        JSONObject regulaJson = new JSONObject();
        Common.safePutKeyValue(regulaJson, "license", Base64.encodeToString(license, Base64.NO_WRAP));

        Common.safePutKeyValue(requestJson, "systemInfo", regulaJson.toString());

        // Blocking call on the worker thread. If the reply is not valid JSON, message stays null
        // and the Init error branch runs.
        String reply = DocumentReader.Instance().coreWrapper.Process(context.get(), 0x2F44, getResourceDat(), requestJson.toString());
        RegulaLog.d("License result: " + reply);
        JSONObject message = null;
        try {
            message = new JSONObject(reply);
        } catch (Exception ex) {
            RegulaLog.d(ex);
        }

        if (message != null)
        {
            // The license object and the whole reply are parsed separately;
            // InitializationResponse.fromJson reads its own "license" and "initialized" keys from
            // the full message.
            DocumentReader.Instance().license.fromJson(message.optJSONObject("license"));
            DocumentReader.Instance().initializationResponse.fromJson(message);
            DocumentReader.Instance().version = DocReaderVersion.fromJson(message.optJSONObject("coreInfo"));
            // Readiness comes from the license status. A reply with status false still fills in
            // license, version and scenarios, but leaves the reader not ready.
            DocumentReader.Instance().setDocumentReaderIsReady(DocumentReader.Instance().initializationResponse.isStatus());
            DocumentReader.Instance().documentReaderStatus = DocumentReader.Instance().initializationResponse.getMessage();

            // Each entry is read with optString and parsed by DocumentReaderScenarioFull.fromJson;
            // entries for which it returns null are skipped. With no scenario array, neither list
            // is touched.
            JSONArray scenarios = message.optJSONArray("scenario");
            if (scenarios != null)
            {
                // Only the full list is recreated here; availableScenarios is appended to as it
                // already stands.
                DocumentReader.Instance().availableScenariosFull = new ArrayList<>();
                for  (int i = 0; i < scenarios.length(); i++)
                {
                    DocumentReaderScenarioFull s = DocumentReaderScenarioFull.fromJson(scenarios.optString(i));
                    if (s != null)
                    {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && s.uvTorch)
                            continue;
                        DocumentReader.Instance().availableScenariosFull.add(s);
                        // Each accepted full scenario is mirrored into a DocumentReaderScenario
                        // that keeps only name, caption, description, uvTorch and
                        // seriesProcessMode, so both lists grow in the same order.
                        DocumentReaderScenario readerScenario = new DocumentReaderScenario();
                        readerScenario.name = s.name;
                        readerScenario.caption = s.caption;
                        readerScenario.description = s.description;
                        readerScenario.uvTorch = s.uvTorch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
                        readerScenario.seriesProcessMode = s.seriesProcessMode;
                        DocumentReader.Instance().availableScenarios.add(readerScenario);
                    }
                }
            }


            // Runs after the core scenarios, so the test entries land at the end of both lists;
            // createTestScenarios returns early if availableScenariosFull is still null.
            if (CameraUtil.isWP7Device())
                ProxyFunctionality.createTestScenarios();

            // isNativeNfcAvailable is true only when the context is still reachable and the device
            // reports a default NFC adapter.
            Context ctx = context != null ? context.get() : null;
            NfcAdapter nfcAdapter = ctx != null ? NfcAdapter.getDefaultAdapter(ctx) : null;
            DocumentReader.Instance().isNativeNfcAvailable = nfcAdapter != null;

            RegulaLog.d("API version: 5.6.4832");
        }
        else
        {
            // On an unparseable reply only the status text changes; initializationResponse keeps
            // its previous values, and onPostExecute reports those.
            DocumentReader.Instance().documentReaderStatus = "Init error";
        }
        return null;
    }

    /**
     * Each licensing result code maps to a DocumentReaderException number, for example
     * lic_InvalidDate (2) becomes 102 and lic_NoDatabase (10) becomes 110. lic_OK passes a null
     * error, and any code not listed becomes 3. The readiness flag is passed in every case, so
     * callers need to check both arguments.
     */
    protected  void onPostExecute(Void param) {
        InitializationResponse response = DocumentReader.Instance().initializationResponse;
        switch (response.getResponseCode())
        {
            case eLicensingResult.lic_OK:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(), null);
                break;
            case eLicensingResult.lic_LicenseAbsentOrCorrupted:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(), new DocumentReaderException(101, response.getMessage()));
                break;
            case eLicensingResult.lic_InvalidDate:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(),new DocumentReaderException(102, response.getMessage()));
                break;
            case eLicensingResult.lic_InvalidVersion:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(),new DocumentReaderException(103, response.getMessage()));
                break;
            case eLicensingResult.lic_InvalidDeviceID:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(),new DocumentReaderException(104, response.getMessage()));
                break;
            case eLicensingResult.lic_InvalidSystemOrAppID:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(),new DocumentReaderException(105, response.getMessage()));
                break;
            case eLicensingResult.lic_NoCapabilities:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(),new DocumentReaderException(106, response.getMessage()));
                break;
            case eLicensingResult.lic_NoAuthenticity:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(),new DocumentReaderException(107, response.getMessage()));
                break;
            case eLicensingResult.lic_NoDatabase:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(),new DocumentReaderException(110, response.getMessage()));
                break;
            case eLicensingResult.lic_DatabaseIncorrect:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(),new DocumentReaderException(111, response.getMessage()));
                break;
            default:
                completion.onInitCompleted(DocumentReader.Instance().getDocumentReaderIsReady(),new DocumentReaderException(3, response.getMessage()));
        }
        // Cleared so the callback and whatever it references are not retained after delivery.
        this.completion = null;

    }

    /**
     * Replaces the callback that onPostExecute will call; it only takes effect if called before
     * the task finishes.
     */
    void setNewCompletion(IDocumentReaderInitCompletion completion)
    {
        this.completion = completion;
    }

    /**
     * Copies the bundled resource asset into memory one byte at a time. It returns null if the
     * asset cannot be opened, and returns the bytes read so far if a read fails partway.
     */
    private byte[] getResourceDat()
    {
        try
        {
            InputStream is = this.context.get().getAssets().open("Regula/resource.dat");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int i;
            try
            {
                i = is.read();
                while (i != -1)
                {
                    baos.write(i);
                    i = is.read();
                }
            }
            catch (IOException e)
            {
                RegulaLog.e(e);
            }
            finally
            {
                try { is.close(); } catch (IOException e) { RegulaLog.d(e); }
            }
            return baos.toByteArray();
        }
        catch (IOException e)
        {
            RegulaLog.d(e);
        }
        return null;
    }

    /**
     * Integer license result codes from the reply's "errorCode". Values 8 and 9 have no constant,
     * so they fall to the default branch in onPostExecute.
     */
    static class eLicensingResult
    {
        public static final int lic_OK = 0;
        public static final int lic_LicenseAbsentOrCorrupted = 1;
        public static final int lic_InvalidDate = 2;
        public static final int lic_InvalidVersion = 3;
        public static final int lic_InvalidDeviceID = 4;
        public static final int lic_InvalidSystemOrAppID = 5;
        public static final int lic_NoCapabilities = 6;
        public static final int lic_NoAuthenticity = 7;
        public static final int lic_NoDatabase = 10;
        public static final int lic_DatabaseIncorrect = 11;
    }
}
