package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.taldaria.wazirx.R

/**
 * The gift crypto sheet shown inside WdConfirmDialog (OpenGiftCryptoHandler): send a gift, the
 * received and the sent gifts, the FAQ, and close. Each row goes through GiftActionClickListener
 * (0 send, 1 received, 2 sent, 3 close, 4 FAQ), which acts through hostFragment, the dialog.
 */
class GiftFragment : Fragment() {

    /** The dialog that shows this sheet; set by the dialog before the fragment is added. */
    var hostFragment: WdConfirmDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gift_crypto, container, false)
        val rows = listOf(
            R.id.gift_send to R.string.send_a_gift,
            R.id.gift_received to R.string.received_gift,
            R.id.gift_sent to R.string.sent_gifts,
            R.id.gift_close to 0,
            R.id.gift_faq to R.string.faq
        )
        rows.forEachIndexed { action, (id, text) ->
            val row = view.findViewById<TextView>(id)
            if (text != 0) row.setText(text)
            row.setTextColor(BackgroundStyler.resolveThemeColor(view.context, R.attr.main_text_primary))
            row.setOnClickListener(GiftActionClickListener(this, action))
        }
        val title = view.findViewById<TextView>(R.id.gift_title)
        title.setText(R.string.gift_banner_title)
        title.setTextColor(BackgroundStyler.resolveThemeColor(view.context, R.attr.main_text_primary))
        title.setTextAppearance(R.style.large_bold)
        view.setBackgroundColor(BackgroundStyler.resolveThemeColor(view.context, R.attr.main_bg_surface))
        return view
    }
}
