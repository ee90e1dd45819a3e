package unnamed

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.TextViewCompat
import com.taldaria.wazirx.R

/**
 * The INR balance notice, and the small view helpers the trade, sign-in and web screens share
 * with it: paddings, sizes, text styles and the action-mode callback that blocks copy and paste.
 */
object InrWarning {

    /** Refuses to start the copy/paste action mode, so secret fields can't be copied or pasted into. */
    @JvmField
    val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
    }

    /** The same blocking callback, under the name the e-mail sign-in screen uses. */
    @JvmField
    val noOpCallback: ActionMode.Callback = actionModeCallback

    /** Shows the notice about the INR balance and how INR is deposited. */
    @JvmStatic
    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.inr_balance)
            .setMessage(R.string.deposit_inr_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Sets the end padding (start in right-to-left layouts), keeping the other paddings. */
    @JvmStatic
    fun setPaddingEnd(view: View, paddingEnd: Int) {
        view.setPaddingRelative(view.paddingStart, view.paddingTop, paddingEnd, view.paddingBottom)
    }

    /** Gives the view a fixed width and height in pixels. */
    @JvmStatic
    fun setSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams ?: return
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun setTextAppearance(textView: TextView?, styleRes: Int) {
        if (textView != null) {
            TextViewCompat.setTextAppearance(textView, styleRes)
        }
    }

    /** Keeps the view's content clear of the bottom system inset. */
    @JvmStatic
    fun applyBottomInset(view: View, bottomInset: Int) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
    }
}
