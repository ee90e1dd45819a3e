/*
 * Shared settings for the message composer's text input: fixed keyboard options and a weight
 * constant.
 */
package zendesk.ui.android.conversation.composer

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

internal object ComposerAttributes {

    /**
     * Auto-correct and auto-capitalization are off, so typed text reaches the composer unchanged,
     * and the IME shows its default action rather than a send or done key.
     */
    val KeyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.None,
        autoCorrect = false,
        imeAction = ImeAction.Default,
        keyboardType = KeyboardType.Text
    )

    const val MaxWeight = 1f
}
