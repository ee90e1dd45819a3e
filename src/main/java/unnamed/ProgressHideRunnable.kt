package unnamed

import androidx.fragment.app.Fragment

/** Hides the progress view of the fragment's screen; nothing happens without a BaseActivity host. */
class ProgressHideRunnable(private val fragment: Fragment) : Runnable {
    override fun run() {
        (fragment.activity as? BaseActivity)?.hideProgressView()
    }
}
