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
import androidx.compose.foundation.indication
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.key.onPreviewKeyEvent

@Composable
fun FocusBorder(
    color: Color,
    borderWidth: Dp,
    size: Dp,
    interactionSource: InteractionSource,
    modifier: Modifier = Modifier,
    shape: PaddingValues = PaddingValues(),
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

    // The border modifier is always applied and only its color changes, with Color.Transparent used while the
    // border is hidden.
    val realColor = if (shouldShowBorder) color else Color.Transparent
    val borderModifier =
        modifier
            .onPreviewKeyEvent {
                // Set from the key event callback and never reset here, so once
                // true it stays true for this composition.
                hasInteracted = true
                false
            }
            .padding(shape)
            .size(size)
            .border(borderWidth, SolidColor(realColor), CircleShape)
            .indication(interactionSource, null)
    Box(modifier = borderModifier, contentAlignment = Alignment.Center) {
        content()
    }
}
