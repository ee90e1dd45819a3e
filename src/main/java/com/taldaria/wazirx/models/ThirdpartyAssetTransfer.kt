/*
 * Models a transfer between two parties named by from and to codes, built from a raw attribute map
 * by init. The order id and both codes are required constructor values. Status, dates, error
 * details, amount and fee are optional and are set only when present with the right type.
 * TransferState maps incoming status strings to states and supplies the withdrawal and deposit
 * display text.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp

import java.util.Date

import unnamed.DateParser
import unnamed.GeneralUtils

class ThirdpartyAssetTransfer(val orderId: String, val fromThirdParty: String, val toThirdParty: String) : Transaction() {

    var errorMessage: String? = null
    private var errorCode: String? = null
    var doneAt: String? = null
    /**
     * Set only inside init from TransferState.find, so it stays null when the status string is
     * missing or unknown.
     */
    var status: TransferState? = null
        private set
    var transactionDate: Date? = null

    /**
     * True whenever the destination code differs, ignoring case, from the code that
     * ThirdPartyType.CURRENT_EXCHANGE carries. A transfer into that code counts as incoming.
     */
    val isWithdrawal: Boolean
        get() = !toThirdParty.equals("wazirx", ignoreCase = true)

    /**
     * The value is the wire string, and it differs from the name for two states: "FAILURE" maps to
     * FAILED and "PENDING" to PROCESSING.
     */
    enum class TransferState(var value: String) {
        SUCCESS("SUCCESS"),
        FAILED("FAILURE"),
        PROCESSING("PENDING");

        // The text comes from string resources through GeneralUtils, so it follows the app's
        // locale. statusText below returns fixed English words instead.
        fun getWithdrawalDisplayText(): String {
            return when (this) {
                SUCCESS -> {
                    val app = WazirApp.instance
                    GeneralUtils.getStringFromApp(R.string.wallet_transaction_withdraw_currency)
                }
                PROCESSING -> {
                    val app = WazirApp.instance
                    GeneralUtils.getStringFromApp(R.string.wallet_transaction_withdraw_processing_currency)
                }
                FAILED -> {
                    val app = WazirApp.instance
                    GeneralUtils.getStringFromApp(R.string.wallet_transaction_withdraw_failed_currency)
                }
            }
        }

        fun getDepositDisplayText(): String {
            return when (this) {
                SUCCESS -> {
                    val app = WazirApp.instance
                    GeneralUtils.getStringFromApp(R.string.wallet_transaction_deposit_currency)
                }
                PROCESSING -> {
                    val app = WazirApp.instance
                    GeneralUtils.getStringFromApp(R.string.wallet_transaction_deposit_processing_currency)
                }
                FAILED -> {
                    val app = WazirApp.instance
                    GeneralUtils.getStringFromApp(R.string.wallet_transaction_deposit_failed_currency)
                }
            }
        }

        val isFailed: Boolean
            get() = this == FAILED

        val statusText: String
            get() {
                return when (this) {
                    SUCCESS -> "Done"
                    PROCESSING -> "Processing"
                    FAILED -> "Failed"
                }
            }

        companion object {
            /**
             * Matches the exact, case-sensitive wire string, so "failed", "FAILED" or null all
             * give null.
             */
            fun find(value: String?): TransferState? {
                return values().firstOrNull { value == it.value }
            }
        }
    }

    companion object {

        /**
         * Returns null if the map is null or if any of orderId, from and to is absent or not a
         * String. Every other field is optional.
         */
        fun init(attributes: Map<String, Any>?): ThirdpartyAssetTransfer? {
            if (attributes == null)
                return null

            val orderId = attributes["orderId"] as? String ?: return null
            val fromThirdParty = attributes["from"] as? String ?: return null
            val toThirdParty = attributes["to"] as? String ?: return null

            return ThirdpartyAssetTransfer(orderId, fromThirdParty, toThirdParty).apply {
                TransferState.Companion.find(attributes["status"] as? String)?.let {
                    status = it
                }

                (attributes["doneAt"] as? String)?.let {
                    doneAt = it
                }

                (attributes["errorCode"] as? String)?.let {
                    errorCode = it
                }

                (attributes["errorMessage"] as? String)?.let {
                    errorMessage = it
                }

                (attributes["amount"] as? String)?.let {
                    amount = DateParser.parseDecimal(it)
                }

                (attributes["fee"] as? String)?.let {
                    fee = DateParser.parseDecimal(it)
                }

                (attributes["createdAt"] as? String)?.let {
                    // createdAt must follow the fixed pattern yyyy-MM-ddTHH:mm:ss with a literal
                    // trailing Z. If DateParser.parseDate returns null, transactionDate stays
                    // null.
                    DateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ss'Z'")?.let {
                        transactionDate = it
                    }
                }
            }
        }
    }


}
