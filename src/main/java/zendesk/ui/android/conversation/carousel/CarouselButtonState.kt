/*
 * Holds a carousel button's label, click handler, and enabled and loading flags.
 */
package zendesk.ui.android.conversation.carousel

internal data class CarouselButtonState(
    val text: String,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit,
    val isLoading: Boolean = false
)
