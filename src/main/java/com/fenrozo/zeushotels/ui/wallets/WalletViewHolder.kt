/*
 * Shows one wallet in a row: the button text is guestDescr, and the description is the
 * user_id_value string filled with walletCode.
 */
package com.fenrozo.zeushotels.ui.wallets

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenrozo.zeushotels.R
import com.fenrozo.zeushotels.data.models.WalletCodeModel
import com.fenrozo.zeuskit.ui.rv.RecyclerViewHolder

class WalletViewHolder(itemView: View) : RecyclerViewHolder<WalletCodeModel>(itemView) {

  private val walletBtn : Button = itemView.findViewById(R.id.wallet_btn)
  private val descriptionField : TextView = itemView.findViewById(R.id.description_field)

  /**
   * The listener is set once, in init, so rebinding the holder to another model adds no further
   * listeners.
   */
  init { walletBtn.setOnClickListener(this) }

  override fun bind(model: WalletCodeModel) {
    walletBtn.text = model.guestDescr
    descriptionField.text = itemView.resources.getString(R.string.user_id_value, model.walletCode)
  }
}
