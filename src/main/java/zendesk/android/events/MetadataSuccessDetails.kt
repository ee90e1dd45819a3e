package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents the details of a successful metadata sync.
 * This class is used to track successful synchronization of metadata with Zendesk.
 */
public data class MetadataSuccessDetails @InternalZendeskApi constructor(
    /**
     * The unique identifier of the conversation where the metadata sync was successful, if any.
     */
    val conversationId: String?,
)
