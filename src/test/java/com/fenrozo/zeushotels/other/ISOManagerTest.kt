/*
 * Checks ISOManager: its country list holds sorted English names, names and alpha-3 and alpha-2
 * codes convert into one another, and input that matches nothing comes back unchanged.
 */
package com.fenrozo.zeushotels.other

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ISOManagerTest {

    @Test
    fun countriesAreEnglishNamesInOrder() {
        val countries = ISOManager.getCountries().toList()
        assertTrue(countries.size > 200)
        assertTrue(countries.containsAll(listOf("Greece", "Germany", "United Kingdom")))
        // Comparing the list with its own sorted copy checks the order without listing every
        // country.
        assertEquals(countries.sorted(), countries)
    }

    @Test
    fun conversionsBetweenNamesAndCodes() {
        // the check-in path: scanned alpha-3 -> name shown in the form -> alpha-3 kept -> alpha-2 sent
        assertEquals("Greece", ISOManager.convertCode3ToCountry("GRC"))
        assertEquals("GRC", ISOManager.convertCountryToCode3("Greece"))
        // Names are expected to match without regard to case or outer spaces, and codes without
        // regard to case, as gbr shows.
        assertEquals("DEU", ISOManager.convertCountryToCode3(" germany "))
        assertEquals("GR", ISOManager.convertCode3ToCode2("GRC"))
        assertEquals("GB", ISOManager.convertCode3ToCode2("gbr"))
    }

    @Test
    fun unknownValuesComeBackUnchanged() {
        assertEquals("D<<", ISOManager.convertCode3ToCountry("D<<"))
        assertEquals("Atlantis", ISOManager.convertCountryToCode3("Atlantis"))
        assertEquals("XXX", ISOManager.convertCode3ToCode2("XXX"))
    }
}
