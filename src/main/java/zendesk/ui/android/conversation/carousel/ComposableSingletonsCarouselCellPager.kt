/*
 * Three previews build lists of CarouselCellData with xnf.b and pass them to
 * CarouselCellPagerPreviewContent. Two helpers turn a single CarouselCellData into a rendered
 * CarouselCell. carouselCellPagerContent passes the title and description straight through, fills
 * the image slot only when mediaUrl is not null or empty, and fills the actions slot only when
 * actions is not empty. For the actions it calls carouselCellPagerActionsRow, which maps each
 * CarouselAction to a CarouselButtonState and hands the result to ButtonContainer, using the same
 * color members as the other previews.
 */
package zendesk.ui.android.conversation.carousel

import androidx.compose.runtime.Composable
import unnamed.j32
import unnamed.q8b
import unnamed.t9b
import unnamed.v4f
import unnamed.xnf
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.ui.android.R
import zendesk.ui.android.common.image.Image

/**
 * Preview of [CarouselCellPagerPreviewContent] with two cells without actions
 */
@Composable
fun previewCarouselCellPagerWithContent() {
    // Both cells pass t9b.c as actions and leave mediaUrl at the default of CarouselCellData,
    // which the doc comment calls cells without actions.
    val carouselCellDataList = xnf.b(
        CarouselCellData(
            title = "Carousel Cell Title",
            description = "This is a description for the carousel cell.",
            actions = t9b.c
        ),
        CarouselCellData(
            title = "Carousel Cell Title 2",
            description = "This is the second carousel item with different content.",
            actions = t9b.c
        )
    )

    CarouselCellPagerPreviewContent(carouselCellDataList = carouselCellDataList)
}

/**
 * Preview of [CarouselCellPagerPreviewContent] with image content and link actions
 */
@Composable
fun previewCarouselCellPagerWithTwoCells() {
    // Both cells set mediaUrl and Link actions; the id "Action 1" appears in both cells, so ids
    // differ only within a cell here. Every link uses the same url and MessageSourceType.BOT.
    val carouselCellDataList = xnf.b(
        CarouselCellData(
            title = "Carousel Cell Title",
            description = "This is a description for the carousel cell.",
            mediaUrl = "https://myrightbird.com/assets/uploads/mybird_meet_the_cockatiel.jpg",
            actions = xnf.b(
                CarouselAction.Link(
                    id = "Action 1",
                    text = "Action 1",
                    clickListener = { },
                    url = "https://example.com/link",
                    messageSourceType = MessageSourceType.BOT
                ),
                CarouselAction.Link(
                    id = "Action 2",
                    text = "Action 2",
                    clickListener = { },
                    url = "https://example.com/link",
                    messageSourceType = MessageSourceType.BOT
                )
            )
        ),
        CarouselCellData(
            title = "Carousel Cell Title 2",
            description = "This is the second carousel item with different content.",
            mediaUrl = "https://myrightbird.com/assets/uploads/mybird_meet_the_cockatiel.jpg",
            actions = xnf.b(
                CarouselAction.Link(
                    id = "Action 1",
                    text = "Action 1",
                    clickListener = { },
                    url = "https://example.com/link",
                    messageSourceType = MessageSourceType.BOT
                )
            )
        )
    )

    CarouselCellPagerPreviewContent(carouselCellDataList = carouselCellDataList)
}

/**
 * Preview of [CarouselCellPagerPreviewContent] with link actions
 */
@Composable
fun previewCarouselCellPagerWithDifferentContent() {
    // No mediaUrl is given, so each cell shows only text and one Link button, and the two buttons
    // have different ids and labels.
    val carouselCellDataList = xnf.b(
        CarouselCellData(
            title = "Carousel Cell Title",
            description = "This is a description for the carousel cell.",
            actions = xnf.b(
                CarouselAction.Link(
                    id = "Action 1",
                    text = "Action 1",
                    clickListener = { },
                    url = "https://example.com/link",
                    messageSourceType = MessageSourceType.BOT
                )
            )
        ),
        CarouselCellData(
            title = "Carousel Cell Title 2",
            description = "This is the second carousel item with different content.",
            actions = xnf.b(
                CarouselAction.Link(
                    id = "Action 2",
                    text = "Action 2",
                    clickListener = { },
                    url = "https://example.com/link",
                    messageSourceType = MessageSourceType.BOT
                )
            )
        )
    )

    CarouselCellPagerPreviewContent(carouselCellDataList = carouselCellDataList)
}

/**
 * Renders a single [CarouselCell] for the given cell data.
 *
 * @param cellData The data for the carousel cell.
 */
@Composable
internal fun carouselCellPagerContent(cellData: CarouselCellData) {
    // Members o and n give the title color and title style, and o also colors the description, the
    // same as in the CarouselCell previews.
    val colorScheme = j32.a.current
    // Both slot lambdas are always passed, even when they draw nothing. With a null or empty
    // mediaUrl, CarouselCell still gets an image slot, but that slot draws nothing.
    CarouselCell(
        title = cellData.title,
        titleTextColor = colorScheme.o,
        titleTextStyle = colorScheme.n,
        descriptionTextColor = colorScheme.o,
        description = cellData.description,
        image = {
            // The image is only shown when a media URL is present
            val mediaUrl = cellData.mediaUrl
            if (!mediaUrl.isNullOrEmpty()) {
                // The modifier here is built from q8b.b, q8b.a and v4f.a with the
                // zuia_carousel_image_height dimension resource, unlike the previews, which use
                // sy7.a.carouselImageModifier().
                Image(
                    url = mediaUrl,
                    modifier = q8b.b(q8b.a, v4f.a(R.dimen.zuia_carousel_image_height))
                )
            }
        },
        actionsRow = {
            if (cellData.actions.isNotEmpty()) {
                // An empty action list leaves the actions slot blank rather than drawing a
                // ButtonContainer with no buttons, as previewEmptyContainer does.
                carouselCellPagerActionsRow(cellData.actions)
            }
        }
    )
}

/**
 * Renders the actions row for a carousel cell.
 *
 * @param actions The list of actions to display.
 */
@Composable
private fun carouselCellPagerActionsRow(actions: List<CarouselAction>) {
    // The isLoading value of each action sets two fields. For example, isLoading = true gives
    // isEnabled = false and isLoading = true, so the button shows as loading and cannot be
    // clicked. A click calls the action's own clickListener with that same action as the argument.
    val buttons = actions.map { action ->
        CarouselButtonState(
            label = action.text,
            isEnabled = !action.isLoading,
            onClickListener = { action.clickListener.invoke(action) },
            isLoading = action.isLoading
        )
    }
    val colorScheme = j32.a.current
    // The colors map b to text, a to stroke, s to background and r to ripple, as in the
    // ButtonContainer previews, and the mapped list goes through xnf.c like the lists built there.
    ButtonContainer(
        textColor = colorScheme.b,
        strokeColor = colorScheme.a,
        backgroundColor = colorScheme.s,
        rippleColor = colorScheme.r,
        buttons = xnf.c(buttons)
    )
}
