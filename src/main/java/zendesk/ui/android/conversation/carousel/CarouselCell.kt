/*
 * Draws one carousel card as a Compose Column that stacks an optional header slot, a title, an
 * optional description, a spacer and an optional footer slot, in that order. CarouselCell clips
 * the column to a shape and gives it a background and a border, then hands the text to the private
 * Title and Description composables, which share padding resources and text rules. spacerSize
 * picks the spacer's modifier depending on whether a footer was passed. carouselImageModifier
 * gives header content a fixed size. The preview functions render the combinations of header,
 * description and footer with fixed sample colors.
 */
package zendesk.ui.android.conversation.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes
import zendesk.ui.android.compose.utils.floatResources

/**
 * footerContent is the last parameter, so callers can pass the footer as a trailing lambda, as the
 * previews do. The default cellShape reads its corner radius from a dimension resource during
 * composition, so it follows the resources of the current configuration.
 */
@Composable
internal fun CarouselCell(
    title: String,
    titleColor: Color,
    cellBackgroundColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    description: String? = null,
    cellShape: Shape = RoundedCornerShape(dimensionResource(id = R.dimen.zuia_carousel_cell_radius)),
    headerContent: @Composable (() -> Unit)? = null,
    footerContent: @Composable (() -> Unit)? = null,
) {
    // copy(alpha) replaces the alpha instead of multiplying it. A border color that already has
    // transparency, as in the previews, therefore ends up at exactly the resource alpha rather
    // than a fainter one.
    val cellBorderColor = borderColor.copy(alpha = floatResources(id = R.dimen.zuia_carousel_border_alpha))
    // The caller's modifier comes first in the chain, so its constraints, such as the aspectRatio
    // in a preview, apply before the cell fills the width. Clip comes before background so the
    // fill follows the rounded corners. The border uses the same shape so its outline matches the
    // clipped edge. Arrangement.Bottom moves the children to the bottom whenever the column is
    // taller than its content.
    Column(
        modifier
            .clip(cellShape)
            .background(color = cellBackgroundColor)
            .then(Modifier.fillMaxWidth())
            .border(
                width = dimensionResource(id = R.dimen.zuia_carousel_cell_border_width),
                brush = SolidColor(cellBorderColor),
                shape = cellShape
            )
            .testTag("CarouselCellTestTag"),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is composed above the title and adds nothing when null.
        headerContent?.invoke()
        Title(
            title = title,
            titleColor = titleColor
        )
        // isNullOrEmpty also skips an empty string, so "" adds no padded row. A string of spaces
        // still gets one.
        if (!description.isNullOrEmpty()) {
            Description(description, titleColor)
        }

        // Modifier.weight comes from ColumnScope, so it must be built here and passed into
        // spacerSize. It is built even when no footer exists and it goes unused.
        Spacer(modifier = spacerSize(Modifier, footerContent, Modifier.weight(1f)))
        // The footer is composed last so that, after the weighted spacer, it sits at the bottom
        // edge of the cell.
        footerContent?.invoke()
    }
}

/**
 * The title has top and side padding but no bottom padding, so the description or the spacer
 * follows right below it. Long titles stop at four lines and end with an ellipsis.
 */
@Composable
private fun Title(
    title: String,
    titleColor: Color,
    modifier: Modifier = Modifier,
) {
    // Each size comes from a dimension resource read as Dp, and its number is reused as sp. For
    // example, a 16dp resource becomes a 16sp font size, so the text also follows the user's font
    // scale.
    Text(
        text = title,
        modifier = modifier
            .then(Modifier.fillMaxWidth())
            .padding(
                start = dimensionResource(id = R.dimen.zuia_horizontal_spacing_medium),
                top = dimensionResource(id = R.dimen.zuia_vertical_spacing_xlarge),
                end = dimensionResource(id = R.dimen.zuia_horizontal_spacing_medium),
            )
            .testTag("CarouselCellTitleTestTag"),
        overflow = TextOverflow.Ellipsis,
        maxLines = 4,
        color = titleColor,
        style = TextStyle.Default.copy(
            fontSize = dimensionResource(id = R.dimen.zuia_carousel_cell_title_text_size).value.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = dimensionResource(id = R.dimen.zuia_carousel_cell_title_letter_spacing).value.sp,
            lineHeight = dimensionResource(id = R.dimen.zuia_carousel_cell_title_line_height).value.sp,
        )
    )
}

/**
 * The description is drawn in titleColor, so both texts always share one color. It differs from
 * the title only in medium top padding, Normal weight and its own size resources. It also stops at
 * four lines.
 */
@Composable
private fun Description(
    description: String,
    titleColor: Color,
    modifier: Modifier = Modifier
) {
    Text(
        text = description,
        modifier = modifier
            .then(Modifier.fillMaxWidth())
            .padding(
                top = dimensionResource(id = R.dimen.zuia_vertical_spacing_medium),
                start = dimensionResource(id = R.dimen.zuia_horizontal_spacing_medium),
                end = dimensionResource(id = R.dimen.zuia_horizontal_spacing_medium),
            )
            .testTag("CarouselCellDescriptionTestTag"),
        overflow = TextOverflow.Ellipsis,
        maxLines = 4,
        color = titleColor,
        style = TextStyle.Default.copy(
            fontSize = dimensionResource(id = R.dimen.zuia_carousel_cell_description_text_size).value.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = dimensionResource(id = R.dimen.zuia_carousel_cell_description_letter_spacing).value.sp,
            lineHeight = dimensionResource(id = R.dimen.zuia_carousel_cell_description_line_height).value.sp,
        )
    )
}

/**
 * requiredSize with one value sets both width and height to that dimension whatever the parent
 * allows, so the header is a square of that size.
 */
@Composable
internal fun carouselImageModifier(
    modifier: Modifier
): Modifier {
    return modifier
        .then(Modifier.fillMaxWidth())
        .requiredSize(dimensionResource(id = R.dimen.zuia_carousel_image_height))
}

// With footer content the spacer takes the remaining space, otherwise its height is capped.
@Composable
private fun spacerSize(
    modifier: Modifier,
    footerContent: (@Composable () -> Unit)?,
    weightModifier: Modifier = Modifier
): Modifier {
    // The true branch is the case without a footer. With a footer, the caller's weight modifier is
    // used instead.
    return when (footerContent == null) {
        true -> {
            modifier.sizeIn(
                maxHeight = dimensionResource(id = R.dimen.zuia_vertical_spacing_xlarge)
            )
        }
        else -> {
            // If the default weightModifier is left in place, the spacer gets no weight and takes
            // only its content size.
            modifier.then(weightModifier)
        }
    }
}

/**
 * Shows a cell with title and description only. Without a footer, the spacer is capped instead of
 * filling the space.
 */
@PreviewThemes
@Composable
private fun CarouselCellNoImagePreview() {
    UiComposeAndroidTheme {
        CarouselCell(
            title = "Trainers (Label)",
            description = "274 products",
            cellBackgroundColor = Color.Black,
            titleColor = Color.White,
            borderColor = Color.Black.copy(alpha = floatResources(id = R.dimen.zuia_carousel_border_alpha)),
        )
    }
}

/**
 * Shows a longer description, so its wrapping and the four-line limit can be checked against the
 * title.
 */
@PreviewThemes
@Composable
private fun CarouselCellLongTextPreview() {
    UiComposeAndroidTheme {
        CarouselCell(
            title = "Pink/Papaya",
            description = "The way that they want to Do 10 Tricks Well",
            cellBackgroundColor = Color.Black,
            titleColor = Color.White,
            borderColor = Color.Black.copy(alpha = floatResources(id = R.dimen.zuia_carousel_border_alpha)),
        )
    }
}

/**
 * aspectRatio(1f) makes the cell square. With no footer and a capped spacer, Arrangement.Bottom
 * pushes the text block toward the bottom of the square.
 */
@PreviewThemes
@Composable
private fun CarouselCellTextOnlyPreview() {
    UiComposeAndroidTheme {
        CarouselCell(
            title = "Pink/Papaya",
            description = "$120",
            cellBackgroundColor = Color.Black,
            borderColor = Color.Black.copy(alpha = floatResources(id = R.dimen.zuia_carousel_border_alpha)),
            titleColor = Color.White,
            modifier = Modifier.aspectRatio(1f)
        )
    }
}

/**
 * The trailing lambda is footerContent, so the spacer takes the weight and the button goes to the
 * bottom.
 */
@PreviewThemes
@Composable
private fun CarouselCellLoadingButtonPreview() {
    UiComposeAndroidTheme {
        CarouselCell(
            title = "Pink/Papaya",
            description = "$120",
            cellBackgroundColor = Color.Black,
            titleColor = Color.White,
            borderColor = Color.Black.copy(alpha = floatResources(id = R.dimen.zuia_carousel_border_alpha)),
        ) {
            // The click handler is empty. The button appears here only to show its loading state
            // inside the cell.
            ZendeskButton(
                label = "Pay $120.00",
                backgroundColor = Color.Black,
                textColor = Color.White,
                outlineColor = Color.White,
                isLoading = true,
                imageUrl = null,
                enabled = true,
                testTag = "testTag",
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.zuia_vertical_spacing_medium))
                    .height(dimensionResource(id = R.dimen.zuia_carousel_button_height))
            ) {

            }
        }
    }
}

/**
 * The two buttons are wrapped in one Column because footerContent is a single composable slot. The
 * inner column sets its own black background.
 */
@PreviewThemes
@Composable
private fun CarouselCellMultipleButtonsPreview() {
    UiComposeAndroidTheme {
        CarouselCell(
            title = "Pink/Papaya",
            description = "$120",
            cellBackgroundColor = Color.Black,
            titleColor = Color.White,
            borderColor = Color.Black.copy(alpha = floatResources(id = R.dimen.zuia_carousel_border_alpha)),
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.background(color = Color.Black)
            ) {
                // This icon gets extra end padding and a circular white border. The second
                // button's icon does not, so the two can be compared side by side.
                ZendeskButton(
                    label = "Text Message",
                    backgroundColor = Color.Black,
                    textColor = Color.White,
                    outlineColor = Color.White,
                    isLoading = false,
                    imageUrl = null,
                    enabled = true,
                    testTag = "",
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.zuia_ic_arrow_forward_16dp),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier
                                .size(16.dp)
                                .padding(end = dimensionResource(id = R.dimen.zuia_horizontal_spacing_small))
                                .border(
                                    width = dimensionResource(
                                        id = R.dimen.zuia_carousel_form_control_border_width
                                    ),
                                    color = Color.White,
                                    shape = CircleShape
                                )
                        )
                    },
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.zuia_vertical_spacing_medium))
                        .height(dimensionResource(id = R.dimen.zuia_carousel_button_height))
                ) {

                }
                // This button passes no modifier, unlike the first, so it has no top padding or
                // fixed height from here.
                ZendeskButton(
                    label = "Text Message",
                    backgroundColor = Color.Black,
                    textColor = Color.White,
                    outlineColor = Color.White,
                    isLoading = false,
                    imageUrl = null,
                    enabled = true,
                    testTag = "",
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.zuia_ic_arrow_forward_16dp),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                ) {

                }
            }
        }
    }
}

/**
 * The header is a gray box sized by carouselImageModifier. With no footer, the spacer stays
 * capped.
 */
@PreviewThemes
@Composable
private fun CarouselCellNoButtonsPreview() {
    UiComposeAndroidTheme {
        CarouselCell(
            title = "Pink/Papaya",
            description = "$120",
            cellBackgroundColor = Color.Black,
            titleColor = Color.White,
            borderColor = Color.Black,
            headerContent = {
                Box(modifier = carouselImageModifier(Modifier).background(color = Color.Gray))
            },
        )
    }
}

/**
 * Combines a header image and a footer button, so all slots of the cell are shown together.
 */
@PreviewThemes
@Composable
private fun CarouselCellPreview() {
    UiComposeAndroidTheme {
        CarouselCell(
            title = "Pink/Papaya",
            description = "$120",
            cellBackgroundColor = Color.Black,
            titleColor = Color.White,
            borderColor = Color.Black,
            headerContent = {
                Box(modifier = carouselImageModifier(Modifier).background(color = Color.Gray))
            },
        ) {
            ZendeskButton(
                label = "Text Message",
                backgroundColor = Color.Black,
                textColor = Color.White,
                outlineColor = Color.White,
                isLoading = false,
                imageUrl = null,
                enabled = true,
                testTag = "",
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.zuia_vertical_spacing_medium))
                    .height(dimensionResource(id = R.dimen.zuia_carousel_button_height))
            ) {

            }
        }
    }
}
