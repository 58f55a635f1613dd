package com.fenrozo.zeushotels.other

import java.util.Locale
import java.util.MissingResourceException

/**
 * Countries by ISO 3166 (from the tables of java.util.Locale): alpha-2 and alpha-3 codes and the
 * English name. A code or name it doesn't know is given back unchanged.
 */
object ISOManager {

    private class Country(val code2: String, val code3: String, val name: String)

    private val countries: List<Country> by lazy {
        Locale.getISOCountries().mapNotNull { code2 ->
            val locale = Locale("", code2)
            val code3 = try {
                locale.isO3Country
            } catch (e: MissingResourceException) {
                ""
            }
            if (code3.isEmpty()) null else Country(code2, code3, locale.getDisplayCountry(Locale.ENGLISH))
        }.sortedBy { it.name }
    }

    private fun byCode3(code3: String) = countries.find { it.code3.equals(code3.trim(), ignoreCase = true) }

    /** The English names of all countries, in alphabetical order. */
    fun getCountries(): Array<String> = countries.map { it.name }.toTypedArray()

    /** Country name -> alpha-3 code. */
    fun convertCountryToCode3(country: String): String =
        countries.find { it.name.equals(country.trim(), ignoreCase = true) }?.code3 ?: country

    /** Alpha-3 code -> alpha-2 code. */
    fun convertCode3ToCode2(code3: String): String = byCode3(code3)?.code2 ?: code3

    /** Alpha-3 code -> country name. */
    fun convertCode3ToCountry(code3: String): String = byCode3(code3)?.name ?: code3
}
