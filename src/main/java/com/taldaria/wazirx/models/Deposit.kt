/*
 * Extends Transaction with a deposit state, a confirmation count and a sender address. init first
 * lets Transaction.init fill the shared fields on a new Deposit, then reads the extra keys;
 * toAttributes adds those same keys to the base map. DepositState turns the state string into
 * display text, status text and a failure flag.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.google.gson.annotations.SerializedName

/**
 * Class used to represent an deposit on the platform
 */

class Deposit : Transaction() {

    private var depositState: DepositState? = null
    /**
     * A missing or unrecognised state resolves to UNDEFINED. That value is cached, so later calls
     * and toAttributes see the same state.
     */
    fun getState(): DepositState {
        val state = depositState ?: DepositState.UNDEFINED
        depositState = state
        return state
    }

    var confirmations: Int = 0
        private set

    var senderAddress: String? = null
        private set

    override fun toAttributes(): MutableMap<String, Any> {
        val attributes = super.toAttributes().toMutableMap()

        // Always written, so a deposit without a known state stores "undefined", which find maps
        // back to UNDEFINED on rebuild.
        attributes["state"] = getState().value
        attributes["confirmations"] = confirmations

        senderAddress?.let {
            attributes["source_address"] = it
        }

        return attributes
    }

    companion object {
        fun init(attributes: Map<String, Any?>?): Deposit? {

            attributes?.let {

                // Returns null when Transaction.init rejects the map; the keys below are read only
                // after it succeeds.
                val deposit = Transaction.init(Deposit(), attributes as Map<String, Any>) ?: return null

                (attributes["state"] as? String)?.let {
                    // An unknown state string leaves depositState null, so getState reports
                    // UNDEFINED.
                    DepositState.find(it)?.let {
                        deposit.depositState = it
                    }
                }

                (attributes["confirmations"] as? Number)?.let { deposit.confirmations = it.toInt() }

                (attributes["source_address"] as? String)?.let { deposit.senderAddress = it }


                return deposit
            } ?: return null

        }
    }

    enum class DepositState(val value: String) {

        UNDEFINED("undefined"),

        @SerializedName("verification_pending")
        VERIFICATION_PENDING("verification_pending"),
        @SerializedName("accepted")
        ACCEPTED("accepted"),
        @SerializedName("submitting")
        SUBMITTING("submitting"),
        @SerializedName("submitted")
        SUBMITTED("submitted"),
        @SerializedName("checked")
        CHECKED("checked"),
        @SerializedName("cancelled")
        CANCELLED("cancelled"),
        @SerializedName("rejected")
        REJECTED("rejected"),
        @SerializedName("warning")
        WARNING("warning");

        /**
         * UNDEFINED shares the plain deposit text with ACCEPTED, and the failed group here is the
         * same set that isFailed reports.
         */
        fun getDisplayText(): String {
            return  when (this) {
                    UNDEFINED, ACCEPTED -> WazirApp.instance.getString(R.string.wallet_transaction_deposit_currency)
                    VERIFICATION_PENDING -> WazirApp.instance.getString(R.string.wallet_transaction_new_deposit_currency)
                    SUBMITTING, SUBMITTED, CHECKED -> WazirApp.instance.getString(R.string.wallet_transaction_deposit_processing_currency)
                    CANCELLED, REJECTED, WARNING -> WazirApp.instance.getString(R.string.wallet_transaction_deposit_failed_currency)
            }
        }

        /**
         * Unlike getDisplayText, these are fixed English strings rather than resources. WARNING is
         * shown as "Failed" and UNDEFINED as an empty string.
         */
        fun getStatusText(): String {
            return when (this) {
                UNDEFINED -> ""
                ACCEPTED -> "Accepted"
                VERIFICATION_PENDING -> "Verification Pending"
                SUBMITTING, SUBMITTED, CHECKED -> "Processing"
                CANCELLED -> "Cancelled"
                REJECTED-> "Rejected"
                WARNING -> "Failed"
            }
        }

        fun isFailed(): Boolean {
            return when (this) {
                CANCELLED, REJECTED, WARNING -> true
                else -> false
            }
        }

        companion object {
           /**
            * An exact, case-sensitive match on the wire value; null or unknown input returns null.
            */
           fun find(value: String?): DepositState? {
                DepositState.values().forEach {
                    if (it.value == value) {
                        return it
                    }
                }
                return null
            }
        }
    }
}
