package unnamed

import android.view.View

/** The state a widget starts in. */
enum class ViewVisibility {
    VISIBLE,
    INVISIBLE,
    GONE;

    /** The matching [View] visibility constant. */
    fun toViewVisibility(): Int = when (this) {
        VISIBLE -> View.VISIBLE
        INVISIBLE -> View.INVISIBLE
        GONE -> View.GONE
    }
}
