/*
 * Fills a ConfirmationFragment's views from the Withdrawal that createPresenter stored, covering
 * the title, memo, address, network, amounts, remarks and warning. reset expects getView() to be
 * that fragment with its ButterKnife views already bound and withdrawal already set. When the host
 * is a WalletTransferActivity, the address label switches to the transfer text and the remarks,
 * network and warning rows are hidden. A null currency or amount throws at its !!.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation

import android.text.Html
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Withdrawal
import com.taldaria.wazirx.views.wallet.transfer.WalletTransferActivity
import java.util.Locale
import unnamed.BasePresenter
import unnamed.ContractMarker

class ConfirmationPresenter : BasePresenter() {

    /**
     * Set by ConfirmationFragment.createPresenter before reset runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var withdrawal: Withdrawal

    override fun reset() {
        val view: ContractMarker = getView() as ContractMarker
        val withdrawal = withdrawal
        val confirmationView = view as ConfirmationFragment
        val amount = withdrawal.amount
        val fee = withdrawal.fee
        val currency =
            (confirmationView.presenter as ConfirmationPresenter).withdrawal.currency!!
                .uppercase(Locale.getDefault())

        val memo = withdrawal.addressBook?.memo

        confirmationView.title
            .text =
            String.format(confirmationView.getString(R.string.wd_confirmation_title), currency)

        // The memo row needs a network that uses memos and a memo with real content. Trimming
        // removes spaces and control characters, so a memo of "  " hides the row just as a null
        // memo does.
        if (withdrawal.network != null && withdrawal.network!!.hasMemo() && memo != null) {

            if (memo.trim { it <= ' ' }.isNotEmpty()) {
                confirmationView.tag.visibility = View.VISIBLE
                confirmationView.tagLabel.visibility = View.VISIBLE
                confirmationView.tag
                    .text = memo
            } else {
                confirmationView.tagLabel.visibility = View.GONE
                confirmationView.tag.visibility = View.GONE
            }

        } else {
            confirmationView.tagLabel.visibility = View.GONE
            confirmationView.tag.visibility = View.GONE
        }

        // This label choice uses the context stored in onAttach, while the row-hiding below checks
        // the fragment's current context.
        val context = confirmationView.attachedContext
        if (context is WalletTransferActivity) {
            confirmationView.addressLabel.text = context.getString(R.string.wd_transfer_to)
        } else {
            confirmationView.addressLabel.text =
                context.getString(R.string.wd_confirmation_sending_to)
        }

        // a transfer to the connected exchange has no address book entry: its address names the exchange
        confirmationView.address.text = withdrawal.addressBook?.address ?: withdrawal.address

        // With no address book or network, the network text keeps whatever the view already
        // showed.
        withdrawal.addressBook?.network?.let {
            confirmationView.network.text = it.name
        }

        confirmationView.sendingCurrencyLabel.text =
            confirmationView.getString(R.string.wd_confirmation_amount_label)
        // toPlainString avoids exponent notation, so an amount of 1E-8 is shown as 0.00000001.
        confirmationView.amount.text =
            String.format(
                confirmationView.getString(R.string.variable_amount_currency),
                amount!!.toPlainString(),
                currency
            )
        confirmationView.fee.text =
            String.format(confirmationView.getString(R.string.variable_amount), fee) +
                " " + currency + " " +
                confirmationView.getString(R.string.wd_confirmation_wd_fee_note)
        // The final amount is the amount minus the fee, so 1.5 with a 0.0005 fee shows 1.4995
        // followed by the currency.
        confirmationView.finalAmount.text = String.format(
            confirmationView.getString(R.string.variable_amount),
            amount!!.subtract(fee).toPlainString()
        ) + " " + currency

        if (confirmationView.context is WalletTransferActivity) {
            confirmationView.remarks.visibility = View.GONE
            confirmationView.remarksLabel.visibility = View.GONE
            confirmationView.network.visibility = View.GONE
            confirmationView.networkLabel.visibility = View.GONE
        } else {
            confirmationView.remarks.visibility = View.VISIBLE
            confirmationView.remarksLabel.visibility = View.VISIBLE

            confirmationView.network.visibility = View.VISIBLE
            confirmationView.networkLabel.visibility = View.VISIBLE
        }

        // Remarks are written even when the row is hidden for a transfer.
        confirmationView.remarks.text = withdrawal.remarks

        // The warning is parsed as HTML and shown only when it is non-blank outside a transfer. A
        // null warning reaches the elvis branch and also hides the container.
        val withdrawWarning = withdrawal.addressBook?.network?.withdrawWarning
        withdrawWarning?.let {
            if (it.trim { char -> char <= ' ' }.isNotEmpty() && confirmationView.context !is WalletTransferActivity) {
                confirmationView.warning.text = Html.fromHtml(it)
                confirmationView.warningContainer.visibility = View.VISIBLE
            } else {
                confirmationView.warningContainer.visibility = View.GONE
            }
        } ?: let {
            confirmationView.warningContainer.visibility = View.GONE
        }
    }
}
