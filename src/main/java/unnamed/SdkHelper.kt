/*
 * Bundles many small single-method interfaces into one class whose constructor type picks
 * behaviour in a few of them. It covers log gating under the Crashlytics tag, MediaCodec
 * enumeration, size computation and writing for named proto entries, numeric matching of JSON
 * conditions, executor lookup, and a task continuation over Bundles. The companion object holds
 * preset instances, context set, reset and prepare on the default SDK instance, a currency amount
 * abbreviator and a camera surface size classifier. The only state the instance methods share is
 * the nameBytes cache on each NamedEntry, which whichever of f or p runs first fills.
 */
package unnamed

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.util.Log
import android.util.Size
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.views.home.HomeActivity
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.StandardCharsets
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.regex.Pattern

/**
 * The type value passed in is read only by zza and toString; every other method behaves the same
 * for all instances.
 */
open class SdkHelper(@JvmField val type: Int) : Compiled,
        kotlin.coroutines.f, MediaCodecListSource, ConditionMatcher,
        FieldEncoder, ResourceCallbacks, DependencyFactory, EqualityPolicy, BufferClearer,
        SuccessContinuation<Any?, Any?>, ValueSupplier {

    /**
     * Type 28 returns the boolean flag boxed as a java.lang.Boolean. Every other type first calls
     * the config supplier and discards its result, then returns the current value of the string
     * flag built by createStringFlag with the arguments shown.
     */
    override fun zza(): Any? {
        return when (type) {
            28 -> {
                val enabled = UploadFlags.FLAG.get() as Boolean
                java.lang.Boolean(enabled)
            }
            else -> {
                UploadConfigSupplier.INSTANCE.get()
                FlagFactory.INSTANCE.createStringFlag(78, "measurement.upload.url", "https://app-measurement.com/a").get() as String?
            }
        }
    }

    /**
     * DEBUG is below INFO, so this logs only when Log.isLoggable enables DEBUG for the Crashlytics
     * tag; logVerbose follows the same rule for VERBOSE.
     */
    fun logDebug(msg: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(LOG_TAG, msg, null)
        }
    }

    fun logVerbose(msg: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(LOG_TAG, msg, null)
        }
    }

    /**
     * WARN is at or above INFO, so isLoggable always passes this level and the warning with its
     * optional throwable is always written.
     */
    fun logWarning(msg: String, tr: Exception?) {
        if (isLoggable(Log.WARN)) {
            Log.w(LOG_TAG, msg, tr)
        }
    }

    override fun a(handle: ResourceHandle) {
    }

    /**
     * Together with i, this lets a caller walk the platform codec list from index 0 until the
     * count that i returns.
     */
    override fun b(i: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(i)
    }

    override fun c(buffer: ClearableBuffer) {
        buffer.clear()
    }

    override fun d(k: ResourceHandle) {
        k.release()
    }

    /**
     * Reports no pair as equal, whatever the arguments are, including the same object passed
     * twice.
     */
    override fun e(a: Any?, b: Any?): Boolean {
        return false
    }

    /**
     * The result is the size of the name field plus the size of the value message. An empty name
     * adds 0, so the name field is left out entirely. This must stay in step with p, which writes
     * exactly these two parts in the same order.
     */
    override fun f(entry: Any?, value: Any?, context: SerializationContext?): Int {
        val namedEntry = entry as NamedEntry
        val tagSize = if (namedEntry.name.isNotEmpty()) {
            // The encoded name is cached on the entry
            var nameBytes = namedEntry.nameBytes
            if (nameBytes == null) {
                nameBytes = namedEntry.name.toByteArray(StandardCharsets.UTF_8)
                namedEntry.nameBytes = nameBytes
            }
            ProtoSizeUtil.computeBytesSize(MessageFields.NAME_FIELD, nameBytes)
        } else 0

        return ProtoSizes.computeMessageSize(MessageFields.VALUE_FIELD, namedEntry, value, FieldCodec.DEFAULT, context) + tagSize
    }

    override fun g(s: String?, type: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        // Only the "secure-playback" feature for the "video/avc" MIME type counts as matching; the
        // capabilities argument is ignored.
        return "secure-playback" == s && "video/avc" == type
    }

    override fun h(s: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun i(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun j(): Boolean {
        return false
    }

    /**
     * Determines if the log statement should be outputted depending on the log
     * level.
     *
     * @param level the log level to check
     *
     * @return true if we should log
     */
    fun isLoggable(level: Int): Boolean {
        // INFO, WARN, ERROR and ASSERT always pass. VERBOSE and DEBUG pass only when the platform
        // enables that level for the tag.
        val loggable = Log.INFO <= level
        return loggable || Log.isLoggable(LOG_TAG, level)
    }

    override fun l(a: Any?, b: Any?): Boolean {
        // Compares references, not equals(), so two equal but distinct strings give false.
        val areEqual = (a === b)
        return areEqual
    }

    @Throws(IOException::class)
    override fun p(fya1: ProtoWriter, entry: Any?, value: Any?,
        context: SerializationContext?) {
        // Throws ClassCastException if the entry is not a NamedEntry; f makes the same cast.
        val namedEntry = entry as NamedEntry

        // An empty name writes no name field, which matches the 0 that f adds for it.
        if (namedEntry.name.isNotEmpty()) {
            var nameBytes = namedEntry.nameBytes
            if (nameBytes == null) {
                nameBytes = namedEntry.name.toByteArray(StandardCharsets.UTF_8)
                namedEntry.nameBytes = nameBytes
            }
            fya1.writeBytes(MessageFields.NAME_FIELD, nameBytes)
        }

        fya1.writeMessage(MessageFields.VALUE_FIELD, namedEntry, value, FieldCodec.DEFAULT, context)
    }

    override fun r(condition: Condition, element: JsonNode): Boolean {
        // The whole condition is evaluated over the element, which must be a JSON array of numeric
        // primitives.
        ConditionLog.log(ConditionValueMessage(this, element, 2))
        val start = condition.value
        val last = condition.secondValue
        val operator: ConditionOperator = condition.operator
        // With no comparison value set, the condition holds only for the EXISTS operator; every
        // other operator gives false here.
        if (start == null) {
            ConditionLog.log(ConditionLogMessage(this, 1))
            return operator == ConditionOperator.EXISTS
        }

        val operandList = ArrayList<NumberOperand>()
        for (item in JsonNodes.asArray(element).elements as List<JsonNode>) {
            operandList.add(NumberOperand(JsonNodes.asPrimitive(item).content.toDouble()))
        }

        // An empty array never matches, even under ALL_OF, so "all of nothing" is treated as false
        // rather than true.
        if (operandList.isEmpty()) {
            ConditionLog.log(ConditionLogMessage(this, 2))
            return false
        }

        // A single-value condition always uses ANY_OF, and a null match type also defaults to
        // ANY_OF.
        val matchType: MatchType = if (condition.singleValue) MatchType.ANY_OF else condition.matchType ?: MatchType.ANY_OF

        // Every branch below follows one pattern. ALL_OF returns false at the first operand that
        // fails and otherwise falls through to the final true. ANY_OF returns true at the first
        // operand that passes and otherwise returns false after the loop. For example, with
        // operands [3, 7] and LESS_THAN 5, ANY_OF gives true on 3, while ALL_OF gives false on 7.
        when (operator) {
            ConditionOperator.EQUAL_TO -> {
                val targetParsed = JsonNodes.asPrimitive(start).content.toDouble()
                for (operand in operandList) {
                    when (matchType) {
                        MatchType.ALL_OF -> {
                            // Doubles are compared exactly, so 0.1 + 0.2 does not equal a target
                            // of 0.3.
                            if (!(operand.value == targetParsed)) {
                                return false
                            }
                        }
                        MatchType.ANY_OF -> {
                            if (operand.value == targetParsed) {
                                return true
                            }
                        }
                    }
                }

                if (matchType != MatchType.ALL_OF) {
                    return false
                }
            }

            ConditionOperator.LESS_THAN -> {
                val lessThanVal = JsonNodes.asPrimitive(start).content.toDouble()
                for (operand in operandList) {
                    when (matchType) {
                        MatchType.ALL_OF -> {
                            if (!(operand.value < lessThanVal)) {
                                return false
                            }
                        }
                        MatchType.ANY_OF -> {
                            if (operand.value < lessThanVal) {
                                return true
                            }
                        }
                    }
                }
                if (matchType != MatchType.ALL_OF) {
                    return false
                }
            }

            ConditionOperator.GREATER_THAN -> {
                val greaterThanVal = JsonNodes.asPrimitive(start).content.toDouble()
                for (operand in operandList) {
                    when (matchType) {
                        MatchType.ALL_OF -> {
                            if (!(operand.value > greaterThanVal)) {
                                return false
                            }
                        }
                        MatchType.ANY_OF -> {
                            if (operand.value > greaterThanVal) {
                                return true
                            }
                        }
                    }
                }
                if (matchType != MatchType.ALL_OF) {
                    return false
                }
            }

            ConditionOperator.BETWEEN -> {
                // BETWEEN also needs the second value as the upper bound. Whether the bounds
                // themselves count is decided by isBetween.
                if (last == null) {
                    ConditionLog.log(ConditionLogMessage(this, 3))
                    return false
                }

                val startParsedVal = JsonNodes.asPrimitive(start).content.toDouble()
                val endParsedVal = JsonNodes.asPrimitive(last).content.toDouble()
                for (operand in operandList) {
                    when (matchType) {
                        MatchType.ALL_OF -> {
                            if (!operand.isBetween(startParsedVal, endParsedVal)) return false
                        }
                        MatchType.ANY_OF -> {
                            if (operand.isBetween(startParsedVal, endParsedVal)) {
                                return true
                            }
                        }
                    }
                }
                if (matchType != MatchType.ALL_OF) {
                    return false
                }
            }

            ConditionOperator.IN -> {
                val list1 = ArrayList<Double>()
                // Here the first value must itself be an array. For example, with a list [1, 2]
                // and operands [2, 5], ANY_OF gives true on 2, while ALL_OF gives false on 5.
                for (item in JsonNodes.asArray(start).elements as List<JsonNode>) {
                    list1.add(JsonNodes.asPrimitive(item).content.toDouble())
                }
                for (operand in operandList) {
                    // List.contains uses Double equality, so 2 and 2.0 both parse to 2.0 and
                    // match.
                    val listContainsItem = list1.contains(operand.value)
                    if (listContainsItem) {
                        if (matchType == MatchType.ANY_OF) {
                            return true
                        }
                    } else if (matchType == MatchType.ALL_OF) {
                        return false
                    }
                }

                if (matchType != MatchType.ALL_OF) {
                    return false
                }
            }

            else -> {
                // Any other operator, including EXISTS when a value is present, logs code 4 and
                // fails.
                ConditionLog.log(ConditionLogMessage(this, 4))
                return false
            }
        }

        // Reached only under ALL_OF, after every operand passed its comparison.
        return true
    }

    override fun s(fg: FragmentBinding): Any {
        // Looks up the Executor registered under the worker qualifier and returns it wrapped. A
        // dependency that is not an Executor makes the cast throw.
        val key = QualifiedKey(WorkerQualifier::class.java, Executor::class.java)
        val executor = fg.getDependency(key)
        return ExecutorWrappers.wrap(executor as Executor)
    }

    /**
     * A bundle holding the "google.messenger" key maps to a completed task with a null result. Any
     * other bundle, or null, is passed through as the result unchanged.
     */
    override fun then(ch: Any?): Task<Any?> {
        val bundle = ch as Bundle?

        if (bundle != null && bundle.containsKey("google.messenger")) {
            return Tasks.forResult<Any?>(null)
        }

        return Tasks.forResult<Any?>(bundle)
    }

    override fun toString(): String {
        return when (type) {
            // Only type 6 has its own name; every other type uses the default Object string.
            6 -> "ReferentialEqualityPolicy"
            else -> super.toString()
        }
    }

    /**
     * Returns true when the JSON payload has no "N_I_E" entry or it is 0,
     * and also when the payload cannot be parsed.
     */
    fun isFlagDisabled(payload: String): Boolean {
        try {
            val json = JSONObject(payload)
            // A present but non-integer value makes getInt throw, and the catch below then returns
            // true. For example, {"N_I_E":1} gives false, while {} gives true.
            return !json.has("N_I_E") || json.getInt("N_I_E") == 0
        } catch (e: Throwable) {
            val message = ValidationMessage(this, 10)
            val tag = SdkTagProvider(11)
            SdkLog.print(LogLevel.fromPriority(1), e, tag, message)
            return true
        }
    }

    /**
     * Returns false for a blank value or one matching any of the patterns.
     */
    fun isNotBlocked(value: String, patterns: Set<String>): Boolean {
        // Blank covers both the empty string and text made only of whitespace.
        if (value.isBlank()) {
            val message = ValidationMessage(11)
            val tag = SdkTagProvider(11)
            SdkLog.print(LogLevel.fromPriority(2), null, tag, message)
            return false
        }
        try {
            for (pattern in patterns) {
                // Pattern.matches needs the whole value to match. So "a.*" blocks "abc", but "b"
                // does not. An invalid pattern throws PatternSyntaxException, and the catch below
                // then returns true.
                if (Pattern.matches(pattern, value)) {
                    return false
                }
            }
            return true
        } catch (e: Throwable) {
            val message = ValidationMessage(this, 12)
            val tag = SdkTagProvider(11)
            SdkLog.print(LogLevel.fromPriority(1), e, tag, message)
            return true
        }
    }

    companion object {
        private const val LOG_TAG = "FirebaseCrashlytics"
        private const val CONTEXT_SET = "CONTEXT_SET"
        private const val CONTEXT_RESET = "CONTEXT_RESET"

        @JvmField
        var sharedInstance: SdkHelper? = null
        /**
         * Each preset wraps the type number shown. Among them, only type 6 (toString) and type 28
         * (zza) give different results from the rest.
         */
        @JvmField
        val extension = SdkHelper(1)
        @JvmField
        val FileCode = SdkHelper(2)
        @JvmField
        val VersionError = SdkHelper(3)
        @JvmField
        val NamedModule = SdkHelper(4)
        @JvmField
        val SerialName = SdkHelper(5)
        @JvmField
        val Namedhasty = SdkHelper(6)
        /**
         * An array of two visibility propagation property names.
         */
        @JvmField
        val OpCodecs = arrayOf(
                "android:visibilityPropagation:visibility",
                "android:visibilityPropagation:center")
        @JvmField
        val processed = SdkHelper(8)
        @JvmField
        val typeArchive = SdkHelper(9)
        @JvmField
        val userId = SdkHelper(27)
        @JvmField
        val SwitchComposite = SdkHelper(28)
        @JvmField
        val hashing = SdkHelper(29)

        @JvmStatic
        fun createConfig(object0: ConfigType, object1: ConfigSize,
                object2: StreamUseCase): SurfaceConfig {
            return SurfaceConfig(object0, object1, object2)
        }

        /**
         * Same as createConfig, but uses the default stream use case of SurfaceConfig.
         */
        @JvmStatic
        fun defaultConfig(object0: ConfigType,
                object1: ConfigSize): SurfaceConfig {
            return createConfig(object0, object1, SurfaceConfig.DEFAULT_STREAM_USE_CASE)
        }

        @JvmStatic
        @Throws(SdkNotInitializedException::class)
        fun resetContext() {
            // The return inside apply leaves resetContext itself, so the error and throw below run
            // only when there is no default instance. The contexts are cleared and the event is
            // logged every time, but it is tracked only while a session exists.
            SdkInstanceManager.defaultInstance?.apply {
                SdkComponents.contextStore(this).replaceContexts(EmptyContextSet.INSTANCE)
                val event = SdkEvent(CONTEXT_RESET, EventAttributes.of(this))
                LoggerCompat.log(this.sdkLogger(), 0, null, null, EventLogMessage(event), 7)
                if (SdkComponents.sdkState(this).session == null) {
                    LoggerCompat.log(this.sdkLogger(), 0, null, null, SdkLogMessage(10), 7)
                    return
                }
                SdkComponents.eventTracker(this).track(event)
                return
            }

            val message = SdkErrorMessage(8)
            val tag = SdkTagProvider(11)
            SdkLog.print(LogLevel.fromPriority(5), null, tag, message)
            throw SdkNotInitializedException("SDK not initialized for default instance")
        }

        @JvmStatic
        @Throws(SdkNotInitializedException::class)
        fun setContext(context: Set<*>) {
            // Same flow as resetContext, except that the given set replaces the stored contexts
            // and the error message code is 10 rather than 8.
            SdkInstanceManager.defaultInstance?.apply {
                SdkComponents.contextStore(this).replaceContexts(context)
                val event = SdkEvent(CONTEXT_SET, EventAttributes.of(this))
                LoggerCompat.log(this.sdkLogger(), 0, null, null, EventLogMessage(event), 7)
                if (SdkComponents.sdkState(this).session == null) {
                    LoggerCompat.log(this.sdkLogger(), 0, null, null, SdkLogMessage(10), 7)
                    return
                }
                SdkComponents.eventTracker(this).track(event)
                return
            }

            val message = SdkErrorMessage(10)
            val tag = SdkTagProvider(11)
            SdkLog.print(LogLevel.fromPriority(5), null, tag, message)
            throw SdkNotInitializedException("SDK not initialized for default instance")
        }

        @JvmStatic
        @Throws(SdkNotInitializedException::class)
        fun prepareContext(context: HomeActivity) {
            val delayTime = PrepareListener()

            SdkInstanceManager.defaultInstance?.apply {
                // Falls back to the activity itself when its application context is null. The task
                // then runs on a background executor, so this returns before the preparation has
                // finished.
                val _appContext: Context = context.applicationContext ?: context
                BackgroundExecutors.get().execute(PrepareTask(this, _appContext, delayTime))
                return
            }

            val message = SdkErrorMessage(11)
            val tag = SdkTagProvider(11)
            SdkLog.print(LogLevel.fromPriority(5), null, tag, message)
            throw SdkNotInitializedException("SDK not initialized for default instance")
        }

        @JvmStatic
        fun isEmptyValue(object0: ValueWrapper): Boolean {
            val value: Any? = object0.value

            // Only empty object arrays, the five listed primitive array kinds and empty JSONArrays
            // count as empty. Null, strings, collections and other array kinds all give false.
            return when (value) {
                is Array<*> -> value.isEmpty()
                is IntArray -> value.isEmpty()
                is FloatArray -> value.isEmpty()
                is DoubleArray -> value.isEmpty()
                is ShortArray -> value.isEmpty()
                is LongArray -> value.isEmpty()
                is JSONArray -> value.length() == 0
                else -> false
            }
        }

        @JvmStatic
        fun formatAbbreviatedAmount(
            value: BigDecimal,
            currentConfig: CurrencyConfig?,
            withCurrencyIcon: Boolean
        ): String {
            // The match is case-sensitive on "inr"; a null config is treated as not INR.
            val isINR = currentConfig?.currencyType == "inr"

            val sign = if (value < BigDecimal.ZERO) "-" else ""
            val absorbKey = value.abs()
            // Amounts no greater than this threshold are shown in full: up to 100000 for INR, and
            // up to 1 for any other currency.
            val initial = if (isINR) BigDecimal("100000") else BigDecimal.ONE

            val (ab, suffix) = when {
                absorbKey <= initial -> absorbKey to ""
                isINR -> when {
                    // Dividing the absolute value to one decimal place with FLOOR cuts toward
                    // zero, so a quotient of 2.56 becomes 2.5 for negatives too. The sign is added
                    // back separately.
                    absorbKey >= AmountUnits.CRORE -> absorbKey.divide(AmountUnits.CRORE, 1, RoundingMode.FLOOR) to "Cr"
                    absorbKey >= AmountUnits.LAKH -> absorbKey.divide(AmountUnits.LAKH, 1, RoundingMode.FLOOR) to "L"
                    absorbKey >= AmountUnits.THOUSAND -> absorbKey.divide(AmountUnits.THOUSAND, 1, RoundingMode.FLOOR) to "K"
                    else -> absorbKey to ""
                }
                else -> when {
                    absorbKey >= AmountUnits.TRILLION -> absorbKey.divide(AmountUnits.TRILLION, 1, RoundingMode.FLOOR) to "T"
                    absorbKey >= AmountUnits.BILLION -> absorbKey.divide(AmountUnits.BILLION, 1, RoundingMode.FLOOR) to "B"
                    absorbKey >= AmountUnits.MILLION -> absorbKey.divide(AmountUnits.MILLION, 1, RoundingMode.FLOOR) to "M"
                    absorbKey >= AmountUnits.THOUSAND -> absorbKey.divide(AmountUnits.THOUSAND, 1, RoundingMode.FLOOR) to "K"
                    else -> absorbKey to ""
                }
            }

            val locale = currentConfig?.locale ?: Locale.getDefault()
            // The icon is used only when it is requested and a config exists; a null icon becomes
            // an empty string.
            val currencyAction = if (withCurrencyIcon && currentConfig != null) currentConfig.currencyIcon() ?: "" else ""

            val formatter = NumberFormat.getNumberInstance(locale).apply {
                minimumFractionDigits = 0
                // At least one fraction digit is allowed, so a precision of 0 or a missing config
                // gives 1. Because the minimum is 0, a value of 2.0 prints as "2".
                maximumFractionDigits = Math.max(currentConfig?.precision ?: 1, 1)
            }
            val formattedValue = SuffixJoiner.join(formatter.format(ab), suffix)

            // INR and "usdt" put the icon before the value. Other currencies fall to the last
            // line, which writes sign, value, a space and then the icon, for example "-2.5K"
            // followed by a space and the icon.
            if (isINR) {
                return PartsJoiner.join(sign, currencyAction, formattedValue)
            }
            if (currentConfig?.currencyType == "usdt") {
                return PartsJoiner.join(sign, currencyAction, formattedValue)
            }
            return "$sign$formattedValue $currencyAction"
        }

        @JvmStatic
        fun selectResolution(
            frontPosition: Int,
            maximum: Size,
            availableSteps: SurfaceSizeDefinition,
            configQuality: Int,
            resolutionLevel: ConfigSource,
            privacyConfig: StreamUseCase
        ): SurfaceConfig {
            // frontPosition is used as the format key for every size map and for the config type
            // lookup below.
            val resolutions = availableSteps.maximumSizes
            // A format with no entry in the table falls back to ConfigType.PRIV.
            val picturePrivacyConfig = SurfaceConfig.CONFIG_TYPES_BY_FORMAT[frontPosition] as ConfigType? ?: ConfigType.PRIV
            // NOT_SUPPORT is the result when no branch below picks a size.
            var videoQuality = ConfigSize.NOT_SUPPORT
            val pictureSize = maximum.width * maximum.height

            if (configQuality == 1) {
                // Mode 1 checks the area against the 720p size and then the 1440p size. Both maps
                // must hold an entry for the format, because the non-null cast fails otherwise.
                if (pictureSize <= SizeUtil.getArea(availableSteps.s720pSizes[frontPosition] as Size)) {
                    videoQuality = ConfigSize.S720P_16_9
                } else if (pictureSize <= SizeUtil.getArea(availableSteps.s1440pSizes[frontPosition] as Size)) {
                    videoQuality = ConfigSize.S1440P_4_3
                }
            } else if (resolutionLevel == ConfigSource.FEATURE_COMBINATION_TABLE) {
                // match the size against the fixed sizes
                val resSize = resolutions[frontPosition] as Size?
                for (qualityLevel in SurfaceConfig.FIXED_CONFIG_SIZES) {
                    // This compares exact dimensions, not areas, and the first fixed size in list
                    // order wins.
                    if (maximum == qualityLevel.relatedFixedSize) {
                        videoQuality = qualityLevel
                        break
                    }
                }
                // otherwise fall back to the maximum size for this format
                if (videoQuality == ConfigSize.NOT_SUPPORT && maximum == resSize) {
                    videoQuality = ConfigSize.MAXIMUM
                }
            } else if (pictureSize <= SizeUtil.getArea(availableSteps.vgaSize)) {
                // The remaining sizes are compared by pixel area, inclusive at each limit. For
                // example, 1920x1080 is 2073600 pixels and lands in the first category whose area
                // is at least that large.
                videoQuality = ConfigSize.VGA
            } else if (pictureSize <= SizeUtil.getArea(availableSteps.previewSize)) {
                videoQuality = ConfigSize.PREVIEW
            } else {
                val recordSize = availableSteps.recordSize
                if (pictureSize <= recordSize.width * recordSize.height) {
                    videoQuality = ConfigSize.RECORD
                } else {
                    val resSize = resolutions[frontPosition] as Size?
                    val maxSize = availableSteps.ultraMaximumSizes[frontPosition] as Size?
                    // mode 2 never picks MAXIMUM, only ULTRA_MAXIMUM
                    if ((resSize == null || pictureSize <= resSize.width * resSize.height) && configQuality != 2) {
                        videoQuality = ConfigSize.MAXIMUM
                    } else if (maxSize != null && pictureSize <= maxSize.width * maxSize.height) {
                        videoQuality = ConfigSize.ULTRA_MAXIMUM
                    }
                }
            }

            // create final camera config
            return createConfig(picturePrivacyConfig, videoQuality, privacyConfig)
        }
    }
}
