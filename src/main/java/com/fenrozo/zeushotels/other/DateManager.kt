/*
 * Stateless helpers that check and reformat date strings with SimpleDateFormat in Locale.US,
 * building a new formatter on every call.
 */
package com.fenrozo.zeushotels.other

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateManager {

    fun isDateValid(date: String, format: String): Boolean {
        val sdf = SimpleDateFormat(format, Locale.US)
        // Strict parsing rejects out-of-range fields, such as a day of 32, instead of rolling them
        // into the next month.
        sdf.isLenient = false
        return try {
            sdf.parse(date)
            true
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    fun convertDate(date: Date, format: String): String {
        val sdf = SimpleDateFormat(format, Locale.US)
        val result = sdf.format(date)
        return result
    }

    fun convertDate(date: String, oldFormat: String, newFormat: String): String {
        var convertedDate: String = date
        // An invalid oldFormat throws from this constructor, outside the try, while an invalid
        // newFormat is caught below.
        val simpleDateFormat = SimpleDateFormat(oldFormat, Locale.US)

        try {
            val serverDate: Date? = simpleDateFormat.parse(date)
            // The same formatter is switched to the new pattern after parsing; parsing stays
            // lenient here, and on any caught failure the input string is returned unchanged.
            simpleDateFormat.applyPattern(newFormat)
            convertedDate = serverDate?.let { simpleDateFormat.format(it) } ?: date

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return convertedDate
    }

}
