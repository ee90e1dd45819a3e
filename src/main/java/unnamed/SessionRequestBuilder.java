/*
 * Turns session items into a LogRequestPayload holding one SessionEvent per item and the session
 * configuration as JSON. Each item's log entries become key/value pairs whose values are parsed as
 * JSON objects or arrays when they look like one, and otherwise kept as primitives. An optional
 * session id is written into the config before it is serialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class SessionRequestBuilder {
    public static final int[] SEQUENCE = {1, 2, 3, 4, 5, 6, 7};

    public static LogRequestPayload buildSession(List<SessionItem> items, String sessionId, SessionConfig config) {
        ArrayList requestItems = new ArrayList<>(CollectionsKt.t((Iterable) items));
        for (SessionItem item : items) {
            String id = item.id;
            SessionMessage remoteMessage = item.remoteMessage;
            List logData = remoteMessage.logData;
            String type = item.type;
            String message = remoteMessage.message;
            boolean empty = ((Collection) logData).isEmpty();
            String errorString = null;
            ListBuilder fields;
            // An item with no log data gets null fields rather than an empty list.
            if (!empty) {
                ListBuilder builder = kotlin.collections.a.b();
                for (LogData entry : (List<LogData>) logData) {
                    String key = entry.key;
                    String raw = entry.value;
                    // Value starts as the raw string, so the catch below still has the original
                    // text when parsing throws.
                    Object value = raw;
                    JsonValue defaultValue = JsonValues.INSTANCE;
                    try {
                        // Objects and arrays are parsed as JSON, anything else becomes a primitive
                        if (kotlin.text.e.q(raw, "{", false) && kotlin.text.e.j(raw, "}", false)) {
                            value = JsonFormat.DEFAULT.parseElement(raw);
                        } else if (kotlin.text.e.q(raw, "[", false) && kotlin.text.e.j(raw, "]", false)) {
                            value = JsonFormat.DEFAULT.parseElement(raw);
                        } else {
                            value = JsonPrimitives.of(raw);
                        }
                    } catch (Throwable e) {
                        // Malformed JSON such as "{a:" followed by "}" falls back to a primitive
                        // holding the raw text instead of failing the whole request.
                        value = JsonPrimitives.of(value.toString());
                    }
                    builder.add(Entries.fromPair(new Pair<>(key, value)));
                }
                fields = kotlin.collections.a.a(builder);
            } else {
                fields = null;
            }
            String str = remoteMessage.errorString;
            // The error string is kept only when non-null and the StringsKt.H check returns false;
            // otherwise it stays null.
            if (str != null && !StringsKt.H(str)) {
                errorString = str;
            }
            LogRequestLakeField field = new LogRequestLakeField(message, fields, errorString);
            requestItems.add(new SessionEvent(id, type, field));
        }
        SessionJson json;
        if (sessionId == null) {
            json = config.toJsonObject();
        } else {
            // This writes into the caller's config object, so the session id persists on it after
            // this call returns.
            config.put("session-id", sessionId);
            json = config.toJsonObject();
        }
        return new LogRequestPayload(requestItems, json);
    }
}
