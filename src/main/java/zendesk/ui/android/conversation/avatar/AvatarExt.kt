/*
 * Maps AvatarMask to a Compose Shape: CIRCLE gives CircleShape, and any other value gives rounded
 * corners using the dimension resource converted to pixels.
 */
package zendesk.ui.android.conversation.avatar

import android.content.Context
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import zendesk.ui.android.R

internal fun AvatarMask.toShape(context: Context): Shape = when (this) {
    AvatarMask.CIRCLE -> CircleShape
    else -> RoundedCornerShape(
        context.resources.getDimension(R.dimen.zuia_avatar_rounded_corner_size),
    )
}
