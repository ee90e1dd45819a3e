/*
 * Holds the fields shared by wallet transactions, which concrete subclasses fill through the
 * generic init and write back through toAttributes using the same keys. The creation date has two
 * sources: a created_at string parsed once during init, and a raw createdAt string kept unparsed
 * and parsed on each read when the first is absent. createdAt, displayDate and recentSort all go
 * through that fallback, so a transaction with neither string has no date and sorts last.
 */
package com.taldaria.wazirx.models

import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date

import unnamed.DateParser
import unnamed.DateUtils2
import unnamed.ServiceLocator
import unnamed.AppSessionManager

abstract class Transaction : Serializable {
    var referenceId: Int = 0
        private set

    var transactionId: String? = null
        private set

    var currency: String? = null
    var amount: BigDecimal? = null
    /**
     * Reads of fee never return null and give zero when unset.
     */
    var fee: BigDecimal? = null
        get() = field ?: BigDecimal.ZERO

    private var createdAtDate: Date? = null
    var explorerUrl: String? = null
        private set
    var remarks: String? = null
    var tag: String? = null

    private var rawCreatedAt: String? = null

    /**
     * Null whenever currency is unset; otherwise the lookup uses the currency code exactly as
     * stored.
     */
    val currencyConfig: CurrencyConfig?
        get() = currency?.let { c ->
            ServiceLocator.lazyInstance
            AppSessionManager.shared().dynamicConfig.getCurrency(c)
        }

    /**
     * Exact, case-sensitive match, so "INR" gives false.
     */
    val isInrWallet: Boolean
        get() = currency == "inr"

    open val createdAt: Date?
        get() {
            val createdAt = createdAtDate
            return if (createdAt == null) getTransactionDate() else createdAt
        }

    open val displayDate: String?
        get() {
            val createdAt = createdAtDate
            if (createdAt == null) {
                return getTransactionDateAsString()
            }

            // Uses the default locale for month names and the AM/PM marker.
            val format = SimpleDateFormat("d MMM yy, h:mm a")

            return format.format(createdAt)
        }

    var networkString: String? = null
        private set
    var bankAccountNumber: String? = null
        private set
    var ifscCode: String? = null
        private set
    var failureReason: String? = null
        private set
    var bankReferenceNumber: String? = null
        private set

    /**
     * Any exception while parsing rawCreatedAt is printed and turned into null, so a malformed
     * value just means no date.
     */
    private fun getTransactionDate(): Date? {
        return try {
            DateParser.parseDate(
                rawCreatedAt,
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        } catch (t: Exception) {
            t.printStackTrace()
            null
        }
    }

    private fun getTransactionDateAsString(): String {
        // An empty string stands for a missing or unparsable date.
        val transactionDate = getTransactionDate() ?: return ""
        val df = SimpleDateFormat("d MMM yy, h:mm a")
        return df.format(transactionDate)
    }

    /**
     * Writes keys under the same names init reads, except that the date always goes out as
     * created_at, whichever source supplied it.
     */
    open fun toAttributes(): Map<String, Any> {
        val json = mutableMapOf<String, Any>()
        // id is always written, as 0 when init never set it.
        json["id"] = referenceId
        currency?.let {
            json["currency"] = it
        }
        amount?.let {
            json["amount"] = it.toString()
        }
        // Because the fee getter falls back to zero, this branch always runs and an unset fee is
        // written as "0".
        fee?.let {
            json["fee"] = it.toString()
        }
        transactionId?.let {
            json["txid"] = it
        }
        createdAt?.let {
            json["created_at"] = DateUtils2.formatDate(it, "yyyy-MM-dd'T'HH:mm:ssZ")
        }
        networkString?.let {
            json["blockchain_network"] = it
        }
        tag?.let {
            json["tag"] = it
        }
        explorerUrl?.let {
            json["blockchain_url"] = it
        }
        remarks?.let {
            json["fund_extra"] = it
        }
        bankAccountNumber?.let {
            json["bank_acc_number"] = it
        }
        ifscCode?.let {
            json["ifsc_code"] = it
        }
        failureReason?.let {
            json["failure_reason"] = it
        }
        bankReferenceNumber?.let {
            json["bank_ref_num"] = it
        }
        return json
    }

    companion object {
        /**
         * Fills and returns the same instance it is given, which keeps the subclass type. A null
         * map returns null and leaves the instance untouched.
         */
        fun <T : Transaction> init(transaction: T, attributes: Map<String, Any>?): T? {
            if (attributes == null) {
                return null
            }

            // Unlike the other fields, currency is overwritten even when the key is missing or not
            // a string, and becomes null. Every other field keeps its previous value in that case.
            transaction.currency = attributes["currency"] as? String
            (attributes["id"] as? Number)?.let {
                transaction.referenceId = it.toInt()
            }
            (attributes["amount"] as? String)?.let {
                transaction.amount = DateParser.parseDecimal(it)
            }
            (attributes["fee"] as? String)?.let {
                transaction.fee = DateParser.parseDecimal(it)
            }
            (attributes["txid"] as? String)?.let {
                transaction.transactionId = it
            }
            (attributes["created_at"] as? String)?.let {
                transaction.createdAtDate = DateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ssZ")
            }
            (attributes["createdAt"] as? String)?.let {
                transaction.rawCreatedAt = it
            }
            (attributes["blockchain_network"] as? String)?.let {
                transaction.networkString = it
            }
            (attributes["tag"] as? String)?.let {
                transaction.tag = it
            }
            (attributes["blockchain_url"] as? String)?.let {
                transaction.explorerUrl = it
            }
            (attributes["fund_extra"] as? String)?.let {
                transaction.remarks = it
            }
            (attributes["bank_acc_number"] as? String)?.let {
                transaction.bankAccountNumber = it
            }
            (attributes["ifsc_code"] as? String)?.let {
                transaction.ifscCode = it
            }
            (attributes["failure_reason"] as? String)?.let {
                transaction.failureReason = it
            }
            (attributes["bank_ref_num"] as? String)?.let {
                transaction.bankReferenceNumber = it
            }

            return transaction
        }

        // Newest first; entries without a date go last
        val recentSort: Comparator<Transaction> = Comparator { lhs, rhs ->
            val lhsCreatedAt = lhs.createdAt
            val rhsCreatedAt = rhs.createdAt
            // Two undated entries compare as equal; if only lhs lacks a date, 1 pushes it after
            // rhs.
            if (lhsCreatedAt == null && rhsCreatedAt == null) {
                0
            } else if (lhsCreatedAt == null) {
                1
            } else if (rhsCreatedAt == null) {
                -1
            } else {
                // The arguments are swapped so that later dates come first.
                rhsCreatedAt.compareTo(lhsCreatedAt)
            }
        }
    }
}
