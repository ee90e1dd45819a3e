package unnamed

import android.view.View

/** The main action button of a bulletin dialog: triggers the dialog's main action, if any. */
class BulletinMainActionClickListener(private val dialog: BulletinDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.mainAction?.trigger(v.context, null)
    }
}
