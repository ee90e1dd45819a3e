package unnamed

import android.content.Context

/**
 * Where the network animation cache lives: the context whose cache directory holds the
 * "lottie_network_cache" folder that ModeDispatcher.getCacheDirectory makes.
 */
class NetworkCacheContext(@JvmField val context: Context)
