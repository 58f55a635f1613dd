/*
 * Wraps nation strings as DescriptionModel items whose text is the raw string; createNations maps
 * a list one-to-one, in order.
 */
package com.fenrozo.zeushotels.data.models

import com.fenrozo.zeuskit.ui.autocomplete.DescriptionModel

data class NationModel(val description: String): DescriptionModel {
    override val text: String
        get() = description

    companion object {
        fun createNations(list: List<String>): List<NationModel> {
            return list.map { NationModel(it) }
        }
    }
}
