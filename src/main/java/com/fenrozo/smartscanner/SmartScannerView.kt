/*
 * Runs a camera preview on a SurfaceView and, while a recognition session is open, passes each
 * preview frame to that session. The intended order is initializeEngine, then setSurface, which
 * registers this object as the surface callback. surfaceCreated then calls updatePreview, which
 * opens the camera and starts the preview. startRecognition opens a session, and from then on each
 * onPreviewFrame sends the frame bytes and preview size to it and hands the result to the
 * completion. surfaceDestroyed releases the camera, and stopRecognition deletes the session.
 */
package com.fenrozo.smartscanner

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import biz.garretec.smartid.swig.RecognitionEngine
import biz.garretec.smartid.swig.RecognitionSession

/**
 * Shows the camera preview on a surface and, while recognition runs, hands each preview frame to a
 * session of the ID engine; every result goes to the completion.
 */
@Suppress("DEPRECATION")
class SmartScannerView : SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Set only by initializeEngine; until it runs, updatePreview returns early and error reports
     * are dropped because completion is null.
     */
    private var context: Context? = null
    private var completion: SmartScannerCompletion? = null
    private var engine: RecognitionEngine? = null
    private var session: RecognitionSession? = null
    private var holder: SurfaceHolder? = null
    private var drawContainer: RelativeLayout? = null
    /**
     * updatePreview does nothing while this is false, so an early call is simply repeated later by
     * surfaceCreated.
     */
    private var surfaceCreated = false
    private var camera: Camera? = null
    /**
     * onPreviewFrame needs this to tell the session the frame's width and height, and it drops
     * frames until updatePreview has set it.
     */
    private var previewSize: Camera.Size? = null

    fun initializeEngine(context: Context, completion: SmartScannerCompletion) {
        this.context = context
        this.completion = completion
        engine = RecognitionEngine()
        completion.initialized(true)
    }

    fun setSurface(surfaceView: SurfaceView, drawContainer: RelativeLayout) {
        this.drawContainer = drawContainer
        // Registering here means surfaceCreated and surfaceDestroyed drive opening and releasing
        // the camera.
        holder = surfaceView.holder.also { it.addCallback(this) }
    }

    /** Starts the preview on the surface once it exists and the camera may be used. */
    fun updatePreview() {
        val holder = holder ?: return
        val context = context ?: return
        // Both the surface and the CAMERA permission are required, so calling this again after the
        // permission is granted starts the preview.
        if (!surfaceCreated || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            return
        try {
            // Reuses an already open camera; only the first call, or the first after
            // surfaceDestroyed cleared the field, opens a new one.
            val camera = camera ?: Camera.open().also { camera = it }
            // Stopping first lets a repeated call rebind the display and frame callback on a
            // camera whose preview is already running.
            camera.stopPreview()
            camera.setPreviewDisplay(holder)
            camera.setPreviewCallback(this)
            previewSize = camera.parameters.previewSize
            camera.startPreview()
            drawContainer?.visibility = View.VISIBLE
        } catch (ex: Exception) {
            completion?.error("Camera preview failed: $ex")
        }
    }

    fun startRecognition() {
        val engine = engine
        if (engine == null) {
            completion?.error("Engine is not initialized")
            return
        }
        // A second start while a session is open is ignored, so started is reported once per
        // session.
        if (session != null)
            return
        session = engine.SpawnSession()
        completion?.started()
    }

    fun stopRecognition() {
        val session = session ?: return
        // The field is cleared before delete, so frames arriving afterwards find no session and
        // return early.
        this.session = null
        session.delete()
        completion?.stopped()
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        val session = session ?: return
        val size = previewSize ?: return
        // Every non-null frame produces one recognized call, whatever the session returns.
        if (data != null)
            completion?.recognized(session.ProcessSnapshot(data, size.width, size.height))
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceCreated = true
        updatePreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceCreated = false
        drawContainer?.visibility = View.INVISIBLE
        // The frame callback is removed before the camera is released so no further frames arrive.
        // The field is then nulled so the next updatePreview opens a fresh camera.
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }
}
