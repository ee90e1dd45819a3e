/*
 * Seven composable previews render CarouselCell, each inside the same mrb.a(j5e.b(vh6.Min))
 * wrapper. They vary the title and description text, whether the image slot is filled, and what
 * the actions slot holds: one button, three buttons, a loading button, t9b.c, or no actionsRow at
 * all. When an image is shown, the image slot calls Image with a fixed url and
 * sy7.a.carouselImageModifier(). Each preview reads j32.a.current for the cell's text color and
 * style. Those that pass actionsRow read it a second time inside that lambda to color a
 * ButtonContainer.
 */
package zendesk.ui.android.conversation.carousel

import androidx.compose.runtime.Composable
import unnamed.j32
import unnamed.j5e
import unnamed.mrb
import unnamed.sy7
import unnamed.t9b
import unnamed.vh6
import unnamed.xnf
import zendesk.ui.android.common.image.Image

/**
 * Preview of [CarouselCell] with an image and a single action
 */
@Composable
fun previewCarouselCellWithSlots() {
    // Every preview here wraps its cell in this same mrb.a(j5e.b(vh6.Min)) call, so all seven
    // render under one wrapper; changing it in one preview alone makes that preview no longer
    // comparable with the rest.
    mrb.a(j5e.b(vh6.Min)) {
        // Member o colors both the title and the description, and member n is the title text
        // style; the description is given a color but no style of its own here.
        val colorScheme = j32.a.current

        // The actionsRow lambda reads j32.a.current again instead of capturing colorScheme, and it
        // maps members b, a, s and r to the button colors, the same mapping the ButtonContainer
        // previews use.
        CarouselCell(
            title = "Carousel Cell Title",
            titleTextColor = colorScheme.o,
            titleTextStyle = colorScheme.n,
            descriptionTextColor = colorScheme.o,
            description = "This is a description for the carousel cell.",
            image = {
                Image(
                    url = "https://myrightbird.com/assets/uploads/mybird_meet_the_cockatiel.jpg",
                    modifier = sy7.a.carouselImageModifier()
                )
            },
            actionsRow = {
                val buttonColors = j32.a.current
                ButtonContainer(
                    textColor = buttonColors.b,
                    strokeColor = buttonColors.a,
                    backgroundColor = buttonColors.s,
                    rippleColor = buttonColors.r,
                    buttons = xnf.c(
                        listOf(
                            CarouselButtonState(
                                label = "Action",
                                isEnabled = true,
                                onClickListener = { },
                                isLoading = false
                            )
                        )
                    )
                )
            }
        )
    }
}

/**
 * Preview of [CarouselCell] with a long title and description
 */
@Composable
fun previewCarouselCellLongText() {
    // Only the title and description strings differ from previewCarouselCellWithSlots, so any
    // change in the render comes from text length alone.
    mrb.a(j5e.b(vh6.Min)) {
        val colorScheme = j32.a.current

        // Both strings are long enough to run over several lines, so this preview shows how
        // CarouselCell handles text that overflows in the title and in the description.
        CarouselCell(
            title = "Carousel Cell Title with a very long text that should be truncated after a certain number of lines to ensure that the UI remains clean and user-friendly. This title goes on and on to test the truncation. Even more text to make sure it exceeds the limit.",
            titleTextColor = colorScheme.o,
            titleTextStyle = colorScheme.n,
            descriptionTextColor = colorScheme.o,
            description = "This is a description for the carousel with a very long text that should be truncated after a certain number of lines to ensure that the UI remains clean and user-friendly. This description goes on and on to test the truncation. Even more text to make sure it exceeds the limit.",
            image = {
                Image(
                    url = "https://myrightbird.com/assets/uploads/mybird_meet_the_cockatiel.jpg",
                    modifier = sy7.a.carouselImageModifier()
                )
            },
            actionsRow = {
                val buttonColors = j32.a.current
                ButtonContainer(
                    textColor = buttonColors.b,
                    strokeColor = buttonColors.a,
                    backgroundColor = buttonColors.s,
                    rippleColor = buttonColors.r,
                    buttons = xnf.c(
                        listOf(
                            CarouselButtonState(
                                label = "Action",
                                isEnabled = true,
                                onClickListener = { },
                                isLoading = false
                            )
                        )
                    )
                )
            }
        )
    }
}

/**
 * Preview of [CarouselCell] with a single action and no image
 */
@Composable
fun previewCarouselCellWithActionSlots() {
    // No image argument is given, so the image parameter takes its default value in CarouselCell.
    // The render shows a cell with one action and no picture.
    mrb.a(j5e.b(vh6.Min)) {
        val colorScheme = j32.a.current

        // The text and the single button match previewCarouselCellWithSlots, so the only
        // difference between the two renders is the missing image.
        CarouselCell(
            title = "Carousel Cell Title",
            titleTextColor = colorScheme.o,
            titleTextStyle = colorScheme.n,
            descriptionTextColor = colorScheme.o,
            description = "This is a description for the carousel cell.",
            actionsRow = {
                val buttonColors = j32.a.current
                ButtonContainer(
                    textColor = buttonColors.b,
                    strokeColor = buttonColors.a,
                    backgroundColor = buttonColors.s,
                    rippleColor = buttonColors.r,
                    buttons = xnf.c(
                        listOf(
                            CarouselButtonState(
                                label = "Action",
                                isEnabled = true,
                                onClickListener = { },
                                isLoading = false
                            )
                        )
                    )
                )
            }
        )
    }
}

/**
 * Preview of [CarouselCell] with an image and three actions, the last one disabled
 */
@Composable
fun previewCarouselCellWithThreeActions() {
    // All three buttons have isLoading = false and only the third has isEnabled = false, so the
    // disabled look of that button comes from isEnabled alone.
    mrb.a(j5e.b(vh6.Min)) {
        val colorScheme = j32.a.current

        // Three buttons fill the actions slot here. Comparing this render with the single-button
        // previews shows how ButtonContainer fits more than one entry under the image.
        CarouselCell(
            title = "Carousel Cell Title",
            titleTextColor = colorScheme.o,
            titleTextStyle = colorScheme.n,
            descriptionTextColor = colorScheme.o,
            description = "This is a description for the carousel cell.",
            image = {
                Image(
                    url = "https://myrightbird.com/assets/uploads/mybird_meet_the_cockatiel.jpg",
                    modifier = sy7.a.carouselImageModifier()
                )
            },
            actionsRow = {
                val buttonColors = j32.a.current
                ButtonContainer(
                    textColor = buttonColors.b,
                    strokeColor = buttonColors.a,
                    backgroundColor = buttonColors.s,
                    rippleColor = buttonColors.r,
                    buttons = xnf.c(
                        listOf(
                            CarouselButtonState(
                                label = "Action 1",
                                isEnabled = true,
                                onClickListener = { },
                                isLoading = false
                            ),
                            CarouselButtonState(
                                label = "Action 2",
                                isEnabled = true,
                                onClickListener = { },
                                isLoading = false
                            ),
                            CarouselButtonState(
                                label = "Action 3",
                                isEnabled = false,
                                onClickListener = { },
                                isLoading = false
                            )
                        )
                    )
                )
            }
        )
    }
}

/**
 * Preview of [CarouselCell] with an image and a loading button action
 */
@Composable
fun previewCarouselCellWithLoadingButton() {
    // The one button keeps isEnabled = true while isLoading = true, so the loading state is shown
    // without the disabled state; carouselCellPagerContent in the pager previews derives these two
    // flags differently.
    mrb.a(j5e.b(vh6.Min)) {
        val colorScheme = j32.a.current

        // The label is "Loading..." rather than "Action", so the button text in this render also
        // signals the loading state.
        CarouselCell(
            title = "Carousel Cell Title",
            titleTextColor = colorScheme.o,
            titleTextStyle = colorScheme.n,
            descriptionTextColor = colorScheme.o,
            description = "This is a description for the carousel cell.",
            image = {
                Image(
                    url = "https://myrightbird.com/assets/uploads/mybird_meet_the_cockatiel.jpg",
                    modifier = sy7.a.carouselImageModifier()
                )
            },
            actionsRow = {
                val buttonColors = j32.a.current
                ButtonContainer(
                    textColor = buttonColors.b,
                    strokeColor = buttonColors.a,
                    backgroundColor = buttonColors.s,
                    rippleColor = buttonColors.r,
                    buttons = xnf.c(
                        listOf(
                            CarouselButtonState(
                                label = "Loading...",
                                isEnabled = true,
                                onClickListener = { },
                                isLoading = true
                            )
                        )
                    )
                )
            }
        )
    }
}

/**
 * Preview of [CarouselCell] with an image and an empty button container
 */
@Composable
fun previewCarouselCellWithEmptyActions() {
    // The actions slot still contains a ButtonContainer, but its buttons are t9b.c, which the doc
    // comment calls an empty container.
    mrb.a(j5e.b(vh6.Min)) {
        val colorScheme = j32.a.current

        // Compare this with previewCarouselCellTextOnly, which passes no actionsRow at all, to see
        // whether an empty ButtonContainer changes the cell's layout.
        CarouselCell(
            title = "Carousel Cell Title",
            titleTextColor = colorScheme.o,
            titleTextStyle = colorScheme.n,
            descriptionTextColor = colorScheme.o,
            description = "This is a description for the carousel cell.",
            image = {
                Image(
                    url = "https://myrightbird.com/assets/uploads/mybird_meet_the_cockatiel.jpg",
                    modifier = sy7.a.carouselImageModifier()
                )
            },
            actionsRow = {
                val buttonColors = j32.a.current
                ButtonContainer(
                    textColor = buttonColors.b,
                    strokeColor = buttonColors.a,
                    backgroundColor = buttonColors.s,
                    rippleColor = buttonColors.r,
                    buttons = t9b.c
                )
            }
        )
    }
}

/**
 * Preview of [CarouselCell] with only a title and a description
 */
@Composable
fun previewCarouselCellTextOnly() {
    // Neither image nor actionsRow is passed, so both parameters take their defaults and only the
    // title and description with their colors are given.
    mrb.a(j5e.b(vh6.Min)) {
        val colorScheme = j32.a.current

        // This call sets the same text colors and style as the other six previews, so it is the
        // baseline they can all be compared against.
        CarouselCell(
            title = "Carousel Cell Title",
            titleTextColor = colorScheme.o,
            titleTextStyle = colorScheme.n,
            descriptionTextColor = colorScheme.o,
            description = "This is a description for the carousel cell."
        )
    }
}
