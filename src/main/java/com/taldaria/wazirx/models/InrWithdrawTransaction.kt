/*
 * Adds INR withdrawal mode and fee details to Transaction. init lets Transaction.init fill the
 * shared fields on a fresh instance, then copies the extra attributes.
 */
package com.taldaria.wazirx.models

import java.math.BigDecimal
import unnamed.parseDecimal

class InrWithdrawTransaction : Transaction() {

	var mode: String? = null
	var withdrawalMode: String? = null
	var feeType: String? = null
	var feeDetails: String? = null
	var slabFeeType: String? = null
	var feeValue: BigDecimal? = null

	companion object {
		fun init(attributes: Map<String, Any>?): InrWithdrawTransaction? {
			if (attributes == null) {
				return null
			}

			// If the base parse returns null, the whole result is null.
			var transaction = Transaction.init(InrWithdrawTransaction(), attributes)
			transaction ?: return null
			// Each property is set only when its attribute is a String. feeValue is parsed from
			// text, so a numeric feeValue is ignored.
			transaction?.apply {
				(attributes["mode"] as? String)?.let { this.mode = it }
				(attributes["withdrawalMode"] as? String)?.let { this.withdrawalMode = it }
				(attributes["feeType"] as? String)?.let { this.feeType = it }
				(attributes["feeDetails"] as? String)?.let { this.feeDetails = it }
				(attributes["slabFeeType"] as? String)?.let { this.slabFeeType = it }
				(attributes["feeValue"] as? String)?.let { this.feeValue = it.parseDecimal() }
			}

			return transaction
		}
	}
}
