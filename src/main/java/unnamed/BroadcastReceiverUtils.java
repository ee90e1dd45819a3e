/*
 * Asks the package manager whether any broadcast receiver matches a given intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class BroadcastReceiverUtils {
    public static boolean hasReceivers(Context context, Intent intent) {
        List<ResolveInfo> queryBroadcastReceivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // A null list and an empty list both give false.
        return queryBroadcastReceivers != null && queryBroadcastReceivers.size() > 0;
    }
}
