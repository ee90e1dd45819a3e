/*
 * Parses a device's feature-flag payload (a map holding `deviceId` and an optional `flags` map)
 * into typed flag objects, answers whether a given feature is on, and serialises the result back
 * into the same map shape. `DeviceFlags.init` reads each sub-entry and hands it to the matching
 * nested type's `init`, and each nested type's `toAttributes` writes the same keys its `init`
 * reads. The top-level `toAttributes` nests those maps back under `flags`, so its output can be
 * fed to `init` again. Authentication and futures always have a default object, while the other
 * flags stay null until parsed.
 */
package com.taldaria.wazirx.models

import java.util.Date
import unnamed.formatDate
import unnamed.toDate

class DeviceFlags(val deviceId: String) {
    companion object {
        /**
         * Returns null only when `deviceId` is absent or not a String; a missing or non-map
         * `flags` entry still yields an instance with default flags.
         */
        fun init(attributes: Map<String, *>): DeviceFlags? {
            val deviceId = attributes["deviceId"] as? String ?: return null

            val deviceFlags = DeviceFlags(deviceId)
            val flagsMap: Map<*, *>? = attributes["flags"] as? Map<*, *>
            if (flagsMap != null) {
                (flagsMap["gstin"] as? Map<String, *>)?.let {
                    GstinStatus.init(it)?.let {
                        deviceFlags.gstinStatus = it
                    }
                }
                (flagsMap["walletVerification"] as? Map<String, *>)?.let {
                    WalletVerificationStatus.init(it)?.let {
                        deviceFlags.walletVerificationStatus = it
                    }
                }
                (flagsMap["feeModels"] as? Map<String, *>)?.let {
                    FeeModelStatus.init(it)?.let {
                        deviceFlags.feeModelStatus = it
                    }
                }
                (flagsMap["futures"] as? Map<String, *>)?.let {
                    FuturesFlag.init(it)?.let {
                        deviceFlags.futuresFlag = it
                    }
                }
                (flagsMap["authentication"] as? Map<String, *>).let {
                    AuthenticationFlag.init(it)?.let {
                        deviceFlags.authenticationFlag = it
                    }
                }
                (flagsMap["ai"] as? Map<String, *>).let {
                    AIFeatureFlag.init(it)?.let {
                        deviceFlags.aiFeatureFlag = it
                    }
                }
            }

            return deviceFlags
        }
    }

    enum class FeatureFlag(val value: String) {
        GSTIN("gstin"),
        FEE_MODEL("feeModels"),
        FUTURES("futures"),
        WALLET_VERIFICATION("walletVerification"),
        AI("ai"),
        UNKNOWN("Unknown");

        companion object {
            /**
             * Matching is exact and case-sensitive against `value`, returning null when nothing
             * matches, for example "GSTIN" gives null while "gstin" gives GSTIN.
             */
            fun find(value: String?): FeatureFlag? {
                return FeatureFlag.values().find { it.value == value }
            }
        }
    }

    enum class FeatureStatus(val value: String) {
        ENABLED("enabled"),
        DISABLED("disabled");

        companion object {
            fun find(value: String?): FeatureStatus? {
                return FeatureStatus.values().find { it.value == value }
            }
        }
    }

    /**
     * Always present on `DeviceFlags` with NATIVE as its default, so `toAttributes` always emits
     * an `authentication` entry.
     */
    class AuthenticationFlag(val mode: AuthMode) {
        fun toAttributes(): Map<String, Any> {
            return mapOf("mode" to mode.value)
        }

        enum class AuthMode(val value: String) {
            NATIVE("Native"),
            WEB("Web");

            companion object {
                fun find(value: String?): AuthMode? {
                    return values().find { it.value == value }
                }
            }
        }

        companion object {
            fun init(attributes: Map<String, *>?): AuthenticationFlag? {
                attributes ?: return null

                // A missing or unrecognised mode falls back to NATIVE, for example "web" in lower
                // case does not match "Web" and so becomes NATIVE.
                val authMode = AuthMode.find(attributes["mode"] as? String) ?: AuthMode.NATIVE
                return AuthenticationFlag(mode = authMode)
            }
        }
    }

    class GstinStatus {
        /**
         * Kept as the raw string rather than a `FeatureStatus`, so any value the payload sends
         * survives a round trip.
         */
        var value: String? = null
        fun toAttributes(): Map<String, Any> {
            val attributes = mutableMapOf<String, Any>()
            value?.let {
                attributes["value"] = it
            }
            return attributes
        }

        companion object {
            fun init(attributes: Map<String, *>?): GstinStatus? {
                attributes?.let { attributes ->
                    val gstinStatus = GstinStatus()
                    val value = attributes["value"] as? String
                    value?.let {
                        gstinStatus.value = it
                    }
                    return gstinStatus
                }
                return null
            }
        }
    }
    class WalletVerificationStatus {
        var value = ""
        var requiredForWithdraw = false
        var requiredForWithdrawFrom: Date? = null
        var warningText: String? = null

        /**
         * True only for the exact string "enabled"; the default empty string and any other text
         * count as disabled.
         */
        val isEnabled: Boolean
            get() = value == FeatureStatus.ENABLED.value

        fun toAttributes(): Map<String, Any> {
            val attributes = mutableMapOf<String, Any>()
            attributes["value"] = this.value
            attributes["requiredForWithdraw"] = this.requiredForWithdraw
            requiredForWithdrawFrom?.let {
                // Uses the same pattern that `init` parses with, so a date written here can be
                // read back by `init`.
                attributes["requiredForWithdrawFrom"] = it.formatDate("yyyy-MM-dd'T'HH:mm:ssZ")
            }
            warningText?.let {
                attributes["warningText"] = it
            }
            return attributes
        }

        companion object {
            fun init(attributes: Map<String, *>?): WalletVerificationStatus? {
                attributes ?: return null

                val walletVerificationStatus = WalletVerificationStatus()
                (attributes["value"] as? String)?.let {
                    walletVerificationStatus.value = it
                }
                (attributes["requiredForWithdraw"] as? Boolean)?.let {
                    walletVerificationStatus.requiredForWithdraw = it
                }
                (attributes["requiredForWithdrawFrom"] as? String)?.let {
                    // If the string cannot be turned into a Date the field simply stays null, and
                    // the other fields are still filled.
                    it.toDate("yyyy-MM-dd'T'HH:mm:ssZ")?.let {
                        walletVerificationStatus.requiredForWithdrawFrom = it
                    }
                }
                (attributes["warningText"] as? String)?.let {
                    walletVerificationStatus.warningText = it
                }
                return walletVerificationStatus
            }
        }
    }

    class FuturesFlag {
        /**
         * Private, so it can be set only through `init`; a default-constructed instance is
         * therefore disabled and serialises to an empty map.
         */
        private var value: String? = null
        val isEnabled: Boolean
            get() = value == FeatureStatus.ENABLED.value

        companion object {
            fun init(
                attributes: Map<String, *>?
            ): FuturesFlag? {
                attributes ?: return null
                return FuturesFlag().apply {
                    (attributes["value"] as? String)?.let {
                        this.value = it
                    }
                }
            }
        }

        fun toAttributes(): Map<String, Any> {
            val attributes = mutableMapOf<String, Any>()
            this.value?.let {
                attributes["value"] = it
            }
            return attributes
        }
    }

    class AIFeatureFlag {
        var value: String? = null

        val isEnabled: Boolean
            get() = value == FeatureStatus.ENABLED.value

        companion object {
            fun init(
                attributes: Map<String, *>?
            ): AIFeatureFlag? {
                attributes ?: return null
                return AIFeatureFlag().apply {
                    (attributes["value"] as? String)?.let {
                        this.value = it
                    }
                }
            }
        }

        fun toAttributes(): Map<String, Any> {
            val attributes = mutableMapOf<String, Any>()
            this.value?.let {
                attributes["value"] = it
            }
            return attributes
        }
    }

    class FeeModelStatus {
        /**
         * Holds the parsed enum, so an unrecognised string such as "on" leaves it null rather than
         * storing the text.
         */
        var value: FeatureStatus? = null
            private set

        fun toAttributes(): Map<String, Any> {
            var attributes = mutableMapOf<String, Any>()
            this.value?.let {
                attributes["value"] = it.value
            }
            return attributes
        }

        companion object {
            fun init(attributes: Map<String, *>?): FeeModelStatus? {
                attributes ?: return null
                val feeModelStatus = FeeModelStatus()
                FeatureStatus.find(attributes["value"] as? String)?.let {
                    feeModelStatus.value = it
                }
                return feeModelStatus
            }
        }
    }

    /**
     * True unless the value is exactly "disabled": a null `gstinStatus`, a null value or any other
     * string such as "pending" all count as enabled.
     */
    private val isGSTINFlagEnabled: Boolean
        get() = gstinStatus?.value != DeviceFlags.FeatureStatus.DISABLED.value

    /**
     * Unlike GSTIN, this defaults to off: it is true only when a status exists and parsed to
     * ENABLED.
     */
    private val isFeeModelEnabled: Boolean
        get() = feeModelStatus?.value == FeatureStatus.ENABLED

    /**
     * Each flag uses its own rule for what counts as enabled, and missing wallet-verification or
     * AI data counts as disabled.
     */
    fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean {
        return when (flag) {
            FeatureFlag.GSTIN -> isGSTINFlagEnabled
            FeatureFlag.FEE_MODEL -> isFeeModelEnabled
            // No null check is needed because `futuresFlag` always holds an object, which is
            // disabled until `init` assigns a value.
            FeatureFlag.FUTURES -> futuresFlag.isEnabled
            FeatureFlag.WALLET_VERIFICATION -> walletVerificationStatus?.isEnabled ?: false
            FeatureFlag.AI -> aiFeatureFlag?.isEnabled ?: false
            FeatureFlag.UNKNOWN -> false
        }
    }
    var gstinStatus: GstinStatus? = null
    var feeModelStatus: FeeModelStatus? = null
    var authenticationFlag = AuthenticationFlag(AuthenticationFlag.AuthMode.NATIVE)
    var futuresFlag = FuturesFlag()
    var walletVerificationStatus: WalletVerificationStatus? = null
    var aiFeatureFlag: AIFeatureFlag? = null

    /**
     * Optional flags are written only when present, while `futures` and `authentication` are
     * always written because they always have an object, even if `futures` produces an empty map.
     */
    fun toAttributes(): Map<String, Any> {
        val flags = mutableMapOf<String, Any>()
        this.gstinStatus?.let {
            flags["gstin"] = it.toAttributes()
        }
        walletVerificationStatus?.let {
            flags["walletVerification"] = it.toAttributes()
        }
        this.feeModelStatus?.let {
            flags["feeModels"] = it.toAttributes()
        }
        flags["futures"] = futuresFlag.toAttributes()
        flags["authentication"] = authenticationFlag.toAttributes()
        this.aiFeatureFlag?.let {
            flags["ai"] = it.toAttributes()
        }
        // Wraps the flags under the same `deviceId` and `flags` keys that `init` reads, so the
        // output can be parsed again.
        return mapOf("deviceId" to this.deviceId, "flags" to flags)
    }
}
