/*
 * Models one fiat withdrawal option: its limits, fee rules, status, disclaimer and display label,
 * built from and written back to loosely typed attribute maps. Each nested type has an init or
 * find that reads its own keys and gives null when a required key is missing or unknown. Most of
 * them also have a toAttributes that writes the same keys back, so a written map can be read
 * again. Fees are computed in getFee, which dispatches on FeeInfo.type and, for slab fees, on the
 * matching FeeSlab. addOptionsInWithdrawMode runs over a whole list afterwards to number modes
 * that share a name.
 */
package com.taldaria.wazirx.models

import unnamed.NumberFormatter
import android.content.Context
import androidx.annotation.AttrRes
import com.taldaria.wazirx.R
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.FormatStyle
import unnamed.ResourceUtils
import unnamed.ServiceLocator
import unnamed.StringFormatter

class WithdrawMode(val mode: String, val type: FiatWithdrawType) {
    var minAmount: BigDecimal? = null
    var maxAmount: BigDecimal? = null
    var maxAmountPerDay: BigDecimal? = null
    /**
     * Mode instances built by init always have this set, because init returns null when the fee
     * info is missing or invalid.
     */
    var feeInfo: WithdrawMode.FeeInfo? = null
    var processingTime: String? = null
    var name: String? = null
    var status: WithdrawalModeStatus? = null
    var disabled: Boolean = false
    var recommended: Boolean = false
    var requiredPaymentOptionType: PaymentType? = null
    var disclaimer: FiatDisclaimer? = null
    /**
     * Filled in only by addOptionsInWithdrawMode and never written by toAttributes, so it is lost
     * on a round trip through the attribute map.
     */
    var optionStr: String? = null

    //region Attributes
    fun toAttributes(): MutableMap<String, Any> {
        // Uses the same keys that init reads, with amounts stored as strings and nested objects as
        // maps, so the result can be passed back to init; null optional fields are left out
        // instead of stored as null.
        val attr = mutableMapOf<String, Any>()
        attr["mode"] = mode
        attr["uiType"] = type.value
        minAmount?.let { attr["minAmount"] = it.toString() }
        maxAmount?.let { attr["maxAmount"] = it.toString() }
        maxAmountPerDay?.let { attr["maxAmountPerDay"] = it.toString() }
        feeInfo?.let { attr["feeInfo"] = it.toAttributes() }
        processingTime?.let { attr["processingTime"] = it }
        name?.let { attr["name"] = it }
        status?.let { attr["status"] = it.status }
        attr["disabled"] = disabled
        attr["recommended"] = recommended
        requiredPaymentOptionType?.let { attr["requiredPaymentOptionType"] = it.value }
        disclaimer?.let { attr["disclaimer"] = it.toAttributes() }
        return attr
    }

    /**
     * Returns null when there is no fee info, or when no slab matches the amount; otherwise the
     * fee is in the same currency as withdrawAmount.
     */
    fun getFee(withdrawAmount: BigDecimal): BigDecimal? {
        return feeInfo?.let {
            when (it.type) {
                FeeType.PERCENTAGE_INCLUSIVE -> {
                    // The amount already includes the fee, so the fee is amount minus amount / (1
                    // + p/100); for 1010 at 1%, deno is 1.0100000000, num is 1000.00 and the fee
                    // is 10.00.
                    val deno = BigDecimal.ONE.add(
                        it.value?.divide(
                            BigDecimal("100"),
                            10,
                            RoundingMode.HALF_UP
                        ) ?: BigDecimal.ZERO
                    )
                    // Rounded to two decimal places, so the fee also carries at most two decimals
                    // of rounding error.
                    val num = withdrawAmount.divide(deno, 2, RoundingMode.HALF_UP)
                    withdrawAmount.subtract(num)
                }

                // The flat value is returned whatever the amount is.
                FeeType.FLAT -> it.value

                FeeType.SLAB -> {
                    // The slab is chosen by threshold first, and then it computes its own fee,
                    // which can include GST and a cap.
                    val info = it.getApplicableSlab(withdrawAmount)
                    info?.getFee(withdrawAmount)
                }
            }
        }
    }

    val limitText: String
        get() {
            return ""
        }

    //endregion
    class FeeInfo(
        val type: FeeType,
        val value: BigDecimal?,
        val slabs: List<FeeSlab>?,
        val feeDetails: String?
    ) {
        companion object {
            /**
             * The "type" key picks which other key is required: "feePercent", "fee" or "slabs".
             * Each value is read as a decimal string, and a malformed string makes the BigDecimal
             * constructor throw NumberFormatException instead of returning null.
             */
            fun init(attributes: Map<String, Any?>?): FeeInfo? {
                if (attributes == null) return null

                val baseType = FeeType.find(attributes["type"] as? String) ?: return null

                var baseVal: BigDecimal? = null
                var baseSlabs: List<FeeSlab>? = null
                when (baseType) {
                    FeeType.PERCENTAGE_INCLUSIVE -> {
                        val v = attributes["feePercent"] as? String ?: return null
                        baseVal = BigDecimal(v)
                    }

                    FeeType.FLAT -> {
                        val v = attributes["fee"] as? String ?: return null
                        baseVal = BigDecimal(v)
                    }

                    FeeType.SLAB -> {
                        val slabsAttr =
                            attributes["slabs"] as? List<Map<String, Any?>?> ?: return null
                        // Invalid slab entries are dropped one by one, but a slab fee with no
                        // valid slab left is rejected as a whole.
                        baseSlabs = slabsAttr.mapNotNull { FeeSlab.init(it) }
                        if (baseSlabs.isEmpty()) return null
                    }
                }

                val details = attributes["feeDetails"] as? String

                return FeeInfo(baseType, baseVal, baseSlabs, details)
            }
        }

        /**
         * For percentage and flat types, a null value gives an empty string rather than null.
         */
        fun feeText(currency: String, context: Context): String? {
            return when (type) {
                FeeType.PERCENTAGE_INCLUSIVE -> {
                    value?.let {
                        "${NumberFormatter.formatDecimal(it, 0, 4)}%"
                    } ?: ""
                }

                FeeType.FLAT -> {
                    val precision =
                        ServiceLocator.getInstance().configManager.getCurrency(currency)?.precision ?: 2
                    value?.let {
                        NumberFormatter.formatAmount(
                            it,
                            currency,
                            FormatStyle.SHORT,
                            0,
                            precision
                        )
                    } ?: ""
                }

                FeeType.SLAB -> {
                    // Only the first slab is shown; with more than one slab, its text is wrapped
                    // in the fee_value_min resource string.
                    val baseFee = slabs?.firstOrNull()?.feeText(currency) ?: ""
                    if ((slabs?.size ?: 0) > 1) {
                        context.getString(R.string.fee_value_min, baseFee)
                    } else {
                        baseFee
                    }
                }
            }
        }

        /**
         * Fee infos built by init always have a value for the percentage and flat types, since
         * init rejects those types without one.
         */
        fun toAttributes(): MutableMap<String, Any> {
            val json = mutableMapOf<String, Any>()
            json["type"] = type.value
            when (type) {
                FeeType.PERCENTAGE_INCLUSIVE -> json["feePercent"] = value.toString()
                FeeType.FLAT -> json["fee"] = value.toString()
                FeeType.SLAB -> {
                    val slabsJson = slabs?.map { it.toAttributes() } ?: listOf()
                    json["slabs"] = slabsJson
                }
            }
            feeDetails?.let {
                json["feeDetails"] = it
            }
            return json
        }

        /**
         * Slabs are checked in list order, so they must be sorted by rising threshold. A slab with
         * no threshold matches any amount.
         */
        fun getApplicableSlab(amount: BigDecimal): FeeSlab? {
            val slabs = this.slabs ?: emptyList()
            // For example, with thresholds 1000 and then none, an amount of 1000 takes the first
            // slab (1000 <= 1000) and 1000.01 takes the second.
            var slab = slabs.firstOrNull { slab ->
                slab.threshold?.let {
                    amount.compareTo(it) <= 0
                } ?: true
            }
            return slab
        }
    }

    /**
     * The meaning of fee depends on type: a percentage for PERCENTAGE, or an amount for FLAT.
     * gstPercent is added on top of it in every calculation.
     */
    class FeeSlab(
        val type: SlabFeeType,
        val fee: BigDecimal,
        val threshold: BigDecimal?,
        val gstPercent: BigDecimal?,
    ) {
        /**
         * Stored before GST; maxFeeValue adds GST to it before it is used as a cap.
         */
        var maxFee: BigDecimal? = null

        companion object {
            fun init(attributes: Map<String, Any?>?): FeeSlab? {
                if (attributes == null) return null
                val type = SlabFeeType.find(attributes["feeType"] as? String) ?: return null

                val fee = when (type) {
                    SlabFeeType.PERCENTAGE -> {
                        val v = attributes["feePercent"] as? String ?: return null
                        BigDecimal(v)
                    }

                    SlabFeeType.FLAT -> {
                        val v = attributes["flatFee"] as? String ?: return null
                        BigDecimal(v)
                    }
                }

                // A missing threshold is kept as null, which getApplicableSlab treats as having no
                // upper bound.
                val threshold = (attributes["threshold"] as? String)?.let {
                    BigDecimal(it)
                }

                val gstPercent = (attributes["gstPercent"] as? String)?.let {
                    BigDecimal(it)
                }

                val maxFee = (attributes["maxFee"] as? String)?.let {
                    BigDecimal(it)
                }

                val slab = FeeSlab(type, fee, threshold, gstPercent)
                slab.maxFee = maxFee
                return slab
            }
        }

        enum class SlabFeeType(val value: String) {
            PERCENTAGE("percentage"),
            FLAT("flat");

            companion object {
                fun find(value: String?): SlabFeeType? {
                    return SlabFeeType.values().find {
                        it.value == value
                    }
                }
            }
        }

        /**
         * Both branches format totalFeePercentage(), which is fee plus GST on the fee, so the text
         * already includes GST.
         */
        fun feeText(currency: String): String? {
            val precision =
                ServiceLocator.getInstance().configManager.getCurrency(currency)?.precision ?: 2
            return when (type) {
                SlabFeeType.PERCENTAGE -> {
                    "${NumberFormatter.formatDecimal(totalFeePercentage(), 0, 4)}%"
                }

                SlabFeeType.FLAT -> {
                    NumberFormatter.format(
                        totalFeePercentage(),
                        currency,
                        FormatStyle.SHORT,
                        0,
                        precision
                    )
                }
            }
        }

        /**
         * Gives null when no cap is set. With maxFee 5 and GST 18%, the GST part is 0.90 and the
         * cap is 5.90.
         */
        fun maxFeeValue(): BigDecimal? {
            val totalMaxFee = maxFee?.let {
                it.multiply(gstPercent ?: BigDecimal.ZERO).divide(
                    BigDecimal("100"),
                    2,
                    RoundingMode.HALF_UP
                )
            } ?: BigDecimal.ZERO
            return maxFee?.add(totalMaxFee)
        }

        /**
         * Kept to four decimal places; for example, a fee of 1 with 18% GST gives 1.1800.
         */
        fun totalFeePercentage(): BigDecimal {
            val gstFee = fee.multiply(gstPercent ?: BigDecimal.ZERO).divide(
                BigDecimal("100"),
                4,
                RoundingMode.HALF_UP
            )
            val feeTotal = fee.add(gstFee)
            return feeTotal
        }

        /**
         * Calculates the fee for a transaction amount, inclusive of the fee itself.
         *
         * @param amount The total transaction amount, inclusive of the fee.
         * @return The calculated fee amount.
         */
        fun getFee(amount: BigDecimal): BigDecimal {
            return when (type) {
                SlabFeeType.PERCENTAGE -> {
                    // Fee% + GST%
                    // TotalFeePercent = Fee% * (1 + GST% / 100)
                    val gstFee = fee.multiply(gstPercent ?: BigDecimal.ZERO).divide(
                        BigDecimal("100")
                    )
                    val totalFeePercent = fee.add(gstFee)

                    // FeePercentage = AmountRemainingAfterFee * (FeePercent / 100)
                    // Amount = AmountRemainingAfterFee * (1 + FeePercent / 100)
                    // AmountRemainingAfterFee = Amount / (1 + FeePercent / 100)
                    // AmountRemainingAfterFee = Amount / ((100 + FeePercent) / 100)
                    // AmountRemainingAfterFee = Amount * (100/(100 + FeePercent))
                    // FeePercentage = Amount * (FeePercent / (100 + FeePercent))
                    val feePercentageTolerant = totalFeePercent

                    // Dividing by 100 + p instead of 100 takes the fee out of an amount that
                    // already includes it.
                    val denominator = (BigDecimal("100").add(feePercentageTolerant))
                    // With fee 1 and GST 18, the total is 1.18, so an amount of 1011.80 gives
                    // 1011.80 × 1.18 / 101.18 = 11.80.
                    val fee = amount.multiply(totalFeePercent).divide(denominator, 2, RoundingMode.HALF_UP)

                    // Calculated fee is capped at the maximum fee
                    maxFeeValue()?.let {
                        // With maxFee 5 and GST 18%, the cap is 5.90, so the 11.80 above would
                        // come back as 5.90.
                        if (fee > it) {
                            return it
                        }
                    }
                    return fee
                }

                SlabFeeType.FLAT -> {
                    // The amount is ignored here; a flat fee of 10 with 18% GST always gives 10 +
                    // 1.80 = 11.80.
                    val gstFee =
                        fee.multiply(gstPercent ?: BigDecimal.ZERO).divide(BigDecimal("100"), 2, RoundingMode.HALF_UP)
                    val totalFeePercent = fee.add(gstFee)
                    totalFeePercent
                }
            }
        }

        fun toAttributes(): MutableMap<String, Any> {
            val json = mutableMapOf<String, Any>()
            json["feeType"] = type.value
            when (type) {
                SlabFeeType.PERCENTAGE -> json["feePercent"] = fee.toString()
                SlabFeeType.FLAT -> json["flatFee"] = fee.toString()
            }
            // The fee is also written under "fee", whatever the type. FeeSlab.init reads only the
            // key for its own type, so this extra entry is not read back.
            json["fee"] = fee.toString()
            threshold?.let { json["threshold"] = it.toString() }
            gstPercent?.let { json["gstPercent"] = it.toString() }
            maxFee?.let { json["maxFee"] = it.toString() }
            return json
        }
    }

    enum class FeeType(val value: String) {
        PERCENTAGE_INCLUSIVE("percentage_inclusive"), FLAT("flat"), SLAB("slab");

        companion object {
            fun find(x: String?): FeeType? {
                return values().find { it.value == x }
            }
        }
    }

    enum class FiatWithdrawType(val value: String) {
        STANDARD("standard");

        companion object {
            /**
             * Like the other find functions, it matches the exact string and gives null for
             * unknown or null input, which makes WithdrawMode.init reject the whole mode.
             */
            fun find(x: String?): FiatWithdrawType? {
                return FiatWithdrawType.values().find { it.value == x }
            }
        }
    }

    enum class PaymentType(val value: String) {
        BANK_ACCOUNT("bankaccount");

        companion object {
            fun find(value: String?) = values().find { it.value == value }
        }
    }

    class FiatDisclaimer(val message: String, val type: DisclaimerType) {
        companion object {
            fun init(attributes: Map<String, Any?>?): FiatDisclaimer? {
                if (attributes == null) return null

                val msg = attributes["message"] as? String ?: return null
                val flag = DisclaimerType.find(attributes["type"] as? String) ?: return null
                return FiatDisclaimer(msg, flag)
            }
        }

        enum class DisclaimerType(val value: String) {
            ERROR("ERROR"), WARNING("WARNING"), INFO("INFO");

            @AttrRes
            fun disclaimerColor(): Int {
                // Returns a theme attribute rather than a color, so callers must resolve it
                // against a theme.
                return when (this) {
                    ERROR -> R.attr.danger_text_primary
                    WARNING -> R.attr.warning_text_primary
                    INFO -> R.attr.main_text_secondary
                }
            }

            companion object {
                fun find(x: String?): DisclaimerType? {
                    return values().find { it.value == x }
                }
            }
        }

        fun toAttributes(): MutableMap<String, Any> {
            val json = mutableMapOf<String, Any>()
            json["message"] = message
            json["type"] = type.value
            return json
        }
    }

    enum class WithdrawalModeStatus(val status: String) {
        AVAILABLE("AVAILABLE"), TEMPORARY_UNAVAILABLE("TEMPORARY UNAVAILABLE");

        companion object {
            /**
             * Unlike the other finders, this takes a non-null string; the stored value of
             * TEMPORARY_UNAVAILABLE contains a space, not an underscore.
             */
            fun find(value: String): WithdrawalModeStatus? {
                return values().find { it.status == value }
            }
        }
    }

    companion object {
        //region Init

        fun firstRecommendedInModes(withdrawalModes: List<WithdrawMode>): WithdrawMode? {
            // Returns the first mode marked recommended in list order, or null if none is.
            return withdrawalModes.find { it.recommended }
        }

        /**
         * Only "mode", a known "uiType" and a valid "feeInfo" are required; if any of these fails,
         * the whole mode is rejected. Other fields are set only when present and of the right
         * type.
         */
        fun init(attributes: Map<String, Any?>?): WithdrawMode? {

            if (attributes == null) return null
            val mode = attributes["mode"] as? String ?: return null
            val uiType = FiatWithdrawType.find(attributes["uiType"] as? String) ?: return null

            val wm = WithdrawMode(mode, uiType)

            (attributes["minAmount"] as? String)?.let {
                wm.minAmount = BigDecimal(it)
            }
            (attributes["maxAmount"] as? String)?.let {
                wm.maxAmount = BigDecimal(it)
            }
            (attributes["maxAmountPerDay"] as? String)?.let {
                wm.maxAmountPerDay = BigDecimal(it)
            }

            // The ?: return null applies when FeeInfo.init gives null, so a missing or malformed
            // fee map drops the mode.
            FeeInfo.init(attributes["feeInfo"] as? Map<String, Any?>)?.let {
                wm.feeInfo = it
            } ?: return null

            (attributes["processingTime"] as? String)?.let {
                wm.processingTime = it
            }

            (attributes["name"] as? String)?.let {
                wm.name = it
            }

            (attributes["status"] as? String)?.let {
                // An unknown status string is skipped and leaves status null, without rejecting
                // the mode.
                val status = WithdrawalModeStatus.find(it) ?: return@let
                wm.status = status
            }

            (attributes["disabled"] as? Boolean)?.let {
                wm.disabled = it
            }

            (attributes["recommended"] as? Boolean)?.let {
                wm.recommended = it
            }

            // An unknown or missing payment type leaves the field null.
            PaymentType.find(attributes["requiredPaymentOptionType"] as? String)?.let {
                wm.requiredPaymentOptionType = it
            }

            FiatDisclaimer.init(attributes["disclaimer"] as? Map<String, Any?>)?.let {
                wm.disclaimer = it
            }

            return wm
        }


        /**
         * Fills the "count" placeholder of the option_type string resource with the given number.
         */
        fun optionType(count: String): String {
            return StringFormatter.replacePlaceholder(
                "count",
                count,
                ResourceUtils.getString(R.string.option_type)
            )
        }

        /**
         * Changes the given modes in place and returns nothing. For names [A, B, A], the first
         * pass counts A as 2 and B as 1. The second pass gives the two A modes the labels for 1
         * and 2, and gives B an empty string.
         */
        fun addOptionsInWithdrawMode(withdrawalModes: List<WithdrawMode>) {

            val withdrawModeCount = mutableMapOf<String, Int>()
            val withdrawModeIndices = mutableMapOf<String, Int>()
            // The first pass must count every name before any label is set, so that the first mode
            // with a shared name already knows it needs a number.
            withdrawalModes.forEach { mode ->
                val name = mode.name ?: return@forEach
                val count = withdrawModeCount[name] ?: 0
                withdrawModeCount[name] = count + 1
            }
            withdrawalModes.forEach { mode ->
                val name = mode.name ?: return@forEach
                val needIndex = (withdrawModeCount[name] ?: 0) > 1
                if (!needIndex) {
                    mode.optionStr = ""
                    return@forEach
                }
                // Numbering starts at 1 for each name and follows the order of the list.
                val index = withdrawModeIndices[name] ?: 1
                mode.optionStr = optionType(index.toString())
                withdrawModeIndices[name] = index + 1
            }
        }
    }
}
