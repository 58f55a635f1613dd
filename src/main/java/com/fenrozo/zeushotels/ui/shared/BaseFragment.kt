/*
 * Gives screens a GlobalViewModel scoped to the host activity, so every fragment in that activity
 * shares one instance.
 */
package com.fenrozo.zeushotels.ui.shared

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.fenrozo.zeushotels.data.viewModels.GlobalViewModel
import com.fenrozo.zeuskit.ui.fragments.IntentFragment

open class BaseFragment(@LayoutRes contentLayoutId: Int) : IntentFragment(contentLayoutId) {

    val viewModel: GlobalViewModel by lazy {
        ViewModelProvider(requireActivity() as ViewModelStoreOwner)[GlobalViewModel::class.java]
    }

}
