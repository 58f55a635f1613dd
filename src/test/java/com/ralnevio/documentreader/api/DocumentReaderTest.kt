/*
 * Tests the document reader together with the scanner fragment under Robolectric. One test checks
 * that a failed licence check at init leaves the reader unready and makes showScanner refuse. The
 * other checks that a JSON reply of the core, parsed by DocReaderResultsJsonParser, becomes the
 * expected PassportData. Scanner records what the fragment hands to its callbacks so the tests can
 * read it.
 */
package com.ralnevio.documentreader.api

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenrozo.zeushotels.data.models.PassportData
import com.fenrozo.zeushotels.ui.checkIn.scanner.RegulaScannerManagerFragment
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion
import com.ralnevio.documentreader.api.errors.DocumentReaderException
import com.ralnevio.documentreader.api.parser.DocReaderResultsJsonParser
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DocumentReaderTest {

    class Scanner : RegulaScannerManagerFragment(0) {
        var initError: DocumentReaderException? = null
        var initDone = false
        var passport: PassportData? = null
        override fun onInitCompleted(success: Boolean, error: DocumentReaderException?) {
            // super keeps the fragment's own handling of the init result; initDone is set last
            // because the wait loop ends on it.
            super.onInitCompleted(success, error)
            initError = error
            initDone = true
        }
        override fun onScannerResult(passport: PassportData?) {
            this.passport = passport
        }
    }

    @Test
    fun licenceFromRawRegulaIsRefusedAndTheScannerStaysShut() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val scanner = Scanner()
        // resuming runs prepareDatabase, then initializeReader with the bytes of res/raw/regula
        activity.supportFragmentManager.beginTransaction().add(scanner, "scanner").commitNow()
        // Init may report through the main looper, so the loop takes turns idling that looper and
        // sleeping until initDone is set or ten seconds pass.
        val end = System.currentTimeMillis() + 10_000
        while (!scanner.initDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(101, scanner.initError?.errorCode)
        assertEquals("License is absent or corrupted", scanner.initError?.message)
        assertFalse(DocumentReader.Instance().documentReaderIsReady)
        assertFalse(scanner.isPrepared())

        scanner.scanPassport()
        var refusal: DocumentReaderException? = null
        // refusal is read right after showScanner returns, so the completion is expected to run at
        // once, with an error and without starting an activity.
        DocumentReader.Instance().showScanner(activity, IDocumentReaderCompletion { action, _, error ->
            assertEquals(3, action)
            refusal = error
        })
        assertEquals(1, refusal?.errorCode)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun mrzResultsOfTheCoreBecomeThePassport() {
        fun field(type: Int, text: String) = """{"wFieldType":$type,"wLCID":0,"Buf_Text":"$text"}"""
        val mrz = listOf(field(1, "UTO"), field(9, "ANNA<MARIA"), field(8, "ERIKSSON"), field(2, "L898902C3"),
            field(26, "UTO"), field(5, "12.08.74"), field(12, "F"))
        // The second container holds a differing surname; the expected passport keeps the one from
        // the first container.
        val reply = """{"ProcessingFinished":1,"ContainerList":{"List":[
            {"result_type":3,"page_idx":0,"DocVisualExtendedInfo":{"pArrayFields":[${mrz.joinToString(",")}]}},
            {"result_type":17,"page_idx":0,"DocVisualExtendedInfo":{"pArrayFields":[${field(8, "ERIKS5ON")}]}},
            {"result_type":15,"ListVerifiedFields":{"pFieldMaps":[
                {"wFieldType":9,"wLCID":0,"Field_MRZ":"ANNA MARIA","Matrix":[1,0,0,0,0,0,0,0,0,0]}]}}]}}"""

        val parsed = DocReaderResultsJsonParser.parseCoreResults(reply)
        assertEquals(1, parsed["action"])
        val scanner = Scanner()
        // onCompleted is called directly on a fragment that was never attached, so only the
        // turning of parsed results into a passport is tested.
        scanner.onCompleted(1, parsed["docReaderResults"] as DocumentReaderResults, null)

        // The date 12.08.74 is expected back as 12/08/74, and the given name with a space in place
        // of <.
        assertEquals(PassportData("UTO", "ANNA MARIA", "ERIKSSON", "L898902C3", "UTO", "12/08/74", 2), scanner.passport)
    }
}
