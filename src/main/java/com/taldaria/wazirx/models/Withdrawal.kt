/*
 * Models a withdrawal as a Transaction extended with destination, network, status and consent
 * details, all filled from a server attribute map by init. The raw state text is kept in
 * stateString and mapped to a WithdrawalState on each read of state. WithdrawalState's isFailed
 * then groups the failure outcomes.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

class Withdrawal : Transaction() {
    var addressBook: AddressBook? = null
    var network: BlockchainNetwork.Network? = null
    var address: String? = null
    var displayStatus: String? = null
        private set
    private var requestId: String? = null
    var consent: String? = null
    var stateString: String? = null
        private set

    /**
     * Needs stateString to be set, since the !! throws when it is null. Matching ignores case, and
     * any unlisted text, "undefined" included, maps to PENDING_VERIFICATION.
     */
    val state: WithdrawalState
        get() = when (stateString!!.lowercase(Locale.ROOT)) {
            "done" -> WithdrawalState.DONE
            "verification_pending" -> WithdrawalState.PENDING_VERIFICATION
            "submitting" -> WithdrawalState.SUBMITTING
            "submitted" -> WithdrawalState.SUBMITTED
            "processing" -> WithdrawalState.PROCESSING
            "accepted" -> WithdrawalState.ACCEPTED
            "almost_done" -> WithdrawalState.ALMOST_DONE
            "canceled" -> WithdrawalState.CANCELLED
            "rejected" -> WithdrawalState.REJECTED
            "failed" -> WithdrawalState.FAILED
            "suspect" -> WithdrawalState.SUSPECT
            else -> WithdrawalState.PENDING_VERIFICATION
        }

    /**
     * Each value string equals its Gson serialized name, except UNDEFINED, which has no
     * annotation.
     */
    enum class WithdrawalState(val value: String) {
        UNDEFINED("undefined"),

        @SerializedName("done")
        DONE("done"),

        @SerializedName("verification_pending")
        PENDING_VERIFICATION("verification_pending"),

        @SerializedName("submitting")
        SUBMITTING("submitting"),

        @SerializedName("submitted")
        SUBMITTED("submitted"),

        @SerializedName("processing")
        PROCESSING("processing"),

        @SerializedName("accepted")
        ACCEPTED("accepted"),

        @SerializedName("almost_done")
        ALMOST_DONE("almost_done"),

        @SerializedName("canceled")
        CANCELLED("canceled"),

        @SerializedName("rejected")
        REJECTED("rejected"),

        @SerializedName("failed")
        FAILED("failed"),

        @SerializedName("suspect")
        SUSPECT("suspect");

        /**
         * DONE, UNDEFINED and every in-progress state give false.
         */
        val isFailed: Boolean
            get() = when(this) {
                REJECTED, FAILED, CANCELLED, SUSPECT -> true
                else -> false
            }

        companion object {
            /**
             * Exact, case-sensitive match on value; null or unknown text gives null, whereas state
             * falls back to PENDING_VERIFICATION.
             */
            fun find(value: String?): WithdrawalState? {
                for (status in values()) {
                    if (status.value == value) {
                        return status
                    }
                }
                return null
            }
        }
    }

    companion object {
        fun init(attributes: Map<String?, Any>?): Withdrawal? {
            if (attributes == null) {
                return null
            }

            // Transaction.init fills the base fields on the new Withdrawal; if it returns null,
            // the whole parse fails.
            val withdrawal = Transaction.init(Withdrawal(), attributes as Map<String, Any>) ?: return null
            // The fields below are set only when their key holds the expected type and otherwise
            // stay null; aasm_state feeds stateString, which state reads.
            withdrawal.addressBook = (attributes["addressBook"] as? Map<String, Any>)?.let { AddressBook.init(it) }
            (attributes["fund_uid"] as? String)?.let { withdrawal.address = it }
            (attributes["aasm_state"] as? String)?.let { withdrawal.stateString = it }
            (attributes["networkObj"] as? Map<String?, Any>)?.let { withdrawal.network = BlockchainNetwork.Network.init(it) }
            (attributes["display_status"] as? String)?.let { withdrawal.displayStatus = it }
            (attributes["requestId"] as? String)?.let { withdrawal.requestId = it }
            (attributes["withdrawConsent"] as? String)?.let { withdrawal.consent = it }

            return withdrawal
        }
    }
}
