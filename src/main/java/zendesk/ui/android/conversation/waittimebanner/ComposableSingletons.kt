/*
 * Renders wait-time banners for the Compose preview pane. Each function wraps its banners in
 * PreviewSurface and a spaced Column, and passes WaitTimeBanner a type, seven colors, a collapsed
 * state and an expand callback that ignores its argument. Since isExpanded is fixed at false and
 * the callback does nothing, the previews always show the collapsed layout and never react to
 * expand requests. The previews differ only in the banner types they pass and in where they read
 * colors from.
 */
package zendesk.ui.android.conversation.waittimebanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Shows the Cleared type alone, reading colors from LocalColorScheme.current rather than
 * ZendeskTheme.colors, so it uses whatever scheme that composition local provides when the preview
 * renders.
 */
@Composable
@Preview
public fun bannerPreview() {
    PreviewSurface {
        // With one child, the 20dp spacing adds no visible gap here; it only matters if more
        // banners are added to this Column.
        Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
            // Cleared is passed as a plain object with no arguments, while the Queued previews
            // carry wait-time and queue data.
            WaitTimeBanner(
                type = WaitTimeBannerType.Cleared,
                containerColor = LocalColorScheme.current.surface,
                contentColor = LocalColorScheme.current.surface,
                iconColor = ColorValues.iconColor,
                borderColor = LocalColorScheme.current.surface,
                accentColor = LocalColorScheme.current.surface,
                dividerColor = LocalColorScheme.current.divider,
                isExpanded = false,
                onExpandedChange = { _ -> },
            )
        }
    }
}

/**
 * Stacks four banners so Assigned can be compared with three Queued variants. The first Queued
 * variant has an interval and isEstimatedResponseTimeDisplayed set to false. The second has the
 * same interval, with the flag set to true and queue counts of 50 of 50. The third has hasWaitTime
 * false, a default ResponseTime of 0 and 0, and queue counts of 11 of 11.
 */
@Composable
@Preview
public fun defaultPreview() {
    PreviewSurface {
        // With four children, spacedBy(20.dp) inserts three gaps, adding 60dp of vertical space
        // between the banners.
        Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
            // Assigned
            WaitTimeBanner(
                type = WaitTimeBannerType.Assigned,
                containerColor = ZendeskTheme.colors.surface,
                contentColor = ZendeskTheme.colors.surface,
                iconColor = ColorValues.iconColor,
                borderColor = ZendeskTheme.colors.surface,
                accentColor = ZendeskTheme.colors.surface,
                dividerColor = ZendeskTheme.colors.divider,
                isExpanded = false,
                onExpandedChange = { _ -> },
            )

            // Queued with interval response time
            WaitTimeBanner(
                type = WaitTimeBannerType.Queued(
                    hasWaitTime = true,
                    responseTime = ResponseTime(
                        lower = 1800000004532567453L,
                        upper = 9000000674532536754L,
                    ),
                    isEstimatedResponseTimeDisplayed = false,
                ),
                containerColor = ZendeskTheme.colors.surface,
                contentColor = ZendeskTheme.colors.surface,
                iconColor = ColorValues.iconColor,
                borderColor = ZendeskTheme.colors.surface,
                accentColor = ZendeskTheme.colors.surface,
                dividerColor = ZendeskTheme.colors.divider,
                isExpanded = false,
                onExpandedChange = { _ -> },
            )

            // Queued with estimated response time displayed
            WaitTimeBanner(
                type = WaitTimeBannerType.Queued(
                    hasWaitTime = true,
                    responseTime = ResponseTime(
                        lower = 1800000004532567453L,
                        upper = 9000000674532536754L,
                    ),
                    isEstimatedResponseTimeDisplayed = true,
                    currentQueue = 50,
                    totalQueue = 50,
                ),
                containerColor = ZendeskTheme.colors.surface,
                contentColor = ZendeskTheme.colors.surface,
                iconColor = ColorValues.iconColor,
                borderColor = ZendeskTheme.colors.surface,
                accentColor = ZendeskTheme.colors.surface,
                dividerColor = ZendeskTheme.colors.divider,
                isExpanded = false,
                onExpandedChange = { _ -> },
            )

            // Queued with default response time
            WaitTimeBanner(
                type = WaitTimeBannerType.Queued(
                    hasWaitTime = false,
                    responseTime = ResponseTime(),
                    isEstimatedResponseTimeDisplayed = true,
                    currentQueue = 11,
                    totalQueue = 11,
                ),
                containerColor = ZendeskTheme.colors.surface,
                contentColor = ZendeskTheme.colors.surface,
                iconColor = ColorValues.iconColor,
                borderColor = ZendeskTheme.colors.surface,
                accentColor = ZendeskTheme.colors.surface,
                dividerColor = ZendeskTheme.colors.divider,
                isExpanded = false,
                onExpandedChange = { _ -> },
            )
        }
    }
}
