package com.fenrozo.zeuskit.ui.autocomplete

/** A model shown by its text in lists, spinners and auto-complete fields. */
interface DescriptionModel {
    val text: String
}
