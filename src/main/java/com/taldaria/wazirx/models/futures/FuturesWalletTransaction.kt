/*
 * Represents a transfer between wallets and renders its timestamps in a short day-month-year
 * format. It is built either by Gson through the SerializedName fields or by the init factory from
 * an attribute map. The factory copies only entries of the expected type, leaves every other field
 * at its default, and returns null only for a null map. WalletTransactionState maps status strings
 * to enum values and localized labels.
 */
package com.taldaria.wazirx.models.futures

import com.google.gson.annotations.SerializedName

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Transaction
import com.taldaria.wazirx.models.Wallet
import unnamed.DateParser
import unnamed.AppContextProvider
import java.text.SimpleDateFormat
import java.util.Date

class FuturesWalletTransaction : Transaction() {

    @SerializedName("toWallet")
    var toWallet: Wallet.WalletType? = null

    @SerializedName("fromAccountId")
    var fromAccountId: String = ""

    @SerializedName("toAccountId")
    var toAccountId: String = ""

    @SerializedName("status")
    var transactionState: WalletTransactionState? = null

    /**
     * Defaults to the moment the object is built, so an entry without updatedAt appears to have
     * just happened; completedAt and createdAtTimestamp behave the same way.
     */
    @SerializedName("updatedAt")
    var updatedAt: Long = Date().time

    @SerializedName("completedAt")
    var completedAt: Long = Date().time

    @SerializedName("createdAt")
    var createdAtTimestamp: Long = Date().time

    /**
     * Without an annotation Gson uses the field name reference_Id; init fills it from the map's id
     * entry.
     */
    var reference_Id: Long? = null

    @SerializedName("fromWallet")
    var fromWallet: Wallet.WalletType? = null

    /**
     * True when the transfer lands in the given wallet. The parameter shadows the fromWallet
     * property, which is not consulted.
     */
    fun isDeposit(fromWallet: Wallet.WalletType): Boolean = toWallet == fromWallet

    override val displayDate: String?
        get() {
        // DateFormat.format accepts the Long as a Number; the doubled quote in the pattern prints
        // one literal apostrophe before a two-digit year.
        return SimpleDateFormat(DATE_DISPLAY_FORMAT).format(createdAtTimestamp)
    }

    // Round-trips through the display format, so the date keeps only its precision
    override val createdAt: Date?
        get() {
        val date = Date(createdAtTimestamp)
        val sdf = SimpleDateFormat(DATE_DISPLAY_FORMAT)
        // For example, 10:15:42.500 comes back as 10:15:00.000, because the pattern has no seconds
        // field.
        return sdf.parse(sdf.format(date))
    }

    val displayCreatedAt: String
        get() = SimpleDateFormat(DATE_DISPLAY_FORMAT).format(Date(createdAtTimestamp))

    val displayUpdatedAt: String
        get() = SimpleDateFormat(DATE_DISPLAY_FORMAT).format(Date(updatedAt))

    val displayCompletedAt: String
        get() = SimpleDateFormat(DATE_DISPLAY_FORMAT).format(Date(completedAt))

    /**
     * The SerializedName values let Gson read status strings directly, while find serves the
     * map-based path.
     */
    enum class WalletTransactionState(val state: String) {

        @SerializedName("pending")
        PENDING("pending"),

        @SerializedName("completed")
        COMPLETED("completed"),

        @SerializedName("failed")
        FAILED("failed");

        fun displayText(): String {
            return when (this) {
                PENDING -> AppContextProvider.getContext().getString(R.string.pending)
                COMPLETED -> AppContextProvider.getContext().getString(R.string.completed)
                FAILED -> AppContextProvider.getContext().getString(R.string.failed)
                else -> ""
            }
        }

        companion object {
            /**
             * Exact, case-sensitive match on state; an unknown or null status leaves
             * transactionState null in init.
             */
            fun find(value: String?): WalletTransactionState? {
                WalletTransactionState.values().forEach {
                    if (value == it.state) return it
                }
                return null
            }
        }
    }

    companion object {
        private const val DATE_DISPLAY_FORMAT = "d MMM ''yy, h:mm a"

        fun init(attributes: Map<String, Any?>?): FuturesWalletTransaction? {

            val attr = attributes ?: return null

            val obj = FuturesWalletTransaction()

            (attr["id"] as? Number)?.also {
                obj.reference_Id = it.toLong()
            }

            (attr["fromAccountId"] as? Number)?.also {
                obj.fromAccountId = it.toString()
            }

            (attr["toAccountId"] as? Number)?.also {
                obj.toAccountId = it.toString()
            }

            Wallet.WalletType.find(attr["fromWallet"] as? String)?.also {
                obj.fromWallet = it
            }

            Wallet.WalletType.find(attr["toWallet"] as? String)?.also {
                obj.toWallet = it
            }

            WalletTransactionState.find(attr["status"] as? String)?.also {
                obj.transactionState = it
            }

            (attr["amount"] as? String)?.let { amount ->
                DateParser.parseBigDecimal(amount)?.also {
                    obj.amount = it
                }
            }

            (attr["updatedAt"] as? Number)?.also {
                obj.updatedAt = it.toLong()
            }

            (attr["completedAt"] as? Number)?.also {
                obj.completedAt = it.toLong()
            }

            (attr["createdAt"] as? Number)?.also {
                obj.createdAtTimestamp = it.toLong()
            }

            (attr["currency"] as? String)?.also {
                obj.currency = it
            }

            return obj
        }
    }
}
