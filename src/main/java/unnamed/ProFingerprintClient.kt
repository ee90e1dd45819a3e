package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.zalmeza.android.fpjs_pro.ProRegion
import com.zalmeza.android.fpjs_pro.ProConfiguration
import com.zalmeza.android.fpjs_pro_internal.ProClient
import com.zalmeza.android.fpjs_pro_internal.ProClientFactory

/**
 * The device fingerprint client (DeferredTarget kind 20's role): the fingerprint SDK's client for the AP region.
 * fetchVisitorId asks it for an identification and, while retries are left, asks again after a failure;
 * requestFingerprint hands the request id (null when every try failed) to the callback on the main thread.
 */
class ProFingerprintClient(application: Application) : FingerprintClient {

    private val client: ProClient

    init {
        val configuration = ProConfiguration(ProRegion.AP)
        val provider = ProClientFactory(application)
        client = ProClient(ProClientFactory.createCore(provider, configuration))
    }

    fun fetchVisitorId(retriesLeft: Int, listener: (String?) -> Unit) {
        client.getVisitorId(
            { response -> listener(response.requestId) },
            { if (retriesLeft > 0) fetchVisitorId(retriesLeft - 1, listener) else listener(null) }
        )
    }

    override fun requestFingerprint(retryCount: Int, callback: (String?) -> Unit) {
        val mainThread = Handler(Looper.getMainLooper())
        fetchVisitorId(retryCount) { requestId -> mainThread.post { callback(requestId) } }
    }
}
