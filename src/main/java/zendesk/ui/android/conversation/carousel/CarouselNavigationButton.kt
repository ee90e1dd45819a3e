/*
 * Composable that draws a carousel navigation button, passing the click callback, the two colours
 * and an elevation to rl4.a, which hosts a vector image. The button's size, outer spacing,
 * elevation and icon size all come from dimension resources, so changing the look means changing
 * those resources rather than this code. The test tag goes on the icon's modifier, not on the
 * button's, so UI tests find the icon node and not the clickable container.
 */
package zendesk.ui.android.conversation.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import unnamed.a84
import unnamed.afe
import unnamed.bmd
import unnamed.cga
import unnamed.VectorImage
import unnamed.fl4
import unnamed.h9e
import unnamed.q8b
import unnamed.rl4
import unnamed.sy7
import unnamed.uv5
import unnamed.vy7
import zendesk.ui.android.R

/**
 * The caller's modifier comes first in the chain, and bmd, the spacing and the button size are
 * appended after it.
 */
@Composable
internal fun CarouselNavigationButton(
    backgroundColor: Color,
    contentColor: Color,
    style: VectorImage,
    contentDescription: String,
    testTag: String,
    onClick: () -> Unit,
    modifier: vy7 = sy7.a
): Unit = rl4.a(
    onClick = onClick,
    modifier = q8b.g(
        h9e.m(
            modifier.then(bmd()),
            dimensionResource(id = R.dimen.zuia_horizontal_spacing_xsmall)
        ),
        dimensionResource(id = R.dimen.zuia_carousel_next_prev_size)
    ),
    shape = cga.a,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    elevation = fl4(
        dimensionResource(id = R.dimen.zuia_carousel_next_prev_elevation),
        a84.c,
        a84.a,
        a84.b
    ),
    content = {
        uv5.a(
            style = style,
            contentDescription = contentDescription,
            modifier = q8b.g(
                afe.a(sy7.a, testTag),
                dimensionResource(id = R.dimen.zuia_carousel_next_prev_icon_size)
            )
        )
    }
)
