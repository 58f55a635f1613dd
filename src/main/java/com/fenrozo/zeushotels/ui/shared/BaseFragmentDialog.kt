/*
 * A dialog base with the full-screen theme that shares the activity-scoped GlobalViewModel with
 * BaseFragment screens in the same activity.
 */
package com.fenrozo.zeushotels.ui.shared

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModel
import com.fenrozo.zeuskit.ui.fragments.FragmentDialogScreen

open class BaseFragmentDialog(@LayoutRes private val contentLayoutId: Int, fullScreenSize: Boolean = true) : FragmentDialogScreen(contentLayoutId, themeLayoutId = R.style.FullScreenDialogTheme, fullScreenSize = fullScreenSize) {

    /**
     * The model is resolved lazily on first use, which must come after attach, because
     * requireActivity throws before that.
     */
    val viewModel: GlobalViewModel by lazy {
        ViewModelProvider(requireActivity() as ViewModelStoreOwner)[GlobalViewModel::class.java]
    }

}
