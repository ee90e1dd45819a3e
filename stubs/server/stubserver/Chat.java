// Local exchange server (stubs/server): the support chat calls (the chat SDK's stand-in talks to them): login with the chat JWT the exchange handed out, the user's conversation (created on first use), its metadata, and its messages (list, send); state kept in the Store.
package stubserver;

import static stubserver.ApiDispatcher.error;
import static stubserver.ApiDispatcher.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A chat session is opened by POST /support-chat/login {jwt}: the JWT must be one the exchange issued
 * (/api/v2/zendesk/jwt/mobile); the answer's sessionToken goes in the "X-Chat-Session" header of the
 * other calls. A user has one conversation: {id, metadata, messages [{id, authorId, role, name, text,
 * received, clientId}]}.
 */
final class Chat {

    private static final String PREFIX = "/support-chat/";
    private static final Gson GSON = new Gson();

    private final Store store;

    Chat(Store store) {
        this.store = store;
    }

    MockResponse route(String path, String method, RecordedRequest request, HttpUrl url) {
        if (!path.startsWith(PREFIX)) return null;
        String rest = path.substring(PREFIX.length());
        if (rest.equals("login")) return "POST".equals(method) ? login(request)
                : error(405, 1405, "Method not allowed", "login takes POST");
        String userSn;
        synchronized (store) {
            userSn = store.supportChatSessions.get(request.getHeader("X-Chat-Session"));
        }
        if (userSn == null) return error(401, 6001, "Not signed in", "Unknown chat session");
        if (rest.equals("conversation")) return json(200, store.supportChat(userSn));
        String[] parts = rest.split("/");
        if (parts.length < 2 || !parts[0].equals("conversations")) {
            return error(404, 1404, "Not found", method + " " + path + " is not served here");
        }
        Map<String, Object> conversation = store.supportChat(userSn);
        if (!parts[1].equals(conversation.get("id"))) return error(404, 6004, "Not found", "No such conversation");
        if (parts.length == 2) {
            return "PATCH".equals(method) ? updateMetadata(request, conversation)
                    : error(405, 1405, "Method not allowed", "a conversation takes PATCH");
        }
        if (parts.length == 3 && parts[2].equals("messages")) {
            return "POST".equals(method) ? send(request, userSn) : json(200, conversation.get("messages"));
        }
        return error(404, 1404, "Not found", method + " " + path + " is not served here");
    }

    /**
     * Opens a chat session for a JWT the exchange issued ({sessionToken, userId}); any other token is refused. Without a
     * JWT the session is a new anonymous chat user's (a visitor who is not signed in to the exchange).
     */
    private MockResponse login(RecordedRequest request) {
        Object jwt = body(request).get("jwt");
        synchronized (store) {
            String userSn = jwt == null ? "anon-" + store.token(8) : store.supportChatTokens.get(jwt.toString());
            if (userSn == null) return error(401, 6000, "Not signed in", "Unknown chat token");
            String session = "cs." + store.token(24);
            store.supportChatSessions.put(session, userSn);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("sessionToken", session);
            out.put("userId", userSn);
            return json(200, out);
        }
    }

    /** Stores the user's message ({text, clientId}); a blank text is refused. */
    private MockResponse send(RecordedRequest request, String userSn) {
        Map<String, Object> body = body(request);
        Object text = body.get("text");
        if (text == null || text.toString().trim().isEmpty()) return error(422, 6002, "Empty message", "A message needs text");
        Object clientId = body.get("clientId");
        return json(201, store.addSupportChatMessage(userSn, "user", null, text.toString(), clientId == null ? null : clientId.toString()));
    }

    /** Replaces the conversation's metadata ({metadata {...}}). */
    @SuppressWarnings("unchecked")
    private MockResponse updateMetadata(RecordedRequest request, Map<String, Object> conversation) {
        Object metadata = body(request).get("metadata");
        if (!(metadata instanceof Map)) return error(422, 6003, "No metadata", "metadata must be an object");
        synchronized (store) {
            conversation.put("metadata", new LinkedHashMap<>((Map<String, Object>) metadata));
        }
        return json(200, conversation);
    }

    private static Map<String, Object> body(RecordedRequest request) {
        try {
            Map<String, Object> map = GSON.fromJson(request.getBody().clone().readUtf8(), new TypeToken<Map<String, Object>>() { }.getType());
            return map == null ? new LinkedHashMap<>() : map;
        } catch (JsonSyntaxException e) {
            return new LinkedHashMap<>();
        }
    }
}
