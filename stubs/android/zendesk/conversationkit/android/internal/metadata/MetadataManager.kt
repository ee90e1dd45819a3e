// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.internal.metadata.MetadataManager): the conversation fields the app sets, sent with the next message.
package zendesk.conversationkit.android.internal.metadata

/** Holds the conversation fields to send ([fields]; the app sets none, so none are sent). */
internal class MetadataManager(private val fields: Map<String, Any> = emptyMap()) {

    /** Whether the conversation's stored metadata differs from the fields to send. */
    fun shouldUpdateMetadata(metadata: Map<String, Any>?): Boolean =
        fields.isNotEmpty() && fields != (metadata ?: emptyMap<String, Any>())

    suspend fun getMetadata(): Map<String, Any> = fields
}
