/*
 * Shared contract for scanner fragments: start a scan, receive a passport or null, and report
 * readiness.
 */
package com.fenrozo.zeushotels.ui.checkIn.scanner

import com.fenrozo.zeushotels.data.models.PassportData

interface ScannerManager{
    fun scanPassport()
    fun onScannerResult(passport : PassportData?)
    fun isPrepared() : Boolean
}
