/*
 * Helpers for the message composer: arrow-key handling that moves the cursor or hands focus out of
 * the field, an orientation-dependent line limit, and the send button's slide-and-fade
 * transitions. Both transitions share one offset function, so changing it changes both enter and
 * exit.
 */
package zendesk.ui.android.conversation.composer

import android.content.res.Configuration
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import zendesk.ui.android.R

/**
 * Returns half the width, negated when layoutDirection is 1; for example 200 gives -100 for 1 and
 * 100 otherwise. Integer division truncates, so 201 gives 100.
 */
private fun slideTransitionOffset(offset: Int, layoutDirection: Int) = if (layoutDirection == 1) {
    -offset / 2
} else {
    offset / 2
}

/**
 * Allow to handle when the focus should be moved.
 */
internal fun composerKeyEventHandler(
    keyEvent: KeyEvent,
    textFieldValue: TextFieldValue,
    focusManager: FocusManager,
    layoutDirection: LayoutDirection,
    updateCursorPosition: (Int) -> Unit
): Boolean {

    // With a selection such as 2..5 in LTR, Left moves the cursor to 1 and Right moves it to 6,
    // which collapses the selection.
    val selectionStart = textFieldValue.selection.start
    val selectionEnd = textFieldValue.selection.end
    val textLength = textFieldValue.text.length
    val startPosition = 0

    // Keeps the cursor within the bounds of the text.
    fun clampCursor(position: Int) = position.coerceIn(0, textLength)

    // Only key-down is handled; key-up and every other action return false and pass through to
    // other handlers.
    return when {
        keyEvent.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN -> {
            when (Key(keyEvent.nativeKeyEvent.keyCode)) {
                // In LTR, Left at index 0 hands focus leftward. In RTL, Left moves toward the text
                // end and at the end hands focus to the next element.
                Key.DirectionLeft -> {
                    // Directions are compared by enum name, so any direction other than Ltr takes
                    // the RTL branch.
                    if (layoutDirection.name == LayoutDirection.Ltr.name) {
                        when (selectionStart) {
                            startPosition -> focusManager.moveFocus(FocusDirection.Left)
                            else -> updateCursorPosition(clampCursor(selectionStart - 1))
                        }
                    } else {
                        when (selectionEnd) {
                            textLength -> focusManager.moveFocus(FocusDirection.Next)
                            else -> updateCursorPosition(clampCursor(selectionEnd + 1))
                        }
                    }
                    // The event is consumed whether the cursor moved or focus left the field.
                    true
                }
                // Mirrors the Left branch: in RTL, Right at index 0 hands focus rightward.
                Key.DirectionRight -> {
                    if (layoutDirection.name == LayoutDirection.Ltr.name) {
                        when (selectionEnd) {
                            textLength -> focusManager.moveFocus(FocusDirection.Next)
                            else -> updateCursorPosition(clampCursor(selectionEnd + 1))
                        }
                    } else {
                        when (selectionStart) {
                            startPosition -> focusManager.moveFocus(FocusDirection.Right)
                            else -> updateCursorPosition(clampCursor(selectionStart - 1))
                        }
                    }
                    true
                }
                else -> false
            }
        }
        else -> false
    }
}

@Composable
internal fun composerMaxLinesCount(): Int {
    // Landscape and portrait read separate integer resources; any other orientation value uses the
    // portrait one.
    return if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        integerResource(R.integer.zuia_message_composer_max_line_count_landscape)
    } else {
        integerResource(R.integer.zuia_message_composer_max_line_count_portrait)
    }
}

/**
 * remember keyed on ordinal keeps the same offset lambda across recompositions until ordinal
 * changes; the slide runs together with a fade.
 */
@Composable
internal fun sendButtonEnterTransition(ordinal: Int = 0): EnterTransition = slideInHorizontally(
    initialOffsetX = remember(ordinal) {
        { fullWidth: Int -> slideTransitionOffset(fullWidth, ordinal) }
    }
) + fadeIn()

/**
 * Uses the same offset as the enter transition, so the button leaves toward the side it entered
 * from.
 */
@Composable
internal fun sendButtonExitTransition(ordinal: Int = 0): ExitTransition = slideOutHorizontally(
    targetOffsetX = remember(ordinal) {
        { fullWidth: Int -> slideTransitionOffset(fullWidth, ordinal) }
    }
) + fadeOut()
