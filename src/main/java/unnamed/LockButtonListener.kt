package unnamed

import android.view.View

/** Button of the "remove lock" confirmation: [mode] 0 turns the app lock off. */
class LockButtonListener(private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> ServiceLocator.getInstance().appLockType = LockType.OFF
        }
    }
}
