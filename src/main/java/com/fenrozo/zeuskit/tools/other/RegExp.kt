package com.fenrozo.zeuskit.tools.other

import java.util.regex.Pattern

/** Patterns of the form fields. */
object RegExp {
    /** 2 to 10 letters and digits, in groups joined by single spaces or hyphens ("12345", "SW1A 1AA"). */
    val POSTAL_CODE_PATTERN: Pattern = Pattern.compile("^(?=.{2,10}$)[A-Za-z0-9]+([ -][A-Za-z0-9]+)*$")

    /** Card expiry date MM/yy. */
    val DATE_PATTERN: Pattern = Pattern.compile("^(0[1-9]|1[0-2])/[0-9]{2}$")

    /** Date dd/MM/yyyy. */
    val DATE_PATTERN2: Pattern = Pattern.compile("^(0[1-9]|[12][0-9]|3[01])/(0[1-9]|1[0-2])/[0-9]{4}$")

    /** A name: words of letters joined by spaces, hyphens, apostrophes or dots ("Mary-Jane O'Neil"). */
    val NAME_PATTERN: Pattern = Pattern.compile("^\\p{L}+([ '.-]+\\p{L}+)*\\.?$")

    /** Card number: 13 to 19 digits. */
    val CARD_NUMBER_PATTERN: Pattern = Pattern.compile("^[0-9]{13,19}$")

    /** Card security code: 3 or 4 digits. */
    val CCV_PATTERN: Pattern = Pattern.compile("^[0-9]{3,4}$")
}
