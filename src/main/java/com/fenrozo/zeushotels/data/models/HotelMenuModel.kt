/*
 * A serializable menu entry that list adapters compare by full data-class equality. A nested enum
 * pairs each menu type with its text. The companion object holds a shared list of type names as
 * plain strings.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.ui.rv.ListAdapterItem
import kotlinx.serialization.Serializable

@Serializable
data class HotelMenuModel(
    val description: String,
    val icon: String,
    val color: String,
    val destination: String,
    val value: String? = null
) : ListAdapterItem<HotelMenuModel> {
    /**
     * Identity uses full equality, so two entries that differ in any field count as different
     * items.
     */
    override fun areItemsTheSame(model: HotelMenuModel) = this == model

    override fun areContentsTheSame(model: HotelMenuModel) = this == model

    enum class Type(private val text: String) {
        DASHBOARD("DASHBOARD"),
        SERVICES("SERVICES"),
        SURVEYS("SURVEYS"),
        FOODS_BEVERAGES("FOODS_BEVERAGES"),
        CHAT("CHAT"),
        EVENTS("EVENTS"),
        CHARGES("CHARGES"),
        HALF_BOARD("HALF_BOARD"),
        E_WALLET("E_WALLET"),
        ISSUES("ISSUES"),
        CHECKOUT("CHECKOUT"),
        EXCURSIONS("EXCURSIONS"),
        LOGOUT("LOGOUT");

        /**
         * Each text matches its constant's name, so toString gives the same result as name.
         */
        override fun toString() = text
    }

    companion object {
        /**
         * This list holds strings, not Type values, so compare against a Type's toString. The
         * ArrayList is mutable and shared through the companion object.
         */
        val NotGuestAcceptedMenus =
            ArrayList(
                listOf(
                    "ISSUES",
                    "FOODS_BEVERAGES",
                    "EVENTS",
                    "E_WALLET",
                    "LOGOUT"
                )
            )
    }
}
