/*
 * Converts an SKU amount into a JSON object holding the sku, the iso code and the amount as text.
 */
package unnamed

import org.json.JSONObject

/**
 * Class with mapping to JSON.
 */
object SkuAmountJsonMapper : (SkuAmount) -> JSONObject {

    override fun invoke(skuAmount: SkuAmount): JSONObject = JSONObject()
        .put("sku", skuAmount.sku)
        .put("iso", skuAmount.iso)
        .put("amount", skuAmount.amount.toString())

}
