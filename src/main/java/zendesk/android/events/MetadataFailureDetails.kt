package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Represents the details of a metadata sync failure.
 * This class is used to track failures when synchronizing metadata with Zendesk.
 */
public data class MetadataFailureDetails @InternalZendeskApi constructor(
    /**
     * The unique identifier of the conversation where the metadata sync failure occurred, if any.
     * If null, the failure did not occur in any particular conversation.
     */
    val conversationId: String?,

    /**
     * The reason for the metadata sync failure.
     */
    val reason: String,
)
