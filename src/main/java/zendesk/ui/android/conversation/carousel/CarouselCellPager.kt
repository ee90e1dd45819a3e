/*
 * Renders a horizontally paged carousel of cells whose height matches the tallest cell.
 * CarouselCellPager builds one movable content per cell and passes the map to
 * CarouselSubcomposeLayout. That layout first subcomposes every cell off-screen to measure it,
 * then composes the pager with the largest height in pixels. The pager draws page 0 beside an
 * avatar slot and overlays previous and next buttons. Those buttons share the PagerState and a
 * FocusRequester with the pages. The preview functions wrap the pager in the theme.
 */
package zendesk.ui.android.conversation.carousel

import android.net.Uri
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap
import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes
import zendesk.ui.android.conversation.avatar.AvatarImageState
import zendesk.ui.android.conversation.avatar.Avatar

/**
 * Reserves a fixed avatar-sized box, moved horizontally by offsetWidth, and draws the avatar in it
 * only when showAvatar is true.
 */
@Composable
private fun AvatarContainer(showAvatar: Boolean, state: AvatarImageState?, offsetWidth: Dp) {
    Box(
        modifier = Modifier
            .offset(x = offsetWidth)
            .padding(
                start = dimensionResource(R.dimen.zuia_carousel_avatar_padding_start),
                end = dimensionResource(R.dimen.zuia_carousel_avatar_padding_end),
            )
            .size(dimensionResource(R.dimen.zuia_avatar_image_size)),
    ) {
        // When showAvatar is false the box keeps its size, so the first cell is laid out the same
        // with or without the avatar.
        if (showAvatar) {
            Avatar(
                avatarImageUrl = state?.uri?.toString() ?: "",
                defaultImage = R.drawable.zuia_conversation_avatar_default,
                shape = CircleShape,
            )
        }
    }
}


/**
 * A horizontal pager that displays carousel cells with support for swiping between them.
 *
 * @param cells The cells to be displayed in the pager
 * @param modifier Modifier to be applied to the pager
 * @param avatarState The state of the avatar image to be displayed
 * @param showAvatar Whether to show the avatar or not
 * @param cellContent Composable function that renders the content of each cell
 */
@Composable
fun CarouselCellPager(
    cells: ImmutableList<CarouselCellData>,
    navigationButtonBackgroundColor: Color,
    navigationButtonIconColor: Color,
    modifier: Modifier = Modifier,
    avatarState: AvatarImageState? = null,
    showAvatar: Boolean = true,
    cellContent: @Composable (CarouselCellData) -> Unit,
) {
    // The page count lambda reads cells.size, so the pager's count follows the list given on each
    // recomposition.
    val pagerState = rememberPagerState { cells.size }
    val horizontalPadding = dimensionResource(R.dimen.zuia_carousel_cell_pager_padding)
    val focusRequester = remember { FocusRequester() }
    // Each cell's content is kept movable so it can be reused between measuring and the pager
    val cellContents = remember(cells) {
        // Keying remember on cells rebuilds the map only when the list changes; associateWith
        // keeps one entry per distinct cell.
        cells.associateWith { cell -> movableContentOf { cellContent(cell) } }
    }
    // The whole pager is marked as one selectable group for accessibility services.
    val pagerModifier = modifier.semantics { selectableGroup() }
    val avatarSize = dimensionResource(R.dimen.zuia_conversation_cell_avatar_image_size)
    val carouselHeight = dimensionResource(R.dimen.zuia_carousel_height)

    // The trailing lambda receives the tallest measured cell height in pixels, which becomes the
    // height of every page.
    CarouselSubcomposeLayout(
        cells = cells,
        avatarSize = avatarSize,
        horizontalPadding = horizontalPadding,
        defaultHeight = carouselHeight,
        cellContents = cellContents.toImmutableMap(),
        modifier = pagerModifier,
    ) { height ->
        Box(modifier = Modifier.testTag("ZUICarouselCellPagerTestTag")) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { height.toDp() }),
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                pageSpacing = dimensionResource(R.dimen.zuia_horizontal_spacing_xsmall),
            ) { page ->
                val cell = cells.getOrNull(page)
                // isCurrentPage is passed to the focus and accessibility modifiers below, so only
                // the page the pager reports as current is treated as current.
                val isCurrentPage = page == pagerState.currentPage
                // The position label is one-based: page 0 of a three-cell list is formatted with 1
                // and 3.
                val stateLabel = stringResource(
                    R.string.zuia_accessibility_carousel_state_label,
                    page + 1,
                    cells.size,
                )
                val cellModifier = Modifier
                    .fillMaxHeight()
                    .focusGroupForCurrentPage(isCurrentPage, focusRequester)
                    .hideFromA11yIfNotCurrentPage(isCurrentPage)
                    .semantics(mergeDescendants = true) { stateDescription = stateLabel }
                    .focusable()

                // On page 0 the avatar is pulled left by the content padding, and the cell is
                // widened and shifted by the same amount. This keeps the pair aligned with the
                // pager's start edge.
                if (page == 0) {
                    // The first cell is shown next to the avatar
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        AvatarContainer(showAvatar, avatarState, -horizontalPadding)
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .extendAndShiftLeft(horizontalPadding)
                                .then(cellModifier),
                        ) {
                            // If page has no cell, getOrNull gives null, the map lookup gives null
                            // and nothing is drawn.
                            cellContents[cell]?.invoke()
                        }
                    }
                } else {
                    Box(modifier = cellModifier) {
                        cellContents[cell]?.invoke()
                    }
                }
            }
            // The buttons come after the pager in the same Box, so they are drawn on top of it.
            CarouselNavigationButtons(
                pagerState = pagerState,
                backgroundColor = navigationButtonBackgroundColor,
                iconColor = navigationButtonIconColor,
                focusRequester = focusRequester,
            )
        }
    }
}

/**
 * Composes in two slots. Each cell is first measured under its own slot, and then the content
 * lambda is composed and measured with the resulting cell height. The placeables of the content
 * slot are stacked vertically.
 */
@Composable
private fun CarouselSubcomposeLayout(
    cells: ImmutableList<CarouselCellData>,
    avatarSize: Dp,
    horizontalPadding: Dp,
    defaultHeight: Dp,
    cellContents: ImmutableMap<CarouselCellData, @Composable () -> Unit>,
    modifier: Modifier = Modifier,
    content: @Composable (Int) -> Unit,
) {
    SubcomposeLayout(
        modifier = modifier
            .fillMaxWidth(),
    ) { constraints ->

        val cellWidth = constraints.maxWidth - horizontalPadding.roundToPx() * 2
        // Width remains after padding on both sides. For example, 360px wide with 16px padding
        // gives 328px, and the first cell loses a further 40px avatar to 288px. Height is left
        // unbounded so each cell reports its natural height.
        val cellConstraints = Constraints(maxWidth = cellWidth)
        // The first cell leaves room for the avatar
        val firstCellConstraints = cellConstraints.copy(maxWidth = cellWidth - avatarSize.roundToPx())

        // Measure cells
        val measuredCells = cells.mapIndexed { index, cell ->
            val itemConstraints = if (index == 0) firstCellConstraints else cellConstraints
            // The slot id comes from the cell's index, so each cell gets its own measuring slot.
            // Equal cells still share one cellContents entry.
            subcompose("measure_$index") {
                // The movable content composed here for measuring is the same content that the
                // pager invokes for display.
                cellContents[cell]?.invoke()
            }.map { it.measure(itemConstraints) }
        }

        // The carousel takes the height of its tallest cell
        val cellHeight = measuredCells.maxOfOrNull { placeables ->
            placeables.maxOfOrNull { it.height } ?: 0
        } ?: defaultHeight.roundToPx()

        // cellHeight is the largest placeable height over all cells. Heights 120, 180 and 150 give
        // 180, and a cell that emits nothing counts as 0. An empty list falls back to
        // defaultHeight in pixels.
        val placeables = subcompose("carousel") {
            content(cellHeight)
        }.map { it.measure(constraints) }

        // The reported height is the sum of the stacked content placeables, and the width is
        // always the full maxWidth.
        val height = placeables.fold(0) { acc, current -> acc + current.height }

        layout(constraints.maxWidth, height) {
            // Place cells
            placeables.fold(0) { acc, placeable ->
                placeable.place(0, acc)
                // The running total is the next placeable's y position.
                acc + placeable.height
            }
        }
    }
}



/**
 * Shows each arrow only when a page exists in that direction. Both arrows call
 * navigateToCarouselPage with the target page index and the shared focusRequester.
 */
@Composable
private fun BoxScope.CarouselNavigationButtons(
    pagerState: PagerState,
    backgroundColor: Color,
    iconColor: Color,
    focusRequester: FocusRequester,
) {
    val coroutineScope = rememberCoroutineScope()

    // Hidden on the first page.
    if (pagerState.currentPage > 0) {
        CarouselNavigationButton(
            backgroundColor,
            iconColor,
            painterResource(R.drawable.zuia_ic_carousel_prev_arrow),
            stringResource(R.string.zuia_previous_carousel_button_accessibility_label),
            "ZUICarouselCellPagerPreviousButtonTestTag",
            {
                // The target is computed when the button is clicked, from the current page at that
                // moment.
                navigateToCarouselPage(coroutineScope, pagerState, pagerState.currentPage - 1, focusRequester)
            },
            Modifier
                .align(Alignment.CenterStart)
                .semantics { traversalIndex = -1f },
        )
    }

    // Hidden on the last page. With one page, 0 < 0 fails; with zero pages, 0 < -1 fails, so no
    // next button shows.
    if (pagerState.currentPage < pagerState.pageCount - 1) {
        CarouselNavigationButton(
            backgroundColor,
            iconColor,
            painterResource(R.drawable.zuia_ic_carousel_next_arrow),
            stringResource(R.string.zuia_next_carousel_button_accessibility_label),
            "ZUICarouselCellPagerNextButtonTestTag",
            {
                navigateToCarouselPage(coroutineScope, pagerState, pagerState.currentPage + 1, focusRequester)
            },
            Modifier
                .align(Alignment.CenterEnd)
                .semantics { traversalIndex = 1f },
        )
    }
}

/**
 * Lets content overflow to the left. For example, with a 40px offset and a 200px maxWidth, the
 * content may measure up to 240px. The modifier still reports 200px and places the content at x =
 * -40, so its right edge stays at 200.
 */
private fun Modifier.extendAndShiftLeft(offsetWidth: Dp): Modifier =
    this.layout { measurable, constraints ->
        val offset = offsetWidth.roundToPx()
        // Widening maxWidth by the offset gives the content the extra room that the negative
        // placement uses.
        val placeable = measurable.measure(constraints.copy(maxWidth = constraints.maxWidth + offset))
        layout(constraints.maxWidth, placeable.height) {
            placeable.place(-offset, 0)
        }
    }

/**
 * Each preview passes an empty list, so the pager has zero pages and the layout uses the default
 * carousel height.
 */
@PreviewThemes
@Composable
private fun CarouselCellPagerImagePreview() {
    UiComposeAndroidTheme {
        CarouselCellPagerPreviewContent(persistentListOf())
    }
}

@PreviewThemes
@Composable
private fun CarouselCellPagerOnlyTextPreview() {
    UiComposeAndroidTheme {
        CarouselCellPagerPreviewContent(persistentListOf())
    }
}

@PreviewThemes
@Composable
private fun CarouselCellPagerPreview() {
    UiComposeAndroidTheme {
        CarouselCellPagerPreviewContent(persistentListOf())
    }
}

/**
 * Supplies theme colors, an avatar state with a sample URI, a hidden avatar and empty cell
 * content.
 */
@Composable
private fun CarouselCellPagerPreviewContent(cells: ImmutableList<CarouselCellData>) {
    CarouselCellPager(
        cells = cells,
        navigationButtonBackgroundColor = MaterialTheme.colorScheme.primary,
        navigationButtonIconColor = MaterialTheme.colorScheme.onPrimary,
        avatarState = AvatarImageState(
            Uri.parse("https://images.example/assets/uploads/sample_avatar.jpg"),
        ),
        showAvatar = false,
        cellContent = { },
    )
}
