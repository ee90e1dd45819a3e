/*
 * Builds one INR payment option from a loosely typed attribute map, such as a decoded JSON object.
 * The companion init requires a numeric id and fills everything else leniently: missing or wrongly
 * typed entries become null or false, nested fields go through InrPaymentField.init, and
 * timestamps are parsed with a fixed pattern. verifiedDefaultBankAccount then reads those parsed
 * fields to pick out a usable bank account.
 */
package com.taldaria.wazirx.models

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InrPaymentOption (
	var id: Int
) : Serializable {
	var isRequired: Boolean = false
	var currencyType: String? = null
	var provider: String? = null
	var isDefault: Boolean = false
	var alias: String? = null
	var name: String? = null
	var fields: List<InrPaymentField>? = null
	var status: PaymentOptionStatus? = null
	var logo: String? = null
	var buyerPaymentProofRequired: Boolean? = null
	var createdAt: Date? = null
	var updatedAt: Date? = null

	// Account number of this option when it is the verified default INR bank account
	val verifiedDefaultBankAccount: BankAccount?
		get() {
			// The currency is lowercased with the root locale, so "INR" and "inr" both match,
			// while the provider must equal "bankaccount" exactly.
			val currencyType = this.currencyType?.lowercase(Locale.ROOT)
			if (currencyType == "inr" && isDefault == true && provider == Provider.BANK_ACCOUNT.rawValue) {
				if (status == PaymentOptionStatus.VERIFIED) {
					// The first field with the account-number key and a non-null value wins. If
					// fields is null, the loop is empty and the getter returns null.
					for (field in fields.orEmpty()) {
						if (field.key == InrPaymentField.PaymentFieldKeys.ACCOUNT_NUMBER && field.value != null) {
							return BankAccount(accountNumber = field.value!!, alias = alias)
						} else continue
					}
				}
			} else {
					return null
			}
			return null
		}

	data class BankAccount(
		val accountNumber: String,
		val alias: String?
	)

	enum class Provider(val rawValue: String) {
		BANK_ACCOUNT("bankaccount");
	}

	enum class PaymentOptionStatus(val rawValue: String) {
		VERIFIED("verified");

		companion object {
			/**
			 * This is a linear, case-sensitive match on rawValue, so "Verified" finds nothing.
			 */
			fun find(value: String): InrPaymentOption.PaymentOptionStatus? {
				for (status in InrPaymentOption.PaymentOptionStatus.values()) {
					if (status.rawValue == value) {
						return status
					}
				}
				return null
			}
		}
	}

	companion object {
		fun init(attributes: Map<String, Any>?): InrPaymentOption? {
			if (attributes == null) return null
			// The id may arrive as any Number, such as 12.0 from JSON, and toInt truncates it. A
			// missing or non-numeric id rejects the whole option.
			val id = (attributes["id"] as? Number)?.toInt() ?: return null

			val paymentOption = InrPaymentOption(id = id)
			paymentOption.isRequired = attributes["isRequired"] as? Boolean ?: false
			paymentOption.currencyType = attributes["currency"] as? String
			paymentOption.provider = attributes["provider"] as? String
			paymentOption.isDefault = attributes["isDefault"] as? Boolean ?: false
			paymentOption.alias = attributes["alias"] as? String
			paymentOption.name = attributes["name"] as? String

			// Fields that InrPaymentField.init rejects are dropped. If "fields" is not a list,
			// fields stays null rather than empty.
			val fields = ArrayList<InrPaymentField>()
			(attributes["fields"] as? List<Map<String, Any>>)?.let { fieldList ->
				fieldList.forEach { fieldAttributes ->
					InrPaymentField.init(fieldAttributes)?.let { fields.add(it) }
				}
				paymentOption.fields = fields
			}

			(attributes["status"] as? String)?.also {
				// An unrecognised status string leaves status null, so the option can never yield
				// a verified bank account.
				paymentOption.status = PaymentOptionStatus.find(it)
			}

			paymentOption.buyerPaymentProofRequired = attributes["buyerPaymentProofRequired"] as? Boolean ?: false

			paymentOption.createdAt = (attributes["createdAt"] as? String)?.parseISO8601()
			paymentOption.updatedAt = (attributes["updatedAt"] as? String)?.parseISO8601()

			return paymentOption
		}

		/**
		 * The pattern has no zone and is read in the device's default time zone. parse(String)
		 * only needs a leading match, so trailing fractional seconds are ignored, and text that
		 * doesn't match gives null.
		 */
		private fun String.parseISO8601(): Date? {
			val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
			return try {
				dateFormat.parse(this)
			} catch (e: Exception) {
				null
			}
		}

		private fun formatDate(date: Date): String {
			val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
			return dateFormat.format(date)
		}
	}
}
