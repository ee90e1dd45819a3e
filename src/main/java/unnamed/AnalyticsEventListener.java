/*
 * Callback for one analytics event, given its source, name, Bundle extras and a long time.
 */
package unnamed;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onEvent(String source, String name, Bundle extras, long time);
}
