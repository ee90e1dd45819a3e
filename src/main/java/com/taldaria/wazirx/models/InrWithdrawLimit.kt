/*
 * Parses withdrawal-limit data into groups of titled amounts. init walks each entry of "fundsInfo"
 * and builds a group from its "items" list through FundsInfoItem.init.
 */
package com.taldaria.wazirx.models

import java.math.BigDecimal
import unnamed.parseDecimal

class InrWithdrawLimit {
	var fundsInfo: List<List<FundsInfoItem>> = emptyList()

	class FundsInfoItem(
		val title: String,
		val subtitle: String?,
		val amount: BigDecimal
	) {
		companion object {
			fun init(attributes: Map<String, Any>?): FundsInfoItem? {
				if (attributes == null) return null

				val title = attributes["title"] as? String ?: return null
				val amount = attributes["amount"] as? String ?: return null
				// The amount must be a string. If parseDecimal yields null, the item is dropped
				// instead of failing the whole limit.
				val amountValue = amount.parseDecimal() ?: return null
				val subtitle = attributes["subtitle"] as? String

				return FundsInfoItem(title, subtitle, amountValue)
			}
		}
	}

	companion object {
		fun init(attributes: Map<String, Any>?): InrWithdrawLimit? {
			if (attributes == null) {
				return null
			}
			val withdrawLimit = InrWithdrawLimit()

			val fundsInfo = ArrayList<List<FundsInfoItem>>()
			(attributes["fundsInfo"] as? List<Map<String, Any>>)?.forEach { infoList ->
				val items = ArrayList<FundsInfoItem>()
				(infoList["items"] as? List<Map<String, Any>>)?.forEach { itemAttributes ->
					InrWithdrawLimit.FundsInfoItem.init(itemAttributes)?.let { items.add(it) }
				}
				// A group whose items are missing or all invalid is still added as an empty list,
				// which keeps the group positions.
				fundsInfo.add(items)
			}
			// A missing or non-list "fundsInfo" gives an empty list, never null.
			withdrawLimit.fundsInfo = fundsInfo

			return withdrawLimit
		}
	}
}
