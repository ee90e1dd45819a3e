/*
 * Two design-time previews render EndConversationMenu inside EndConversationMenuScaffold, taking
 * every color from the light scheme's primary and surface. They differ only in
 * isClientEndedConversation, so the two states of the menu can be compared side by side. The click
 * handlers are empty lambdas, so taps do nothing in the preview.
 */
package zendesk.ui.android.conversation.endconversation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import unnamed.EndConversationMenuScaffold
import unnamed.MaterialColorSchemes

/**
 * Shows the menu for a conversation the client did not end, with the close button visible.
 */
@Preview
@Composable
private fun previewEndConversationMenuScaffold() {
    EndConversationMenuScaffold {
        EndConversationMenu(
            textColor = MaterialColorSchemes.lightScheme.current.primary,
            closeButtonColor = MaterialColorSchemes.lightScheme.current.primary,
            backgroundColor = MaterialColorSchemes.lightScheme.current.surface,
            buttonTextColor = MaterialColorSchemes.lightScheme.current.surface,
            buttonBackgroundColor = MaterialColorSchemes.lightScheme.current.primary,
            isClientEndedConversation = false,
            isHideCloseButton = false,
            onStartNewConversationClick = {},
            onHideClick = {},
        )
    }
}

/**
 * Matches the preview above except that isClientEndedConversation is true, which is the only
 * argument that changes.
 */
@Preview
@Composable
private fun previewEndConversationMenuVariantScaffold() {
    EndConversationMenuScaffold {
        EndConversationMenu(
            textColor = MaterialColorSchemes.lightScheme.current.primary,
            closeButtonColor = MaterialColorSchemes.lightScheme.current.primary,
            backgroundColor = MaterialColorSchemes.lightScheme.current.surface,
            buttonTextColor = MaterialColorSchemes.lightScheme.current.surface,
            buttonBackgroundColor = MaterialColorSchemes.lightScheme.current.primary,
            isClientEndedConversation = true,
            isHideCloseButton = false,
            onStartNewConversationClick = {},
            onHideClick = {},
        )
    }
}
