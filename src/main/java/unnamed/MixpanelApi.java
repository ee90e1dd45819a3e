package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The product-analytics client: events and people updates are stamped with the token, the
 * distinct id and the super properties, and handed to the message dispatcher, which queues them
 * until a flush.
 */
public final class MixpanelApi {
    public final Context context;
    public final String token;
    public final MixpanelStorage identity;
    public final TrackingConfig config;
    public final MessageDispatcher dispatcher;
    public final People people;
    public final Session session;
    public final Metadata metadata = new Metadata();
    /** Properties sent with every event and people update. */
    public final JSONObject superProperties = new JSONObject();
    /** Property names that are never sent (see MessageDispatcher.applyConfig). */
    public final java.util.Set<String> propertyConfig = new java.util.HashSet<>();
    public final boolean trackAutomaticEvents;
    public final AtomicBoolean isForeground = new AtomicBoolean(false);
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public final AtomicBoolean identified = new AtomicBoolean(false);
    private volatile boolean optedOut;

    public MixpanelApi(Context context, String token, MixpanelStorage identity, TrackingConfig config, boolean trackAutomaticEvents) {
        this.context = context;
        this.token = token;
        this.identity = identity;
        this.config = config;
        this.trackAutomaticEvents = trackAutomaticEvents;
        this.dispatcher = new MessageDispatcher();
        this.people = new People(this);
        this.session = new Session();
    }

    /** True once the user opted out of tracking; nothing is queued then. */
    public boolean isDisabled() {
        return optedOut;
    }

    public boolean isTrackingDisabled() {
        return optedOut;
    }

    public void setOptedOut(boolean optedOut) {
        this.optedOut = optedOut;
    }

    public String getDeviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : identity.getDistinctId();
    }

    public MessageDispatcher getMessages() {
        return dispatcher;
    }

    /** An event with no properties of its own. */
    public void track(String eventName) {
        track(eventName, null, false);
    }

    public void track(String eventName, JSONObject properties) {
        track(eventName, properties, false);
    }

    /** Queues one event with the super properties, the caller's properties and the ids. */
    public void track(String eventName, JSONObject properties, boolean automatic) {
        if (optedOut || (automatic && !trackAutomaticEvents)) {
            return;
        }
        try {
            JSONObject props = new JSONObject(superProperties.toString());
            if (properties != null) {
                java.util.Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    props.put(key, properties.get(key));
                }
            }
            MessageDispatcher.applyConfig(props, propertyConfig);
            props.put("token", token);
            props.put("time", System.currentTimeMillis());
            props.put("distinct_id", identity.getDistinctId());
            props.put("$mp_metadata", metadata.build(true));
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", props);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = event;
            dispatcher.handler.send(message);
        } catch (JSONException e) {
            LogUtil.error("MixpanelAPI.API", "Exception tracking event " + eventName, e);
        }
    }

    /** Binds later events to distinctId; with usePeople, people updates are bound to it too. */
    public void identify(String distinctId, boolean usePeople) {
        if (optedOut || distinctId == null) {
            return;
        }
        synchronized (identity) {
            identity.storeDistinctId(distinctId);
        }
        identified.set(usePeople);
    }

    /** Forgets the super properties and the queued messages. */
    public void clearState() {
        synchronized (superProperties) {
            java.util.Iterator<String> keys = superProperties.keys();
            java.util.List<String> names = new java.util.ArrayList<>();
            while (keys.hasNext()) {
                names.add(keys.next());
            }
            for (String name : names) {
                superProperties.remove(name);
            }
        }
        dispatcher.clear();
    }

    /** Hands every queued message on, oldest first. */
    public void flush() {
        if (!optedOut) {
            dispatcher.flush();
        }
    }

    /** Queues a people update unless tracking is disabled. */
    public static void recordPeopleMessage(MixpanelApi api, JSONObject payload) {
        if (api.optedOut) {
            return;
        }
        Message message = Message.obtain();
        message.what = 2;
        message.obj = payload;
        api.dispatcher.handler.send(message);
    }

    /** Updates of the user's people profile. */
    public static final class People {
        public final MixpanelApi api;

        public People(MixpanelApi api) {
            this.api = api;
        }

        private JSONObject payload(String action, Object value) throws JSONException {
            JSONObject payload = new JSONObject();
            payload.put(action, value);
            payload.put("$token", api.token);
            payload.put("$time", System.currentTimeMillis());
            payload.put("$distinct_id", api.identity.getDistinctId());
            payload.put("$mp_metadata", api.metadata.build(false));
            return payload;
        }

        public void setProperty(Object value, String name) {
            try {
                recordPeopleMessage(api, payload("$set", new JSONObject().put(name, value)));
            } catch (JSONException e) {
                LogUtil.error("MixpanelAPI.API", "set", e);
            }
        }

        public void increment(String name, double amount) {
            try {
                recordPeopleMessage(api, payload("$add", new JSONObject().put(name, amount)));
            } catch (JSONException e) {
                LogUtil.error("MixpanelAPI.API", "Exception incrementing properties", e);
            }
        }

        /** Binds people updates to distinctId, which must be the client's distinct id. */
        public void identify(String distinctId) {
            synchronized (api.identity) {
                api.identity.storeDistinctId(distinctId);
            }
            api.identified.set(true);
        }
    }

    /** The main-thread handler on which session work runs. */
    public static final class Session {
        public final Handler handler = new Handler(Looper.getMainLooper());
    }

    /** Per-client counters sent with each event ($mp_metadata). */
    public static final class Metadata {
        private final String sessionId = Long.toHexString(new java.util.Random().nextLong());
        private long eventCount;
        private long peopleCount;

        public synchronized JSONObject build(boolean isEvent) {
            JSONObject metadata = new JSONObject();
            try {
                metadata.put("$mp_event_id", UUID.randomUUID().toString());
                metadata.put("$mp_session_id", sessionId);
                metadata.put("$mp_session_seq_id", isEvent ? eventCount++ : peopleCount++);
                metadata.put("$mp_session_start_sec", SessionLifecycleTracker.sessionStartTime / 1000L);
            } catch (JSONException e) {
                LogUtil.error("MixpanelAPI.MessageMeta", "Cannot create session metadata JSON object", e);
            }
            return metadata;
        }
    }
}
