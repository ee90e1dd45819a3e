/*
 * Five composable previews render ButtonContainer, each with a different buttons argument: one
 * enabled action, one loading action, an enabled and a disabled action, three enabled actions, and
 * t9b.c in place of a built list. Each preview reads j32.a.current once and passes the same four
 * of its members as the text, stroke, background and ripple colors, so the previews differ only in
 * their buttons. Every click listener is an empty lambda, so these previews show how the buttons
 * look in each state, not what they do.
 */
package zendesk.ui.android.conversation.carousel

import androidx.compose.runtime.Composable
import unnamed.j32
import unnamed.t9b
import unnamed.xnf

/**
 * Preview of [ButtonContainer] with a single action
 */
@Composable
fun previewSingleAction() {
    // Member b of this value becomes textColor, a becomes strokeColor, s becomes backgroundColor
    // and r becomes rippleColor; every preview here repeats this mapping, so a change made in one
    // preview alone leaves the others out of step.
    val colorScheme = j32.a.current

    ButtonContainer(
        textColor = colorScheme.b,
        strokeColor = colorScheme.a,
        backgroundColor = colorScheme.s,
        rippleColor = colorScheme.r,
        buttons = xnf.c(
            listOf(
                CarouselButtonState(
                    label = "Single Action",
                    isEnabled = true,
                    onClickListener = { /* no-op for preview */ }
                )
            )
        )
    )
}

/**
 * Preview of [ButtonContainer] with a single loading action
 */
@Composable
fun previewSingleActionLoading() {
    val colorScheme = j32.a.current

    // Only isLoading = true sets this apart from previewSingleAction, so putting the two side by
    // side isolates the loading state.
    ButtonContainer(
        textColor = colorScheme.b,
        strokeColor = colorScheme.a,
        backgroundColor = colorScheme.s,
        rippleColor = colorScheme.r,
        buttons = xnf.c(
            listOf(
                CarouselButtonState(
                    label = "Single Action",
                    isEnabled = true,
                    onClickListener = { /* no-op for preview */ },
                    isLoading = true
                )
            )
        )
    )
}

/**
 * Preview of [ButtonContainer] with an enabled and a disabled action
 */
@Composable
fun previewTwoActions() {
    val colorScheme = j32.a.current

    // The second button has isEnabled = false and the first does not, so a single render shows
    // both states next to each other.
    ButtonContainer(
        textColor = colorScheme.b,
        strokeColor = colorScheme.a,
        backgroundColor = colorScheme.s,
        rippleColor = colorScheme.r,
        buttons = xnf.c(
            listOf(
                CarouselButtonState(
                    label = "Action 1",
                    isEnabled = true,
                    onClickListener = { /* no-op for preview */ }
                ),
                CarouselButtonState(
                    label = "Action 2",
                    isEnabled = false,
                    onClickListener = { /* no-op for preview */ }
                )
            )
        )
    )
}

/**
 * Preview of [ButtonContainer] with three enabled actions
 */
@Composable
fun previewThreeActions() {
    val colorScheme = j32.a.current

    // All three buttons are enabled, so any difference from previewTwoActions comes from the extra
    // entry and not from a disabled button.
    ButtonContainer(
        textColor = colorScheme.b,
        strokeColor = colorScheme.a,
        backgroundColor = colorScheme.s,
        rippleColor = colorScheme.r,
        buttons = xnf.c(
            listOf(
                CarouselButtonState(
                    label = "Action 1",
                    isEnabled = true,
                    onClickListener = { /* no-op for preview */ }
                ),
                CarouselButtonState(
                    label = "Action 2",
                    isEnabled = true,
                    onClickListener = { /* no-op for preview */ }
                ),
                CarouselButtonState(
                    label = "Action 3",
                    isEnabled = true,
                    onClickListener = { /* no-op for preview */ }
                )
            )
        )
    )
}

/**
 * Preview of empty [ButtonContainer]
 */
@Composable
fun previewEmptyContainer() {
    val colorScheme = j32.a.current

    // The buttons argument is t9b.c rather than a list built with xnf.c; the doc comment names
    // this the empty container case.
    ButtonContainer(
        textColor = colorScheme.b,
        strokeColor = colorScheme.a,
        backgroundColor = colorScheme.s,
        rippleColor = colorScheme.r,
        buttons = t9b.c
    )
}
