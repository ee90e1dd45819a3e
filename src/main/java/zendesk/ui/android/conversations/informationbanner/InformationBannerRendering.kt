/*
 * Holds the state that InformationBannerView renders; it defaults to an empty banner.
 */
package zendesk.ui.android.conversations.informationbanner

public class InformationBannerRendering(
    public val state: InformationBannerState = InformationBannerState()
)
