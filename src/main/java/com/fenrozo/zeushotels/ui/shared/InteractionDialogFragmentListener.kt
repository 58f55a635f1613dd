/*
 * A callback through which a dialog reports a tapped view to its owner.
 */
package com.fenrozo.zeushotels.ui.shared

import android.view.View
import androidx.fragment.app.DialogFragment

interface InteractionDialogFragmentListener {

    fun onInteraction(fragment: DialogFragment, view: View?)

}
