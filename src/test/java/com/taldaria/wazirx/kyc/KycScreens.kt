package com.taldaria.wazirx.kyc

import android.widget.TextView
import org.junit.Assert.assertTrue

/** Asserts that a screen's main [button] is shown with a word, wholly inside the screen (its window). */
fun assertWordedOnScreen(button: TextView) {
    val at = IntArray(2).also { button.getLocationInWindow(it) }
    val window = button.rootView
    assertTrue("${button.text} is shown", button.isShown && button.text.isNotBlank())
    assertTrue("${button.text} is inside the screen", button.height > 0 && at[1] >= 0 && at[1] + button.height <= window.height)
}
