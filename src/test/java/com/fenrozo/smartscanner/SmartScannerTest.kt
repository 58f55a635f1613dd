/*
 * Tests a passport scanner activity and the rules that accept its results, under Robolectric.
 * `launch` builds the activity through its full lifecycle. The end-to-end test then plays the
 * camera: it takes the one surface callback the activity registered and calls it first as the
 * surface holder's callback, then as the preview callback with a frame whose bytes are the two MRZ
 * lines. `read` runs the same kind of frame through a fresh `RecognitionEngine` session, so the
 * rule tests need no activity.
 */
package com.fenrozo.smartscanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import biz.garretec.smartid.swig.RecognitionEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SmartScannerTest {

    // ICAO 9303 specimen passport
    private val line1 = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<"
    private val line2 = "L898902C36UTO7408122F1204159ZE184226B<<<<<10"

    /**
     * Joins the lines with a newline and passes their bytes as one snapshot to a new engine
     * session, so no state is carried from one read to the next.
     */
    private fun read(vararg lines: String) =
        RecognitionEngine().SpawnSession().ProcessSnapshot(lines.joinToString("\n").toByteArray(), 640, 480)

    /**
     * `setup()` runs create through resume, so the permission request and any surface registration
     * have happened before this returns.
     */
    private fun launch() = Robolectric.buildActivity(SmartScannerActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SmartScannerActivity::class.java)).setup().get()

    @Test
    fun scanReturnsThePassportReadFromTheMrz() {
        // Granted before launch; the refusal test skips this, so the activity records a permission
        // request there.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch()
        val holder = shadowOf(activity.findViewById<SurfaceView>(R.id.surface_view)).fakeSurfaceHolder
        // `single()` fails the test unless exactly one callback was registered, and the cast below
        // requires that same object to be the preview callback too.
        val scanner = holder.callbacks.single()
        // The surface is reported as created before a frame is delivered, in the order a real
        // surface would follow.
        scanner.surfaceCreated(holder)
        (scanner as Camera.PreviewCallback).onPreviewFrame("$line1\n$line2".toByteArray(), null)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The expected result travels back as a parcelable extra under "result", so equality here
        // also covers the parcel round trip.
        assertEquals(SmartScannerPassport("UTO", "ANNA MARIA", "ERIKSSON", "L898902C3", "UTO", "12/08/74", 2),
            shadowOf(activity).resultIntent.getParcelableExtra<SmartScannerPassport>("result"))
    }

    @Test
    fun refusedCameraPermissionFinishes() {
        val activity = launch()
        // This is the request that `launch()` left on the shadow activity; it is answered with a
        // denial for its own request code.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun resultIsAcceptedOnlyWithEveryFieldAndAName() {
        // The baseline read is accepted; each assertion below changes one thing from it.
        assertTrue(SmartScannerOption.isResultAccepted(read(line1, line2)))
        // document number check digit wrong
        assertFalse(SmartScannerOption.isResultAccepted(read(line1, line2.replaceRange(9, 10, "7"))))
        // no given names
        assertFalse(SmartScannerOption.isResultAccepted(read("P<UTOERIKSSON<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<", line2)))
        // no zone in the frame
        assertFalse(SmartScannerOption.isResultAccepted(read("no zone here")))
    }

    @Test
    fun passportTakesGenderFromTheSexLetter() {
        // `replaceRange(20, 21, …)` swaps only the character at index 20 of line2: "M" gives 1 and
        // "<" gives 0, while the unchanged "F" yields 2 in the scan test.
        assertEquals(1, SmartScannerPassport.create(read(line1, line2.replaceRange(20, 21, "M"))).gender)
        assertEquals(0, SmartScannerPassport.create(read(line1, line2.replaceRange(20, 21, "<"))).gender)
        // A frame with no zone yields a passport equal to the no-argument one, not an exception.
        assertEquals(SmartScannerPassport(), SmartScannerPassport.create(read("no zone here")))
    }
}
