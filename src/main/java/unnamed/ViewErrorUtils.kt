package unnamed

import android.view.View
import android.widget.TextView

/** View helpers of the list rows. */
object ViewErrorUtils {

    /** Removes the error mark a text view may still show from its last use. */
    @JvmStatic
    fun clearError(view: View?) {
        if (view is TextView && view.error != null) {
            view.error = null
        }
    }
}
