package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * This construct represents the data returned on a proactive message displayed event.
 *
 * Parameters:
 * @param proactiveMessageId ID of the proactive campaign message.
 * @param campaignId ID of the proactive campaign.
 */
public data class ProactiveMessageDisplayedDetails @InternalZendeskApi constructor(
    public val proactiveMessageId: Int,
    public val campaignId: String
)
