package zendesk.ui.android.compose.utils

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import unnamed.cga
import unnamed.h9e
import unnamed.l5e
import unnamed.l96
import unnamed.q8b
import unnamed.w22
import unnamed.x19
import unnamed.y61

@Composable
fun FocusBorder(
    color: Color,
    borderWidth: Dp,
    size: Dp,
    interactionSource: InteractionSource,
    modifier: Modifier = Modifier,
    shape: x19 = h9e.a(0f, 3),
    content: @Composable () -> Unit,
) {
    // Focus is collected as state, so each focus change recomposes and restarts the effect below.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    var shouldShowBorder by remember { mutableStateOf(false) }
    var hasInteracted by remember { mutableStateOf(false) }
    // The border is only shown once the user has interacted via the keyboard.
    LaunchedEffect(isFocused, hasInteracted) {
        shouldShowBorder = isFocused && hasInteracted
    }

    // The border modifier is always applied and only its color changes, with w22.i used while the
    // border is hidden.
    val realColor = if (shouldShowBorder) color else w22.i
    val borderModifier =
        l96.a(
            q8b
                .g(
                    h9e.l(
                        l5e.b(modifier) {
                            // Set from the callback given to l5e.b and never reset here, so once
                            // true it stays true for this composition.
                            hasInteracted = true
                            false
                        },
                        shape,
                    ),
                    size,
                ).border(borderWidth, SolidColor(realColor), cga.a),
            interactionSource,
            null,
        )
    Box(modifier = borderModifier, contentAlignment = y61.g) {
        content()
    }
}
