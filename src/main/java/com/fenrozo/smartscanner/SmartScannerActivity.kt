/*
 * Runs a camera screen that reads a passport's machine-readable zone and returns the fields to the
 * caller as an activity result. onCreate initializes the engine through SmartScannerView, attaches
 * the preview surface and overlay, and asks for camera permission if it is missing. Recognition
 * starts when permission is granted or when the engine reports that it is ready. The view reports
 * back through the SmartScannerCompletion callbacks. The first result that SmartScannerOption
 * accepts, or that the engine marks terminal, stops recognition and finishes the screen with
 * RESULT_OK and a SmartScannerPassport.
 */
package com.fenrozo.smartscanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.SurfaceView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import biz.garretec.smartid.swig.RecognitionResult

class SmartScannerActivity : AppCompatActivity(), SmartScannerCompletion {

    /**
     * Set by started and cleared by stopped, so initialized does not start recognition a second
     * time while it is already running.
     */
    private var processing: Boolean = false
    private val view = SmartScannerView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_scanner)
        initEngine()
        // Skipped when initEngine has already called finish, so no permission dialog opens over a
        // closing screen.
        if (!isFinishing && ContextCompat.checkSelfPermission(this@SmartScannerActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this@SmartScannerActivity, arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CAMERA_PERMISSION)
        }

    }

    private fun initEngine() {
        try {
            view.initializeEngine(this@SmartScannerActivity, this)
        } catch (ex: Exception) {
            Log.e(TAG, "Engine initialization failed: $ex")
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        view.setSurface(findViewById<SurfaceView>(R.id.surface_view), findViewById<RelativeLayout>(R.id.draw_container))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                // An empty grantResults, as with a cancelled request, counts as denied and closes
                // the screen.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    view.updatePreview()
                    view.startRecognition()
                } else {
                    finish()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun returnResult(smartScannerPassport: SmartScannerPassport) {
        val intent = Intent()
        // Callers read the passport back under the "result" key.
        intent.putExtra("result", smartScannerPassport)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun recognized(recognitionResult: RecognitionResult?) {
        if (recognitionResult != null) {
            // A terminal result is returned even when some required fields were not accepted, so
            // some passport properties may be null.
            if (SmartScannerOption.isResultAccepted(recognitionResult) || recognitionResult.IsTerminal()) {
                view.stopRecognition()
                returnResult(SmartScannerPassport.create(recognitionResult))
            }
        }
    }

    override fun error(message: String?) {}

    override fun started() {
        processing = true
    }

    override fun stopped() {
        processing = false
    }

    override fun initialized(engineInitialized: Boolean) {
        if (engineInitialized && !processing)
            view.startRecognition()
    }

    companion object {
        private const val TAG = "ScannerActivity"
        private const val REQUEST_CAMERA_PERMISSION = 1
    }
}
