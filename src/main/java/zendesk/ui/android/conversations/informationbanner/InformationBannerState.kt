/*
 * Holds the banner's text and ARGB text color; a color of 0 counts as unset.
 */
package zendesk.ui.android.conversations.informationbanner

import android.graphics.Color

public data class InformationBannerState(
    val text: String = "",
    internal val textColor: Int = Color.TRANSPARENT
)
