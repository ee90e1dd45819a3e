/*
 * Action that asks for a device fingerprint. retryCount goes out through toAttributes, comes back
 * through init, and is then handed by GetFingerprintHandler to the fingerprint client.
 */
package com.taldaria.wazirx.models.action

class GetFingerprintAction : BaseAction<GetFingerprintResponse>() {

    var retryCount: Int = 3

    init {
        type = ActionType.GET_FINGERPRINT
    }

    override fun getActionHandlerClass(): Class<*>? = GetFingerprintHandler::class.java

    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutableMap().also {
            it["retryCount"] = retryCount
        }
    }

    companion object {
        fun init(attributes: Map<String, Any?>): GetFingerprintAction? {
            return (init(GetFingerprintAction(), attributes) as? GetFingerprintAction)?.also { action ->
                (attributes["retryCount"] as? Number)?.let {
                    action.retryCount = it.toInt()
                }
            }
        }
    }
}
