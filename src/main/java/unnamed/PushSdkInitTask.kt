package unnamed

import android.content.Context

/** Finishes the push SDK's initialisation with the app id (run off the main thread). */
class PushSdkInitTask(
    private val sdk: PushSdkImpl,
    private val context: Context,
    private val appId: String,
    private val externalId: String?
) : Runnable {
    override fun run() {
        sdk.initWithAppId(context, appId, externalId)
    }
}
