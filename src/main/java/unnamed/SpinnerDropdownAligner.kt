package unnamed

import android.view.ViewTreeObserver
import android.widget.Spinner

/**
 * Runs once, after the first layout pass: places [spinner]'s dropdown right under it, flush left.
 * With [additive] the spinner's height is added to its current vertical offset (otherwise it
 * replaces it); with [matchWidth] the dropdown is made exactly as wide as the spinner.
 */
class SpinnerDropdownAligner(
    private val spinner: Spinner,
    private val additive: Boolean,
    private val matchWidth: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // For example, an offset of 4 and a height of 48 give 52 when additive. This is safe only
        // because the listener removes itself: running it again would add the height a second time.
        spinner.dropDownVerticalOffset =
            if (additive) spinner.height + spinner.dropDownVerticalOffset else spinner.height
        spinner.dropDownHorizontalOffset = 0
        if (matchWidth) {
            spinner.dropDownWidth = spinner.width
        }
        spinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
