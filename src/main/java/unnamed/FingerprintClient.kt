package unnamed

/**
 * The device fingerprint client the analytics holder keeps (ProFingerprintClient): asks for a
 * fingerprint request id, retrying up to retryCount times, and hands it (or null on failure) to
 * the callback.
 */
interface FingerprintClient {
    fun requestFingerprint(retryCount: Int, callback: (String?) -> Unit)
}
