/*
 * Renders a full-width Material 3 button whose enabled and disabled colors come from the caller,
 * showing either centered text or a looping animated loading image. ActionButton takes its
 * padding, minimum height and text metrics from dimension resources and passes onClick through
 * debounceOnClick. When loading is true, LoadingImage replaces the text and is tinted with the
 * content color. LoadingImage runs a coroutine that lives only while it is composed and keeps
 * toggling the animation target. The preview functions render the enabled, disabled, loading and
 * long-text variants inside UiComposeAndroidTheme.
 */
package zendesk.ui.android.common.button

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import zendesk.core.ui.android.internal.composable.common.debounceOnClick
import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes

/**
 * The loading flag only swaps the content and does not touch enabled, so a loading button stays
 * clickable unless the caller also passes enabled = false. The default shape reads a dimension
 * resource, which works because default arguments of a composable are evaluated in composable
 * scope.
 */
@Composable
fun ActionButton(
    text: String,
    contentColor: Color,
    backgroundColor: Color,
    disabledContentColor: Color,
    disabledBackgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    shape: Shape = RoundedCornerShape(dimensionResource(R.dimen.zuia_carousel_button_corner_size_compose))
) {
    // The horizontal and vertical spacing become the symmetric content padding passed to Button
    // below.
    val buttonHorizontalSpacing = dimensionResource(R.dimen.zuia_horizontal_spacing_medium)
    val buttonVerticalSpacing = dimensionResource(R.dimen.zuia_spacing_small)
    val buttonMinHeight = dimensionResource(R.dimen.zuia_button_minHeight)

    // The caller's modifier is applied first, then fillMaxWidth, then requiredSizeIn. The required
    // minimum height holds even when the parent offers less height. ButtonColors is built
    // directly, so the caller must supply all four colors.
    Button(
        onClick = onClick.debounceOnClick(),
        modifier = modifier.then(Modifier.fillMaxWidth())
            .requiredSizeIn(minHeight = buttonMinHeight),
        enabled = enabled,
        shape = shape,
        colors = ButtonColors(
            containerColor = backgroundColor,
            contentColor = contentColor,
            disabledContainerColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor
        ),
        contentPadding = PaddingValues(
            start = buttonHorizontalSpacing,
            top = buttonVerticalSpacing,
            end = buttonHorizontalSpacing,
            bottom = buttonVerticalSpacing
        )
    ) {
        // Loading hides the label completely, so the image's content description is the only
        // accessible text. The tint uses contentColor even when the button is disabled, not
        // disabledContentColor.
        if (loading) {
            LoadingImage(color = contentColor)
        } else {
            // Each dp resource value is read as a plain number and reused as sp, so a 14dp
            // resource becomes 14.sp and then scales with the user's font size. Text beyond the
            // line count from the integer resource ends in an ellipsis.
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    fontSize = dimensionResource(R.dimen.zuia_button_text_size).value.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = dimensionResource(R.dimen.zuia_button_letter_spacing).value.sp,
                    lineHeight = dimensionResource(R.dimen.zuia_button_line_height).value.sp
                ),
                maxLines = integerResource(R.integer.zuia_button_line_count),
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Shows the enabled state, which uses the primary container colors.
 */
@PreviewThemes
@Composable
private fun ActionButtonPreview() {
    UiComposeAndroidTheme {
        ActionButton(
            text = "Action Button",
            contentColor = MaterialTheme.colorScheme.onPrimary,
            backgroundColor = MaterialTheme.colorScheme.primary,
            disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledBackgroundColor = MaterialTheme.colorScheme.surfaceVariant,
            onClick = {},
            enabled = true,
            loading = false
        )
    }
}

/**
 * With enabled = false, Button draws the disabled colors and ignores taps.
 */
@PreviewThemes
@Composable
private fun ActionButtonDisabledPreview() {
    UiComposeAndroidTheme {
        ActionButton(
            text = "Disabled Button",
            contentColor = MaterialTheme.colorScheme.onPrimary,
            backgroundColor = MaterialTheme.colorScheme.primary,
            disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledBackgroundColor = MaterialTheme.colorScheme.surfaceVariant,
            onClick = {},
            enabled = false,
            loading = false
        )
    }
}

/**
 * Shows the animated image in place of the "Loading..." text, which is never drawn.
 */
@PreviewThemes
@Composable
private fun ActionButtonLoadingPreview() {
    UiComposeAndroidTheme {
        ActionButton(
            text = "Loading...",
            contentColor = MaterialTheme.colorScheme.onPrimary,
            backgroundColor = MaterialTheme.colorScheme.primary,
            disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledBackgroundColor = MaterialTheme.colorScheme.surfaceVariant,
            onClick = {},
            enabled = true,
            loading = true
        )
    }
}

/**
 * This text is far longer than the integer line limit, so it shows the wrapping and the ellipsis.
 */
@PreviewThemes
@Composable
private fun ActionButtonLongTextPreview() {
    UiComposeAndroidTheme {
        ActionButton(
            text = "This is a very long button text that should span multiple lines to demonstrate " +
                "how the button handles long content across four lines of text " +
                "in the action button component with proper text wrapping and overflow " +
                "handling in the UI. Let's see how it looks!",
            contentColor = MaterialTheme.colorScheme.onPrimary,
            backgroundColor = MaterialTheme.colorScheme.primary,
            disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledBackgroundColor = MaterialTheme.colorScheme.surfaceVariant,
            onClick = {},
            enabled = true,
            loading = false
        )
    }
}

/**
 * Shows an animated vector that keeps moving by flipping its target state on a timer, and draws it
 * at a fixed size in one color.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
private fun LoadingImage(
    color: Color,
    modifier: Modifier = Modifier
) {
    val accessibilityLabel = stringResource(R.string.zuia_accessibility_loading_label)
    val animatedImageResource = AnimatedImageVector.animatedVectorResource(R.drawable.zuia_animation_loading_juggle)
    // The remembered state survives recomposition. Each time it changes,
    // rememberAnimatedVectorPainter animates toward the end or back toward the start.
    var atEnd by remember {
        mutableStateOf(false)
    }
    // Flips the animation target every second so the loading animation keeps running.
    LaunchedEffect(key1 = Unit) {
        // The Unit key starts the effect once each time this composable enters composition. When
        // it leaves, the scope is cancelled, isActive turns false, and the loop stops.
        while (isActive) {
            atEnd = !atEnd
            delay(1000)
        }
    }
    // requiredSize ignores the incoming constraints. ColorFilter.tint paints every drawn pixel of
    // the vector in the given color.
    Image(
        painter = rememberAnimatedVectorPainter(animatedImageResource, atEnd),
        contentDescription = accessibilityLabel,
        modifier = modifier.requiredSize(
            dimensionResource(
                R.dimen.zuia_end_conversation_menu_end_conversation_loading_animation_size
            )
        ),
        colorFilter = ColorFilter.tint(color)
    )
}
