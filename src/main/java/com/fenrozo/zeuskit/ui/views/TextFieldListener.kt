package com.fenrozo.zeuskit.ui.views

import android.widget.EditText

/** Told of what happens in a [TextField]. */
interface TextFieldListener {
    /** The text changed (typed or set), [text] is the whole new text. */
    fun onTextChanged(editText: EditText, text: String)

    /** The keyboard's [action] key (EditorInfo.IME_ACTION_*) was pressed. */
    fun onActionChanged(editText: EditText, text: String, action: Int)

    /** The field got or lost the focus. */
    fun onFocusChanged(editText: EditText, text: String, hasFocus: Boolean)
}
