package unnamed

import android.view.MotionEvent
import android.view.View
import com.taldaria.wazirx.views.custom.TextInputView

/**
 * Taps on the trailing (right) icon of a text input: a release that lands on the icon is consumed
 * and reported to the input's drawable click listener. Other events keep the edit text's own
 * handling.
 */
class RightDrawableTouchListener(private val input: TextInputView) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false
        val editText = input.inputEditText
        // Index 2 of compoundDrawables is the right slot (left, top, right, bottom).
        val drawableRight = editText.compoundDrawables[2]
        // The hit zone is a strip as wide as the drawable at the right edge.
        val location = IntArray(2)
        editText.getLocationOnScreen(location)
        if (drawableRight != null && event.rawX >= location[0] + editText.width - drawableRight.bounds.width()) {
            input.drawableClickListener?.onIconClicked(TextInputView.Side.RIGHT)
            return true
        }
        return false
    }
}
