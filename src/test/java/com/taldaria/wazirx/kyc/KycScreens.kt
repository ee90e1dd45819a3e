package com.taldaria.wazirx.kyc

import android.widget.TextView
import com.taldaria.wazirx.funds.onScreen
import org.junit.Assert.assertTrue

/** Asserts that a screen's main [button] is shown with a word, wholly inside the screen (its window). */
fun assertWordedOnScreen(button: TextView) {
    assertTrue("${button.text} is shown", button.isShown && button.text.isNotBlank())
    assertTrue("${button.text} is inside the screen", onScreen(button))
}
