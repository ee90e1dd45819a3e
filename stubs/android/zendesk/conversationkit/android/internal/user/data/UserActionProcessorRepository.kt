// Stand-in for the Zendesk conversation kit SDK (zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository): the user's chat session and conversation, kept in memory and synced with the chat server over REST.
package zendesk.conversationkit.android.internal.user.data

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ServerOverrideInterceptor
import zendesk.conversationkit.android.internal.exception.MessageAlreadyInConversationException
import zendesk.conversationkit.android.internal.exception.MessageContentIsBlankException
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.Participant

/** A chat server call answered with an error status. */
internal class ChatRestException(val status: Int, message: String) : IOException(message)

/**
 * The chat server's calls: POST login {jwt} -> {sessionToken, userId}; GET conversation (the user's,
 * created on first use); PATCH conversations/{id} {metadata}; GET/POST conversations/{id}/messages
 * ({text, clientId} -> the stored message). Calls after login carry the session in "X-Chat-Session".
 */
internal class UserActionProcessorRepository(
    private val baseUrl: String = BASE_URL,
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ServerOverrideInterceptor())
        .callTimeout(30, TimeUnit.SECONDS)
        .build()
) {

    companion object {
        const val BASE_URL = "https://chat.exchange.example/support-chat/"
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }

    @Volatile private var jwt: String? = null
    @Volatile private var sessionToken: String? = null
    @Volatile var myself: Participant? = null
        private set
    private val conversations = mutableMapOf<String, Conversation>()

    /** Opens a chat session with the JWT the exchange issued (a refused token throws), or without one as an anonymous user. */
    suspend fun loginUser(jwt: String?): Participant {
        val body = call("POST", "login", JSONObject().putOpt("jwt", jwt)) as JSONObject
        this.jwt = jwt
        sessionToken = body.getString("sessionToken")
        return Participant(body.getString("userId")).also { myself = it }
    }

    /** Signs in again with the last JWT after the session ended; false when nobody signed in. */
    suspend fun renewSession(): Boolean {
        loginUser(jwt ?: return false)
        return true
    }

    fun logoutUser() {
        jwt = null
        sessionToken = null
        myself = null
        synchronized(conversations) { conversations.clear() }
    }

    /** The user's conversation from the server (created there on first use), stored. */
    suspend fun getOrCreateConversation(): Conversation =
        persist(conversationOf(call("GET", "conversation", null) as JSONObject))

    suspend fun getPersistedConversation(conversationId: String): Conversation? =
        synchronized(conversations) { conversations[conversationId] }

    /** Stores [message] in the conversation as pending (not yet on the server). */
    suspend fun createPendingMessage(conversationId: String, message: Message): Message {
        if (message.text.isBlank()) throw MessageContentIsBlankException()
        val pending = message.copy(status = MessageStatus.PENDING)
        synchronized(conversations) {
            val conversation = conversations[conversationId] ?: return pending
            if (conversation.messages.any { it.id == message.id }) throw MessageAlreadyInConversationException()
            conversations[conversationId] = conversation.copy(messages = conversation.messages + pending)
        }
        return pending
    }

    suspend fun updateConversationMetadata(conversationId: String, metadata: Map<String, Any>) {
        persist(conversationOf(call("PATCH", "conversations/$conversationId", JSONObject().put("metadata", JSONObject(metadata))) as JSONObject))
    }

    /** Sends the pending message; the stored copy becomes the server's message, or is marked failed when sending fails. */
    suspend fun sendMessage(message: Message, conversationId: String): Message {
        val sent = try {
            messageOf(call("POST", "conversations/$conversationId/messages",
                JSONObject().put("text", message.text).put("clientId", message.localId)) as JSONObject)
        } catch (e: Exception) {
            replace(conversationId, message.localId, message.copy(status = MessageStatus.FAILED))
            throw e
        }
        replace(conversationId, message.localId, sent)
        return sent
    }

    /** The conversation's messages from the server, with the local ones the server does not hold yet kept after them. */
    suspend fun refreshConversation(conversationId: String): Conversation {
        val array = call("GET", "conversations/$conversationId/messages", null) as JSONArray
        val fromServer = (0 until array.length()).map { messageOf(array.getJSONObject(it)) }
        synchronized(conversations) {
            val stored = conversations[conversationId] ?: Conversation(conversationId, myself, emptyList())
            val sentIds = fromServer.map { it.localId }.toSet()
            val local = stored.messages.filter { it.status != MessageStatus.SENT && it.localId !in sentIds }
            return stored.copy(messages = fromServer + local).also { conversations[conversationId] = it }
        }
    }

    private fun replace(conversationId: String, localId: String, message: Message) {
        synchronized(conversations) {
            val conversation = conversations[conversationId] ?: return
            conversations[conversationId] = conversation.copy(
                messages = conversation.messages.map { if (it.localId == localId) message else it }
            )
        }
    }

    private fun persist(conversation: Conversation): Conversation =
        synchronized(conversations) { conversation.also { conversations[it.id] = it } }

    private fun conversationOf(json: JSONObject): Conversation {
        val messages = json.optJSONArray("messages") ?: JSONArray()
        val metadata = json.optJSONObject("metadata")
        return Conversation(
            id = json.getString("id"),
            myself = myself,
            messages = (0 until messages.length()).map { messageOf(messages.getJSONObject(it)) },
            metadata = metadata?.keys()?.asSequence()?.associateWith { metadata.get(it) } ?: emptyMap()
        )
    }

    private fun messageOf(json: JSONObject): Message {
        val type = when (json.optString("role")) {
            "user" -> AuthorType.USER
            "bot" -> AuthorType.BOT
            else -> AuthorType.AGENT
        }
        val id = json.getString("id")
        return Message(
            id = id,
            author = Author(json.getString("authorId"), type, json.optString("name").takeIf { json.has("name") && !json.isNull("name") }),
            text = json.getString("text"),
            received = json.getLong("received"),
            status = MessageStatus.SENT,
            localId = json.optString("clientId").ifEmpty { id }
        )
    }

    /** One call to the chat server, off the main thread; an error status throws [ChatRestException]. */
    private suspend fun call(method: String, path: String, body: JSONObject?): Any = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(baseUrl + path)
            .method(method, body?.toString()?.toRequestBody(JSON))
            .apply { sessionToken?.let { header("X-Chat-Session", it) } }
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw ChatRestException(response.code, JSONObject(text.ifEmpty { "{}" }).optString("message", "HTTP ${response.code}"))
            }
            if (text.trimStart().startsWith("[")) JSONArray(text) else JSONObject(text)
        }
    }
}
