package unnamed

import android.view.View

/** The main action button of a bulletin dialog: tells the listener back was clicked (which closes it), then triggers the main action, if any. */
class BulletinMainActionClickListener(private val dialog: BulletinDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.bulletinListener?.backButtonClick()
        dialog.mainAction?.trigger(v.context, null)
    }
}
