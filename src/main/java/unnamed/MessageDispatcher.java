package unnamed;

import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Queue of the analytics client's messages (events, people updates, identity changes). Messages
 * wait in the queue until a flush hands them to the log; no analytics server is configured.
 */
public final class MessageDispatcher {
    public final Worker handler = new Worker();
    public final Worker worker = handler;

    /** Drops the properties named in config from the event's properties. */
    public static void applyConfig(JSONObject properties, Set<String> config) {
        if (config == null) {
            return;
        }
        for (String name : config) {
            properties.remove(name);
        }
    }

    public void clear() {
        handler.clear();
    }

    public void flush() {
        handler.flush();
    }

    public static final class Worker {
        private final List<Object> pending = new ArrayList<>();

        /** Queues the message's payload for the next flush. */
        public void send(Message message) {
            synchronized (pending) {
                pending.add(message.obj);
            }
            message.recycle();
        }

        /**
         * Runs a control message now: what 7 (a TokenMessage) forgets every queued message, since
         * the identity they were stamped with was reset.
         */
        public void runMessage(Message message) {
            if (message.what == 7) {
                clear();
            } else {
                send(message);
                return;
            }
            message.recycle();
        }

        void clear() {
            synchronized (pending) {
                pending.clear();
            }
        }

        void flush() {
            List<Object> batch;
            synchronized (pending) {
                batch = new ArrayList<>(pending);
                pending.clear();
            }
            Iterator<Object> it = batch.iterator();
            while (it.hasNext()) {
                android.util.Log.d("MixpanelAPI.Messages", "flushed " + it.next());
            }
        }
    }
}
