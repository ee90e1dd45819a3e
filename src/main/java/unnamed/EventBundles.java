/*
 * Converts TimedEvent objects into Bundles keyed event_type and event_timestamp, and exposes the
 * lazily created ConfigHolder.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class EventBundles {
    public static final ArrayList toBundles(final ArrayList events) {
        final ArrayList<BaseBundle> bundles = new ArrayList<BaseBundle>();
        // Makes one Bundle per event, in list order, and an empty list gives an empty result. Any
        // element that is not a TimedEvent throws ClassCastException.
        for (final Object item : events) {
            final TimedEvent event = (TimedEvent) item;
            final Bundle bundle = new Bundle();
            bundle.putInt("event_type", event.eventType);
            bundle.putLong("event_timestamp", event.timestamp);
            bundles.add(bundle);
        }
        return bundles;
    }
    public static ConfigHolder getInstance() {
        return ConfigHolder.lazyInstance.getValue();
    }
}
