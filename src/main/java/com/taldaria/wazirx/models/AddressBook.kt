/*
 * Models an address-book entry for a currency address on a blockchain network. init builds an
 * entry from a loosely typed attribute map, and toAttributes writes the same keys back so an entry
 * can round-trip. The required fields are constructor values, while provider, verification status
 * and rejection reasons are mutable and filled after construction. The status helpers map
 * verificationStatus to display strings looked up through WazirApp.getString, giving an empty
 * string for states with nothing to show.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import unnamed.GsonUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddressBook(
    val id: Int, val currency: String, val name: String, val address: String, val memo: String?,
    val isUniversal: Boolean = false,
    var network: BlockchainNetwork.Network
) : Serializable {

    /**
     * Provider kinds matched by their value string; EXCHANGE is the only constant defined.
     */
    enum class ProviderType(val value: String) {
        EXCHANGE(value = "Exchange");

        companion object {
            /**
             * Case-sensitive linear search over the constants by value; any string without an
             * exact match, such as "exchange", gives null.
             */
            fun find(valueStr: String): ProviderType? {
                for (elem in values()) {
                    if (elem.value == valueStr) {
                        return elem
                    }
                }
                return null
            }
        }
    }

    /**
     * value is the wire string; UNKNOWN is the fallback when no status is supplied or recognised.
     */
    enum class VerificationStatus(val value: String) {
        UNKNOWN("unknown"),
        @SerializedName("unverified")
        UNVERIFIED("unverified"),
        @SerializedName("verifying")
        VERIFYING("verifying"),
        @SerializedName("verified")
        VERIFIED("verified"),
        @SerializedName("rejected")
        REJECTED("rejected");

        companion object {
            /**
             * Same exact-match lookup as ProviderType.find; init treats a null result as keeping
             * the current status.
             */
            fun find(valueStr: String): VerificationStatus? {
                for (elem in values()) {
                    if (elem.value == valueStr) {
                        return elem
                    }
                }
                return null
            }
        }
    }

    @Transient
    var provider: WalletProvider? = null

    var verificationStatus: VerificationStatus = VerificationStatus.UNKNOWN

    var rejectionReason = emptyList<String>()

    companion object {
        // Returns null when id, currency, name, address or networkObj is missing, has the wrong
        // type, or the network map cannot be parsed.
        fun init(attributes: Map<String, Any>): AddressBook? {
            // Any Number is accepted and truncated, so a parsed 12.0 becomes 12.
            val id = (attributes["id"] as? Number)?.toInt() ?: return null
            val currency = attributes["currency"] as? String ?: return null
            val name = attributes["name"] as? String ?: return null
            val address = attributes["address"] as? String ?: return null
            val memo = attributes["memo"] as? String
            val isUniversal = (attributes["isUniversal"] as? Boolean) ?: false
            val network =
                (attributes["networkObj"] as? Map<String, Any>)?.let (BlockchainNetwork.Network.Companion::init)
                    ?: return null
            return AddressBook(id, currency, name, address, memo, isUniversal, network).apply {
                (attributes["provider"] as? Map<String?, Any>)?.let {
                    provider = WalletProvider.init(it)
                }
                (attributes["verificationStatus"] as? String)?.let {
                    // An unrecognised string such as "pending" keeps the UNKNOWN default rather
                    // than failing the parse.
                    verificationStatus = VerificationStatus.find(it) ?: verificationStatus
                }
                (attributes["rejectionReason"] as? List<String>)?.let {
                    rejectionReason = it
                }
            }
        }
    }

    fun isVerified() = verificationStatus == VerificationStatus.VERIFIED

    fun isVerifying() = verificationStatus == VerificationStatus.VERIFYING

    /**
     * VERIFIED and UNKNOWN have no action and give an empty string.
     */
    fun statusActionTitle(): String {
        return when (verificationStatus) {
            VerificationStatus.UNVERIFIED -> WazirApp.getString(R.string.verify_address)
            VerificationStatus.VERIFYING -> WazirApp.getString(R.string.address_verifying_action)
            VerificationStatus.REJECTED -> WazirApp.getString(R.string.address_rejected_action)
            else -> ""
        }
    }

    /**
     * UNVERIFIED and UNKNOWN have no icon and give an empty string.
     */
    fun statusIcon(): String {
        return when (verificationStatus) {
            VerificationStatus.VERIFYING -> WazirApp.getString(R.string.icon_horn)
            VerificationStatus.VERIFIED -> WazirApp.getString(R.string.icon_done_circle)
            VerificationStatus.REJECTED -> WazirApp.getString(R.string.icon_warning_outline)
            else -> ""
        }
    }

    /**
     * For REJECTED the reasons are joined one per line, so ["blurry", "wrong address"] shows as
     * two lines; an empty list gives an empty string.
     */
    fun statusMessage(): CharSequence {
        return when (verificationStatus) {
            VerificationStatus.VERIFYING -> WazirApp.getString(R.string.address_verifying_message)
            VerificationStatus.VERIFIED -> WazirApp.getString(R.string.address_verified_message)
            VerificationStatus.REJECTED -> rejectionReason.joinToString("\n")
            else -> ""
        }
    }

    /**
     * UNVERIFIED uses a fixed literal while the other titled states use string resources; UNKNOWN
     * gives an empty string.
     */
    fun statusTitle(): String {
        return when (verificationStatus) {
            VerificationStatus.UNVERIFIED -> "Unverified"
            VerificationStatus.VERIFYING -> WazirApp.getString(R.string.address_verifying_status)
            VerificationStatus.VERIFIED -> WazirApp.getString(R.string.address_verified_title)
            VerificationStatus.REJECTED -> WazirApp.getString(R.string.address_rejected_title)
            else -> ""
        }
    }

    /**
     * Only the provider is checked: it is null when the map had no provider object or after Java
     * deserialization.
     */
    fun hasMissingInfo(): Boolean {
        return provider == null
    }

    /**
     * verificationStatus is written as its value string so that find maps it back.
     */
    fun toAttributes(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("id", id)
        put("currency", currency)
        put("name", name)
        put("isUniversal", isUniversal)
        put("verificationStatus", verificationStatus.value)
        put("address", address)
        // A null memo or provider is left out rather than written as null.
        memo?.let { put("memo", it) }
        // The network goes through a JSON string to become a plain map under networkObj; if either
        // conversion gives null, the key is omitted.
        GsonUtils.toJson(network)?.let(GsonUtils::fromJsonMap)?.let { put("networkObj", it) }
        provider?.toAttributes()?.let { put("provider", it) }
        put("rejectionReason", rejectionReason)
    }
}
