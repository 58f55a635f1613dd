/*
 * Encodes text as a square QR code bitmap and trims a fixed border, returning null if encoding or
 * cropping fails.
 */
package com.fenrozo.zeushotels.other

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder

class QRCodeGenerator{

    fun generate(text: String, size: Int): Bitmap? {
        val writer = MultiFormatWriter()
        try {
            val matrix = writer.encode(text, BarcodeFormat.QR_CODE, size, size)
            val bitmap = BarcodeEncoder().createBitmap(matrix)
            // Crops 55 pixels from every edge: a 500-pixel bitmap becomes 390 by 390 from (55,55);
            // at 110 pixels or less the width is not positive, createBitmap throws and null is
            // returned.
            return Bitmap.createBitmap(bitmap, 55, 55, bitmap.width - 110, bitmap.height - 110)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
