/*
 * Tracks the listeners registered for one named request and delivers results to them. register
 * records each listener under a generated id and remembers it as the last entry. dispatchResult
 * sends the data as a string to every listener, calling onError when the shared state is FAILED
 * and onResult otherwise.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

public final class RequestTracker {
    /**
     * Created on the first register. Iterating a CopyOnWriteArrayList walks a snapshot, so
     * registering during dispatch does not disturb the loop.
     */
    public CopyOnWriteArrayList entries;
    public RequestEntry2 lastEntry;
    public final String name;
    public volatile SubscriptionState state;
    public final RequestConfig config;
    public final long timeoutMillis;
    public boolean useCache;

    public RequestTracker(String str, RequestConfig config, long j) {
        this.name = str;
        this.config = config;
        this.timeoutMillis = j;
        this.state = SubscriptionState.INITIAL;
    }

    /**
     * With no registrations yet the list is null and nothing is sent. A null result is delivered
     * as the text "null".
     */
    public final void dispatchResult(Object data) throws JSONException {
        CopyOnWriteArrayList entries = this.entries;
        if (entries != null && entries.size() > 0) {
            Iterator iterator = entries.iterator();
            iterator.getClass();
            while (iterator.hasNext()) {
                RequestEntry2 requestEntry2 = (RequestEntry2) iterator.next();
                // state is read again for each listener, so a change to FAILED during dispatch
                // switches the remaining listeners to onError.
                if (this.state != SubscriptionState.FAILED) {
                    requestEntry2.listener.onResult(String.valueOf(data));
                } else {
                    requestEntry2.listener.onError(String.valueOf(data));
                }
            }
        }
    }

    /**
     * The useCache argument replaces the tracker-wide flag on every call, so the latest
     * registration decides it. The returned id identifies this entry.
     */
    public final String register(ResultListener listener, boolean useCache) {
        this.useCache = useCache;
        String id = StringUtils2.generateId();
        RequestEntry2 entry = new RequestEntry2();
        entry.id = id;
        entry.listener = listener;
        if (this.entries == null) {
            this.entries = new CopyOnWriteArrayList<>();
        }
        CopyOnWriteArrayList copyOnWriteArrayList = this.entries;
        if (copyOnWriteArrayList != null) {
            copyOnWriteArrayList.add(entry);
        }
        this.lastEntry = entry;
        return id;
    }
}
