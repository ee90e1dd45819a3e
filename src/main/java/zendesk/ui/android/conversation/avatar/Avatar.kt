/*
 * Shows a remote avatar image at a fixed size, clipped to a shape, with an optional background
 * fill and a test tag for UI tests. Avatar builds one modifier chain and hands loading to Image,
 * which gets a loading painter and a placeholder resource id. AvatarPreview stacks three avatars
 * in a centred column with spacers between them.
 */
package zendesk.ui.android.conversation.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import zendesk.ui.android.R
import zendesk.ui.android.common.image.Image

/**
 * Shows the image at url clipped to shape; Image shows loadingRes while it loads and placeholderRes
 * when there is no image.
 */
@Composable
internal fun Avatar(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholderRes: Int = R.drawable.zuia_avatar_default,
    loadingRes: Int = R.drawable.zuia_skeleton_loader_inbound,
    backgroundColor: Color? = null,
    shape: Shape = RoundedCornerShape(dimensionResource(R.dimen.zuia_avatar_rounded_corner_size)),
    size: Dp = dimensionResource(R.dimen.zuia_avatar_image_size),
    isCircle: Boolean = true,
) {
    // The caller's modifier comes first in the chain, so any size it sets bounds the later
    // size(size). Clipping before background keeps the fill inside the shape. When backgroundColor
    // is null, the empty Modifier leaves the chain unchanged.
    Image(
        model = url,
        modifier = modifier
            .size(size)
            .clip(shape)
            .then(backgroundColor?.let { Modifier.background(it) } ?: Modifier)
            .testTag("AvatarTestTag"),
        contentDescription = contentDescription,
        placeholderResId = placeholderRes,
        placeholder = painterResource(loadingRes),
    )
}

/**
 * Preview of the Avatar composable
 */
@Composable
fun AvatarPreview() {
    // Fills the preview area with large padding and centres each avatar horizontally.
    Column(
        modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.zuia_spacing_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Leaves shape and size at their resource defaults.
        Avatar(
            url = "https://static.example/web_widget/latest/default_avatar.png",
            contentDescription = "Answer Bot agent avatar",
        )
        // The spacer has no size of its own, so padding on all sides makes a gap twice the xsmall
        // dimension.
        Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen.zuia_spacing_xsmall)))
        // Sets the same size as the default, but through the caller's modifier.
        Avatar(
            url = "https://www.gravatar.com/avatar/00000000000000000000000000000000.png?s=200&d=mm",
            contentDescription = "Agent avatar",
            modifier = Modifier.size(dimensionResource(R.dimen.zuia_avatar_image_size)),
        )
        // Makes a gap twice the small dimension.
        Spacer(modifier = Modifier.padding(dimensionResource(id = R.dimen.zuia_spacing_small)))
        // Uses an empty url at the conversation cell avatar size.
        Avatar(
            url = "",
            contentDescription = "Agent avatar",
            modifier = Modifier.size(dimensionResource(R.dimen.zuia_conversation_cell_avatar_image_size)),
        )
    }
}
