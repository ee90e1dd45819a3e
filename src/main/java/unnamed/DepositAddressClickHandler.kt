/*
 * Handles the deposit address screen's taps, with one listener instance per kind. Views are read
 * from the fragment's current view tree at tap time rather than held, and a kind outside 0..3 does
 * nothing because the when has no else branch.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.taldaria.wazirx.R

/**
 * The clicks of the deposit address screen, by [kind]: 0 shows or hides the deposit tips, 1 shares
 * the address, 2 copies the address and 3 copies the memo (tag).
 */
class DepositAddressClickHandler(private val fragment: DepositAddressFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // A tap that arrives after the fragment's view is gone (fragment.view null) is ignored.
        val root = fragment.view ?: return
        val context = v.context
        when (kind) {
            0 -> {
                val tips = root.findViewById<View>(R.id.deposit_tips_container) ?: return
                // Only VISIBLE counts as shown, so INVISIBLE or GONE both become VISIBLE on the
                // next tap.
                tips.visibility = if (tips.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            1 -> {
                // The shared text comes from deposit_address_value, not from the tapped view; if
                // that view is missing or its text is empty, nothing is shared.
                val address = root.findViewById<TextView>(R.id.deposit_address_value)?.text?.toString()
                if (address.isNullOrEmpty()) return
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, address)
                context.startActivity(Intent.createChooser(send, context.getString(R.string.share)))
            }
            2, 3 -> {
                // For copying, the text comes from the tapped view itself, so this listener has to
                // be set on the TextView that holds the value; a non-TextView or empty text copies
                // nothing.
                val text = (v as? TextView)?.text?.toString()
                if (text.isNullOrEmpty()) return
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Kind 2 labels the clip "address" and kind 3 "memo", and the toast fills the same
                // string resource with the matching word.
                clipboard.setPrimaryClip(ClipData.newPlainText(if (kind == 2) "address" else "memo", text))
                Toast.makeText(context, context.getString(R.string.wallet_deposit_tag_clipboard_copied, context.getString(if (kind == 2) R.string.address else R.string.memo)), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
