package zendesk.ui.android.conversation.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes
import zendesk.ui.android.compose.utils.adaptiveWindowInsetsPadding

/**
 * Composable that lays out and draws a single bottom sheet element.
 *
 * @param onDismissRequest Executes when the user taps outside the content or presses the back button.
 * @param modifier optional [Modifier] for this element.
 * @param content the content to be displayed inside the sheet.
 */
@Composable
fun BottomSheet(onDismissRequest: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // usePlatformDefaultWidth = false lets the dialog span the whole window, and
    // decorFitsSystemWindows = false lets it draw behind the system bars. The insets padding comes
    // after clickable, so taps on the bar areas still dismiss while the content stays clear of
    // them.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // Full-size area without ripple that dismisses the sheet when tapped
        Box(
            modifier = modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismissRequest,
                )
                .adaptiveWindowInsetsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Taps on content that does not consume clicks itself reach the Box and dismiss the
            // sheet.
            content()
        }
    }
}

@PreviewThemes
@Composable
private fun BottomSheetDownloadEndConversationsAndDownloadTranscriptsPreview() {
    UiComposeAndroidTheme {
    }
}

@PreviewThemes
@Composable
private fun BottomSheetDownloadEndConversationsPreview() {
    UiComposeAndroidTheme {
    }
}

@PreviewThemes
@Composable
private fun BottomSheetDownloadTranscriptsPreview() {
    UiComposeAndroidTheme {
    }
}
