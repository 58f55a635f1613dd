/*
 * Forwards three EditText hooks to the single listener, each after super has run. The text is
 * passed as a String, or "" when it is null. Only one listener is kept, and setting null stops all
 * calls.
 */
package com.fenrozo.zeuskit.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An EditText that tells one [TextFieldListener] of its text, keyboard action and focus changes. */
class TextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var textFieldListener: TextFieldListener? = null

    fun setTextFieldListener(listener: TextFieldListener?) {
        textFieldListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        textFieldListener?.onTextChanged(this, text?.toString() ?: "")
    }

    override fun onEditorAction(actionCode: Int) {
        super.onEditorAction(actionCode)
        // super runs first, so the default action handling happens before the listener sees the
        // key.
        textFieldListener?.onActionChanged(this, text?.toString() ?: "", actionCode)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        textFieldListener?.onFocusChanged(this, text?.toString() ?: "", focused)
    }
}
