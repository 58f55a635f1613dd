/*
 * Runs passport scanning on top of the Regula DocumentReader singleton, as a base fragment whose
 * subclasses receive the parsed passport. On resume, if the reader is not ready yet, a license is
 * loaded from a raw resource and database preparation starts. The completion chain then goes
 * prepare, then initializeReader, then onInitCompleted, which records readiness and sets the scan
 * scenario. scanPassport opens the scanner only once prepared, and onCompleted maps the results
 * into PassportData for onScannerResult.
 */
package com.fenrozo.zeushotels.ui.checkIn.scanner

import androidx.fragment.app.Fragment
import com.ralnevio.documentreader.api.DocumentReader
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion
import com.ralnevio.documentreader.api.errors.DocumentReaderException
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.PassportData
import com.fenrozo.zeushotels.other.DateManager

abstract class RegulaScannerManagerFragment(contentLayoutId : Int) : Fragment(contentLayoutId),
    IDocumentReaderPrepareCompletion, IDocumentReaderInitCompletion, IDocumentReaderCompletion,
    ScannerManager{
    /**
     * Set true when the reader is already ready or initialization succeeds; it gates scanPassport
     * and is what isPrepared reports.
     */
    private var prepared = false
    /**
     * Kept as a field because initializeReader needs the license later, in the asynchronous
     * prepare callback.
     */
    private var license : ByteArray? = null

    override fun onResume() {
        super.onResume()
        val docReader = DocumentReader.Instance()
        // The reader is a process-wide singleton, so after one successful initialization later
        // resumes skip the whole license and prepare chain.
        if (docReader.documentReaderIsReady) {
            this.prepared = true
        } else {
            // Any exception while reading the license or starting preparation is only printed,
            // which leaves prepared false.
            try {
                // The buffer is sized from available() and filled by one read; prepareDatabase
                // starts before the stream is closed, with this fragment as the completion
                // callback.
                resources.openRawResource(R.raw.regula).also {
                    val v = ByteArray(it.available())
                    license = v
                    it.read(v)
                    // Without an attached context no preparation starts, so the chain never
                    // continues and prepared stays false.
                    context?.let { ctx ->
                        DocumentReader.Instance()
                            .prepareDatabase(ctx, "Full", this)
                    }
                    it.close()
                }
            } catch (e : Exception){
                e.printStackTrace()
            }
        }
    }

    override fun onPrepareProgressChanged(progress: Int) {}

    /**
     * Returns without initializing if the fragment is detached or the license was never loaded.
     */
    override fun onPrepareCompleted(success: Boolean, error: DocumentReaderException?) {
        DocumentReader.Instance()
            .initializeReader(context ?: return, license ?: return, this)
    }

    override fun onInitCompleted(success: Boolean, error: DocumentReaderException?) {
        // A failed init leaves prepared false, so later scanPassport calls do nothing.
        prepared = success
        if (!success) return
        // The "Mrz" scenario is set on the shared processParams, so it applies to every later
        // showScanner call.
        val processParams = DocumentReader.Instance().processParams()
        processParams.scenario = "Mrz"

        DocumentReader.Instance().customization().edit().setShowHelpAnimation(false)
        DocumentReader.Instance().customization().edit().setShowResultStatusMessages(true)
    }

    override fun onCompleted(
        action: Int,
        results: DocumentReaderResults?,
        error: DocumentReaderException?
    ) {
        // action 1: scan complete, action 2: scan cancelled
        if (action == 1 && results != null) {
            // A finished scan with results yields a mapped passport. A finished scan without
            // results, or a cancel, yields null. Any other action code produces no callback at
            // all.
            onScannerResult(documentToPassport(results))
        } else if(action == 1 || action == 2)
            onScannerResult(null)
    }

    /**
     * Missing fields become empty strings, so the returned PassportData never carries nulls for
     * text.
     */
    private fun documentToPassport(result : DocumentReaderResults) : PassportData{
        // Field types: 1 issuing state code, 9 given names, 8 surname, 2 document number,
        // 26 nationality code, 5 date of birth, 12 sex
        val issuer = result.getTextFieldValueByType(1) ?: ""
        val name = result.getTextFieldValueByType(9) ?: ""
        val lastName = result.getTextFieldValueByType(8) ?: ""
        val number = result.getTextFieldValueByType(2) ?: ""
        val nationality = result.getTextFieldValueByType(26) ?: ""
        // Separators are unified so that "12-05-85" and "12.05.85" both become "12/05/85",
        // matching the dd/MM/yy pattern used below.
        val rawDob = (result.getTextFieldValueByType(5) ?: "")
            .replace('-','/')
            .replace('.','/')
        val g = result.getTextFieldValueByType(12) ?: ""
        // For example, "M" maps to 1, "F" to 2, and an empty or any other value to 0.
        val gender = when(g){
            "M" -> 1
            "F" -> 2
            else -> 0
        }
        val dob = DateManager.convertDate(rawDob,"dd/MM/yy","dd/MM/yy")
        return PassportData(country = issuer,
            names = name,
            surnames = lastName,
            passNo = number,
            nationality = nationality,
            dob = dob,
            sex = gender
        )
    }

    override fun scanPassport() {
        // Does nothing if the reader is not prepared or no context is attached; results come back
        // through onCompleted.
        if(prepared) DocumentReader.Instance().showScanner(context ?: return, this)
    }

    override fun isPrepared() = prepared
}
