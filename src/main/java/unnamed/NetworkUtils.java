/*
 * Checks connectivity by walking from the context to the connectivity service, then the active
 * network and its capabilities, and answers false at the first one that is missing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Network state checks. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when the active network can reach the internet. */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        // This capability means the network should reach the internet, not that this was checked;
        // null capabilities can mean the network went away meanwhile.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
