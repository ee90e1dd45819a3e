/*
 * Turns a WebSocket text frame into FayeEvents by reading its "events" array and mapping each item
 * by its type string to one variant. Failures stay local: a bad frame yields an empty list, and a
 * bad or unknown item is dropped without affecting the other items.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import zendesk.conversationkit.android.internal.rest.model.UserMergeDataDTO
import zendesk.conversationkit.android.model.toUserMerge

/**
 * Parses Faye JSON messages from the WebSocket connection into [FayeEvent]s.
 */
internal class FayeEventParser(private val json: Json) {

    /**
     * Parses a Faye JSON message and returns a list of [FayeEvent]s.
     */
    fun parseEvents(message: String): List<FayeEvent> {
        // Any failure here, such as a frame that is not a JSON object or an events value that is
        // not an array, returns an empty list instead of throwing.
        return try {
            // A frame with no events key is treated as carrying no events.
            val eventsJson = json
                .parseToJsonElement(message).jsonObject
                .get(JSON_EVENTS) ?: return emptyList()

            // The per-item catch keeps one malformed entry from discarding the rest; for example,
            // three items where the second is not an object yield at most two events.
            eventsJson.jsonArray.mapNotNull { item: JsonElement ->
                try {
                    parseEvent(item.jsonObject)
                } catch (exception: Exception) {
                    null
                }
            }
        } catch (exception: Exception) {
            emptyList()
        }
    }

    private fun parseEvent(event: JsonObject): FayeEvent? {
        // The element is turned back into text so the typed DTO decoder can read it, and a shape
        // mismatch drops only this item.
        val wsFayeMessageDTO: WsFayeMessageDto = try {
            json.decodeFromString<WsFayeMessageDto>(event.toString())
        } catch (exception: SerializationException) {
            return null
        }

        val eventType = wsFayeMessageDTO.type
        val conversationId = wsFayeMessageDTO.conversation.id

        return when {
            // If an item has a message or activity type but no payload, it fails every branch,
            // reaches else and is dropped; "?: return null" leaves parseEvent, so an item without
            // a conversation id is also dropped.
            eventType == WsFayeMessageType.MESSAGE.value && wsFayeMessageDTO.message != null
            -> FayeEvent.MessageReceived(
                conversationId = conversationId ?: return null,
                message = wsFayeMessageDTO.message
            )
            eventType == WsFayeMessageType.ACTIVITY.value && wsFayeMessageDTO.activity != null
            -> FayeEvent.ActivityReceived(
                conversationId = conversationId ?: return null,
                activity = wsFayeMessageDTO.activity,
                conversation = wsFayeMessageDTO.conversation
            )

            eventType == WsFayeMessageType.CONVERSATION_ADDED.value
            -> FayeEvent.ConversationAdded(
                conversationId = conversationId ?: return null
            )

            eventType == WsFayeMessageType.CONVERSATION_REMOVED.value
            -> FayeEvent.ConversationRemoved(
                conversationId = conversationId ?: return null
            )

            // An update without a status is dropped, since ConversationUpdated requires one.
            eventType == WsFayeMessageType.CONVERSATION_UPDATE.value &&
                wsFayeMessageDTO.conversation.status != null
            -> FayeEvent.ConversationUpdated(
                conversationId = conversationId ?: return null,
                status = wsFayeMessageDTO.conversation.status,
                metadata = wsFayeMessageDTO.conversation.metadata
            )

            eventType == WsFayeMessageType.USER_MERGE.value
            -> {
                // Merge data is read from the raw item's "data" object rather than from the DTO,
                // and it does not use the conversation id.
                val userMergeDataDTO: UserMergeDataDTO? = try {
                    event["data"]?.jsonObject?.let {
                        json.decodeFromString<UserMergeDataDTO>(it.toString())
                    }
                } catch (exception: SerializationException) {
                    null
                }
                // A missing or undecodable "data" object yields null, so the item is filtered out.
                if (userMergeDataDTO == null) {
                    null
                } else {
                    FayeEvent.UserMergeReceived(
                        userMergeDataDTO.toUserMerge()
                    )
                }
            }

            else -> null
        }
    }

    private companion object {
        /**
         * This is the top-level key in the frame that holds the array of event items.
         */
        private const val JSON_EVENTS = "events"
    }
}
