// Stand-in for the Zendesk messaging SDK (zendesk.messaging.android.Messaging): the conversation screen entry point. The stand-in has no conversation screen to open.
package zendesk.messaging.android;

import android.content.Context;
import android.util.Log;

public final class Messaging {
    /** Opens the support conversation; the stand-in only records the request. */
    public void showMessaging(Context context) {
        Log.i("Messaging", "support conversation requested");
    }
}
