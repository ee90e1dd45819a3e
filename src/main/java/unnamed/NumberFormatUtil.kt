/*
 * Serves as a Retrofit converter that reads a ResponseBody into one string and as a Glide
 * cache-key updater, with instances differing only by kind. The static helpers share no formatter
 * state, because each call builds its own DecimalFormat for the given or default locale. The
 * formatting helpers default to FLOOR rounding. formatDecimal sizes fractions with
 * decimalPrecision unless given a count, and truncateDecimal rebuilds typed text around a
 * formatted number.
 */
package unnamed

import android.hardware.camera2.CaptureResult
import android.os.Bundle
import com.bumptech.glide.load.Option
import com.taldaria.wazirx.models.CurrencyConfig
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.regex.Pattern
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Number parsing and formatting helpers (companion). The `kind` only tags the shared instances.
 */
open class NumberFormatUtil : Converter<Any?, Any>, Option.CacheKeyUpdater<Any> {

    /**
     * i is zero-based and the label one-based, so i = 0 gives "parameter #1".
     */
    fun describeParameter(i: Int, method: Method): String {
        return "parameter #${i + 1}"
    }

    override fun update(bytes: ByteArray, value: Any, digest: MessageDigest) {
    }

    /**
     * A value that is not a ResponseBody, null included, fails the cast and throws; string() reads
     * the whole body and closes it.
     */
    override fun convert(value: Any?): Any {
        val responseBody = value as ResponseBody
        return responseBody.string()
    }

    /**
     * Only 7 maps to 6; every other input, negatives included, maps to 3.
     */
    fun mapCode(i: Int): Int {
        return if (i == 7) 6 else 3
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun invokeUnsupported(method: Method, declaringClass: Class<*>, proxy: Any?, args: Array<Any?>): Any? {
        throw AssertionError()
    }

    fun isSupported(method: Method): Boolean {
        return false
    }

    @JvmField
    val kind: Int

    constructor(i: Int) {
        this.kind = i
    }

    companion object {
        @JvmField
        var defaultInstance: NumberFormatUtil? = null

        @JvmField
        var enabled = false

        @JvmField
        val typeOne: NumberFormatUtil = NumberFormatUtil(1)
        @JvmField
        val typeTwo: NumberFormatUtil = NumberFormatUtil(2)
        @JvmField
        val typeThree: NumberFormatUtil = NumberFormatUtil(3)

        @Volatile
        @JvmField
        var sharedInstance: NumberFormatUtil? = null

        @JvmField
        val typeFive: NumberFormatUtil = NumberFormatUtil(5)
        @JvmField
        val typeSix: NumberFormatUtil = NumberFormatUtil(6)
        @JvmField
        val typeSeven: NumberFormatUtil = NumberFormatUtil(7)

        @JvmField
        val typeNine: NumberFormatUtil =
            NumberFormatUtil(9)

        @JvmField
        val typeTwentyEight: NumberFormatUtil =
            NumberFormatUtil(28)

        @JvmField
        val typeTwentyNine: NumberFormatUtil =
            NumberFormatUtil(29)

        /**
         * Fraction digits by size of the absolute value: below 1, leading zeros plus two, capped
         * at the digits present; zero and values from 1 up to 100 get two; 100 or more get none.
         */
        @JvmStatic
        fun decimalPrecision(decimal: BigDecimal): Int {
            // Check if the number is greater than or equal to 100 or not and modify the precision
            val decimalValue = decimal.abs().let {
                if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0)
                else it.stripTrailingZeros()
            }

            if (decimalValue.compareTo(BigDecimal.ONE) < 0
               && decimalValue.compareTo(BigDecimal.ZERO) > 0
            ) {
                // For 0.00123 the stripped scale is 5 and precision 3, so 5 - 3 + 2 = 4 digits
                // show 0.0012; for 0.5 the cap below gives min(2, 1) = 1.
                val length = decimalValue.scale() - decimalValue.precision() + 2

                val limitedLength = kotlin.math.min(length.toDouble(), decimalValue.scale().toDouble()).toInt()

                return limitedLength
            }
            else if (decimalValue.compareTo(BigDecimal("100")) < 0) {
                // Less than 100 with decimals
                return 2
            }
            return 0
        }

        @JvmStatic
        fun parseLocalizedDecimal(s: String, locale: Locale?): BigDecimal {
            val numberFormat = (if (locale != null) {
                NumberFormat.getNumberInstance(locale)
            } else {
                NumberFormat.getNumberInstance(Locale.getDefault())
            }) as DecimalFormat

            // Makes parse return a BigDecimal rather than a Long or Double, so ordinary numbers
            // keep every digit and satisfy the cast below.
            numberFormat.isParseBigDecimal = true

            var result = BigDecimal.ZERO
            try {
                // parse reads from the start and may stop early, so "12abc" yields 12; text with
                // no leading number throws and leaves result at zero.
                result = numberFormat.parse(s) as BigDecimal
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return result
        }

        @JvmStatic
        fun formatCurrency(
            decimal: BigDecimal?,
            minFraction: Int,
            maxFraction: Int,
            withCurrency: Boolean,
            grouping: Boolean,
            config: CurrencyConfig?
        ): String {
            var symbol: String
            val fmt: DecimalFormat

            if (config == null) {
                symbol = ""
                fmt = NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
            } else {
                if (config.locale != null) {
                    symbol = ""
                    fmt = if (withCurrency) {
                        NumberFormat.getCurrencyInstance(config.locale) as DecimalFormat
                    } else {
                        NumberFormat.getNumberInstance(config.locale) as DecimalFormat
                    }
                } else {
                    // Without a locale, the currency code is appended after a space, e.g. "usd"
                    // becomes " USD".
                    symbol = if (withCurrency) {
                        " " + config.currencyType.uppercase(Locale.getDefault())
                    } else {
                        ""
                    }
                    fmt = NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
                }
            }

            fmt.isGroupingUsed = grouping
            // FLOOR rounds toward negative infinity: with maxFraction 2, 1.239 gives 1.23 but
            // -1.231 gives -1.24.
            fmt.roundingMode = RoundingMode.FLOOR
            // Minimum is set before maximum, and DecimalFormat lowers the minimum when a smaller
            // maximum is set, so minFraction 4 with maxFraction 2 shows at most 2 digits.
            fmt.minimumFractionDigits = minFraction
            fmt.maximumFractionDigits = maxFraction

            // A null amount formats as zero; 12.5 with minFraction 2 and no grouping gives "12.50"
            // followed by the suffix.
            return StringUtils.concat(fmt.format(decimal ?: BigDecimal.ZERO), symbol)
        }

        @JvmStatic
        fun truncateDecimal(
            value: String,
            maxDigits: Int,
            locale: Locale?
        ): String {
            var finalValue = value
            var isWholeAsDecimal = false
            // Checks only for '.' as the last character, so "12." and a lone "." both set the flag
            // to keep a trailing separator.
            if (finalValue.trim { it <= ' ' } != "" && finalValue.indexOf('.') == finalValue.length - 1) {
                isWholeAsDecimal = true
            }

            val nf = (if (locale != null) {
                NumberFormat.getNumberInstance(locale)
            } else {
                NumberFormat.getNumberInstance(Locale.getDefault())
            }) as DecimalFormat


            val defaultSeparator =
                nf.decimalFormatSymbols.decimalSeparator.toString()

            // Collects the zeros at the end of the typed fraction so they survive formatting
            val decimalOriginalPart = StringBuilder()

            // Once empty trailing parts are dropped, exactly two parts means digits follow one
            // separator: "12.50" qualifies, while "12." gives one part and "1.2.3" gives three.
            if (finalValue.split(Pattern.quote(defaultSeparator).toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray().size == 2
            ) {
                val fraction = finalValue.split(Pattern.quote(defaultSeparator).toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                isWholeAsDecimal = true
                // Among the first maxDigits fraction characters, zeros are kept and any other
                // digit clears them, so only zeros after the last non-zero digit survive; "12.500"
                // with maxDigits 4 keeps "00".
                for (i in 0 until minOf(fraction.length, maxDigits)) {
                    if (fraction[i] == '0') {
                        decimalOriginalPart.append('0')
                    } else {
                        decimalOriginalPart.delete(0, decimalOriginalPart.length)
                        isWholeAsDecimal = false
                    }
                }
            }
            val truncatedValue = decimalOriginalPart.toString()

            if ((isWholeAsDecimal && finalValue.length == 1) || finalValue.length == 0) {
                // A lone separator or an empty value gets a leading zero
                finalValue = "0$finalValue"
            }

            nf.isParseBigDecimal = true
            nf.maximumFractionDigits = maxDigits
            nf.roundingMode = RoundingMode.FLOOR
            var formattedNumber: String
            try {
                val pattern = nf.parse(finalValue)

                //Explicitly disable group separator for just parsing and throwing the number with max decimals.
                nf.isGroupingUsed = false
                // Formatting drops trailing fraction zeros, which is why the kept zeros are
                // appended afterwards.
                formattedNumber = nf.format(pattern)
            } catch (e: ParseException) {
                e.printStackTrace()
                return ""
            }
            // Restores the separator lost in formatting: "3.00" with maxDigits 2 formats 3 as "3",
            // then becomes "3." and finally "3.00".
            if (isWholeAsDecimal) {
                formattedNumber = "$formattedNumber$defaultSeparator"
            }

            formattedNumber = "$formattedNumber${truncatedValue}"

            return formattedNumber
        }


        @JvmStatic
        fun formatDecimal(decimal: BigDecimal, i: Int, z: Boolean, mode: RoundingMode?): String {
            val numberInstance = NumberFormat.getNumberInstance() as DecimalFormat
            numberInstance.minimumFractionDigits = 0
            // Uses the default locale; with z false, 0.00123 prints as 0.0012 and 250.75 as 250
            // under FLOOR, which also applies when mode is null.
            numberInstance.maximumFractionDigits = if (!z) decimalPrecision(decimal) else i
            numberInstance.roundingMode = mode ?: RoundingMode.FLOOR
            return numberInstance.format(decimal)
        }

        @JvmStatic
        fun convertValue(s: String, s1: String, decimal: BigDecimal?): BigDecimal {
            // compareTo treats 0.00 as zero too, so any zero or null amount returns ZERO without
            // calling multiplyByRate.
            return if (decimal == null || decimal.compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal.ZERO
            } else {
                val userSessionManager2 = AppSessionManager.lazyHolder
                CommonHelpers.multiplyByRate(s, s1, decimal)
            }
        }


    }
}
