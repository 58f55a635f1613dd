/*
 * Checks the input patterns of RegExp against strings each pattern must accept or refuse. The
 * checks use matches, so every string has to fit the pattern in full.
 */
package com.fenrozo.zeuskit.tools.other

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.regex.Pattern

class RegExpTest {

    private fun check(pattern: Pattern, good: List<String>, bad: List<String>) {
        // Filtering before comparing makes a failure list exactly the good strings refused and the
        // bad ones accepted.
        assertEquals(good, good.filter { pattern.matcher(it).matches() })
        assertEquals(emptyList<String>(), bad.filter { pattern.matcher(it).matches() })
    }

    @Test
    fun postalCodes() = check(
        RegExp.POSTAL_CODE_PATTERN,
        good = listOf("12345", "104 31", "SW1A 1AA", "1010-123"),
        bad = listOf("", "1", " 12345", "123  45", "12345678901", "12#45")
    )

    @Test
    fun dates() {
        // In the cases shown, DATE_PATTERN takes two digits from 01 to 12, a slash and two digits.
        // DATE_PATTERN2 wants two, two and four digits split by slashes, with 32 refused in the
        // first place and 13 in the second.
        check(RegExp.DATE_PATTERN, good = listOf("01/25", "12/30"), bad = listOf("13/25", "00/25", "1/25", "01/2025", "01-25"))
        check(
            RegExp.DATE_PATTERN2,
            good = listOf("01/01/1990", "31/12/2005"),
            bad = listOf("32/01/1990", "01/13/1990", "1/1/1990", "01/01/90", "1990-01-01")
        )
    }

    @Test
    fun cardHolderNames() = check(
        RegExp.NAME_PATTERN,
        good = listOf("John Smith", "Mary-Jane O'Neil", "J. R. Tolkien", "Ελένη Παπαδοπούλου"),
        bad = listOf("", "John3", "John  ", "-John", "John@Smith")
    )

    @Test
    fun cardNumbersAndSecurityCodes() {
        check(
            RegExp.CARD_NUMBER_PATTERN,
            good = listOf("4111111111111111", "4222222222222", "6011000990139424123"),
            bad = listOf("411111111111", "41111111111111111111", "4111 1111 1111 1111", "4111-1111-1111-1111")
        )
        check(RegExp.CCV_PATTERN, good = listOf("123", "1234"), bad = listOf("12", "12345", "12a"))
    }
}
