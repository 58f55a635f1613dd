/*
 * Scans passports by launching a separate scanner activity for a result. scanPassport starts it
 * with a fixed request code. onActivityResult matches that code and maps the parcelable "result"
 * extra into PassportData for onScannerResult.
 */
package com.fenrozo.zeushotels.ui.checkIn.scanner

import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenrozo.smartscanner.SmartScannerActivity
import com.fenrozo.smartscanner.SmartScannerPassport
import com.fenrozo.zeushotels.data.models.PassportData
import com.fenrozo.zeushotels.other.DateManager

abstract class SmartScannerManagerFragment(contentLayoutId : Int) : Fragment(contentLayoutId),
    ScannerManager{
    /**
     * Ties the launched activity to its branch in onActivityResult; other request codes are
     * ignored there.
     */
    private val SCAN_PASSPORT_REQUEST = 100
    override fun scanPassport() {
        startActivityForResult(Intent(requireActivity(),SmartScannerActivity::class.java), SCAN_PASSPORT_REQUEST)
    }

    /**
     * Always false in this variant, since readiness depends only on launching the activity.
     */
    override fun isPrepared(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            SCAN_PASSPORT_REQUEST -> {
                // resultCode is not checked. If the extra is absent, onScannerResult gets null;
                // otherwise missing text fields fall back to "" and gender to 0.
                val scanPassportResult : SmartScannerPassport? = data?.getParcelableExtra("result")
                if (scanPassportResult == null) {
                    onScannerResult(null)
                    return
                }
                val dob = DateManager.convertDate(scanPassportResult?.dob ?: "","dd/MM/yy","dd/MM/yy")
                val passport = PassportData(country = scanPassportResult?.issuer ?: "",
                    names = scanPassportResult?.name ?: "",
                    surnames = scanPassportResult?.lastName ?: "",
                    passNo = scanPassportResult?.number ?: "",
                    nationality = scanPassportResult?.nationality ?: "",
                    dob = dob,
                    sex = scanPassportResult?.gender ?: 0
                )
                onScannerResult(passport)
            }
        }
    }

}
