/*
 * Feeds WalletCodeModel items into rows inflated from wallet_cell, each wrapped in a
 * WalletViewHolder; viewType is ignored, so all rows share one layout.
 */
package com.fenrozo.zeushotels.ui.wallets

import android.view.View
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.WalletCodeModel
import com.fenrozo.zeuskit.ui.rv.RecyclerAdapter

class WalletAdapter: RecyclerAdapter<WalletCodeModel, WalletViewHolder>() {
  override fun getViewHolder(view: View, viewType: Int): WalletViewHolder = WalletViewHolder(view)

  override fun getResId(viewType: Int): Int = R.layout.wallet_cell

}
