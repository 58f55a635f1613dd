/*
 * Callbacks through which the scanner view reports engine readiness, recognition results, start,
 * stop and errors.
 */
package com.fenrozo.smartscanner

import biz.garretec.smartid.swig.RecognitionResult

interface SmartScannerCompletion {
    fun initialized(engineInitialized: Boolean)
    fun recognized(recognitionResult: RecognitionResult?)
    fun started()
    fun stopped()
    fun error(message: String?)
}
