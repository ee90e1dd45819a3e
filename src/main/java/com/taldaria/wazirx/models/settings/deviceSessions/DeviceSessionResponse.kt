/*
 * Splits a session-list response into the current session and the other sessions, and keeps the
 * active API key count. Each parsed DeviceSessionInfo is tagged ACTIVE or OTHERS according to the
 * key it came from.
 */
package com.taldaria.wazirx.models.settings.deviceSessions

class DeviceSessionResponse {
    val otherSessions: MutableList<DeviceSessionInfo> = mutableListOf()
    var activeSession: DeviceSessionInfo? = null
    var activeApiKeys: Int = 0

    companion object {
        fun init(attributes: Map<String, Any>): DeviceSessionResponse? {
            val deviceSessionResponse = DeviceSessionResponse()

            (attributes["activeApiKeys"] as? Number)?.let {
                // Any Number is accepted, so 3 and 3.0 both give 3, and fractions truncate toward
                // zero.
                deviceSessionResponse.activeApiKeys = it.toInt()
            }

            (attributes["otherSessions"] as? List<*>)?.let { sessionsList ->
                for (session in sessionsList) {
                    // Entries that aren't maps, or that lack a Double id, are skipped rather than
                    // failing the whole response.
                    DeviceSessionInfo.init(
                        attributes = session as? Map<String, Any>,
                        deviceStatus = DeviceSessionInfo.CurrentDeviceState.OTHERS
                    )?.let { sessionInfo ->
                        deviceSessionResponse.otherSessions.add(sessionInfo)
                    }
                }
            }

            (attributes["currentSession"] as? Map<String, Any>)?.let {
                // A missing or unparseable currentSession leaves activeSession null, while
                // otherSessions is still filled.
                DeviceSessionInfo.init(
                    it,
                    DeviceSessionInfo.CurrentDeviceState.ACTIVE
                )?.let { sessionInfo ->
                    deviceSessionResponse.activeSession = sessionInfo
                }
            }
            return deviceSessionResponse
        }
    }
}
