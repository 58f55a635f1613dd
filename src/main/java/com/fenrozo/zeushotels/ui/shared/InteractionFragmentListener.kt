/*
 * A callback through which a fragment reports a tapped view to its owner.
 */
package com.fenrozo.zeushotels.ui.shared

import android.view.View
import androidx.fragment.app.Fragment

interface InteractionFragmentListener {

    fun onInteraction(fragment: Fragment, view: View?)

}
