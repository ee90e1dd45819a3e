/*
 * One implementation of many interfaces, whose kind field only changes toString, so the
 * companion's preset instances all behave alike. The companion holds standalone helpers: starting
 * an interaction-data sync for the default SDK instance, copying one unknown protobuf field into
 * an UnknownFieldSetLite (recursing into groups), lazily giving a message its own unknown-field
 * set, building a fixed settings map, running initialisation driven by a resource flag, and
 * deleting whole SpanWrapper spans around a collapsed cursor. Instance methods cover
 * JSON-to-action parsing, window-bounds measurement by reflection, condition evaluation, layout
 * placement and several fixed-value methods.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.util.SparseIntArray
import android.view.Display
import android.view.DisplayCutout
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.moengage.core.MoEngage
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONException
import org.json.JSONObject
import okhttp3.ResponseBody

/**
 * Every member except toString ignores kind, so a caller gets different behavior by the interface
 * it calls through, not by which instance it holds.
 */
open class MoEngageUtils(@JvmField val kind: Int) : WindowBoundsCalculator, Component, EqualityPolicy, TickListener,
    ConditionEvaluator, HorizontalArrangement, VerticalArrangement, ResolverProvider, ComponentSource, ResponseConverter,
    ActivationFlag, Clock, ListResetter, FlagSupplier, Continuation<Any?, Any?>, MessageInfoFactory {

    /**
     * Both arguments are ignored, and the resulting instance has kind 19.
     */
    constructor(owner: FragmentHostOwner?, fragmentManager: FragmentManager?) : this(19)

    companion object {

        @JvmField
        var instance: MoEngageUtils? = null

        @JvmField
        val KIND_1 = MoEngageUtils(1)

        @JvmField
        val DEFAULT_RESOLUTION = DefaultResolution()

        @JvmField
        val KIND_3 = MoEngageUtils(3)

        @JvmField
        val KIND_4 = MoEngageUtils(4)

        @JvmField
        val KIND_5 = MoEngageUtils(5)

        @JvmField
        val KIND_6 = MoEngageUtils(6)

        // toString reports kind 7 as StructuralEqualityPolicy, and equivalent compares with ==.
        @JvmField
        val STRUCTURAL_EQUALITY_POLICY = MoEngageUtils(7)

        @JvmField
        val KIND_28 = MoEngageUtils(28)

        @JvmField
        val KIND_29 = MoEngageUtils(29)

        @JvmStatic
        @Throws(SdkNotInitialisedException::class)
        fun syncInteractionData(context: Context) {
            // Without a default instance this logs through the listeners at level 5 and throws
            // SdkNotInitialisedException before any sync work starts.
            val sdkInstance: AdRequest? = dialogRegistry.defaultInstance
            if (sdkInstance == null) {
                val message = SdkNotInitialisedMessage(" for default instance", 1)
                val supplier = ErrorSupplier(11)
                ThemeUtils.logToListeners(LogLevels.of(5), null, supplier, message)
                throw SdkNotInitialisedException("SDK not initialized for default instance")
            }
            val executor: ScheduledExecutorService = activityTracker.executor
            // Hands the context and the default instance to the tracker, tagging the call with
            // SYNC_INTERACTION_DATA_METHOD_TRIGGERED and the flag true.
            activityTracker.sync(context, sdkInstance, SessionEventType.SYNC_INTERACTION_DATA_METHOD_TRIGGERED, true)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun skipOrParseField(depth: Int, reader: MapperHolder, fields: Any?): Boolean {
            val input: CodedInput = reader.input
            val tag: Int = reader.tag
            // The tag is split per the protobuf wire format: the upper bits hold the field number
            // and the low three bits hold the wire type. Tag 26 gives field 3 with wire type 2.
            val fieldNumber: Int = tag ushr 3
            val wireType = tag and 7
            when (wireType) {
                // Wire type 0 is a varint, read as a 64-bit value and stored under the rebuilt
                // tag, which equals the original one.
                0 -> {
                    reader.requireWireType(0)
                    var v: Long? = input.readInt64()
                    (fields as UnknownFieldSetLite).storeField(fieldNumber shl 3 or 0, v)
                    return true
                }
                // Wire type 1 is a fixed 64-bit value.
                1 -> {
                    reader.requireWireType(1)
                    val v: Long = input.readFixed64()
                    (fields as UnknownFieldSetLite).storeField(fieldNumber shl 3 or 1, v)
                    return true
                }
                // Wire type 2 is length-delimited, and its raw bytes are stored without
                // interpretation.
                2 -> {
                    val v: ByteSequence = reader.readBytes()
                    (fields as UnknownFieldSetLite).storeField(fieldNumber shl 3 or 2, v)
                    return true
                }
                // Wire type 3 opens a group, whose fields are collected into a nested set until
                // the loop stops. For field 3 the start tag is 27 and the matching end tag is 28.
                3 -> {
                    val nested: UnknownFieldSetLite = UnknownFieldSetLite.newInstance()
                    val groupTag = fieldNumber shl 3
                    // A group met at depth 99 is rejected, since 99 + 1 reaches 100, before any of
                    // its fields are read.
                    if (depth + 1 >= 100) {
                        ProtocolErrors.invalid("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                        return false
                    }
                    while (true) {
                        // Int.MAX_VALUE from readFieldNumber marks the end of input. A false from
                        // the recursive call marks an end-group tag or an error. Either one ends
                        // the loop.
                        if (reader.readFieldNumber() == Int.MAX_VALUE) {
                            break
                        }
                        if (!skipOrParseField(depth + 1, reader, nested)) {
                            break
                        }
                    }
                    // The group is kept only if the tag that stopped the loop is this group's end
                    // tag. The nested set is then frozen with isMutable false and stored under the
                    // start tag.
                    if ((groupTag or 4) == reader.tag) {
                        nested.isMutable = false
                        (fields as UnknownFieldSetLite).storeField(groupTag or 3, nested)
                        return true
                    }
                    ProtocolErrors.invalid("Protocol message end-group tag did not match expected tag.")
                    return false
                }
                4 -> {
                    // Wire type 4 is an end-group tag. Inside a group, depth is above 0 and
                    // returning false hands control back to the enclosing loop, which checks the
                    // tag. At the top level it is an unmatched end and is reported as invalid.
                    if (depth != 0) {
                        return false
                    }
                    ProtocolErrors.invalid("Protocol message end-group tag did not match expected tag.")
                    return false
                }
                5 -> {
                    // Wire type 5 is a fixed 32-bit value.
                    reader.requireWireType(5)
                    val s: Int = input.readFixed32()
                    (fields as UnknownFieldSetLite).storeField(fieldNumber shl 3 or 5, s)
                    return true
                }
                else -> {
                    // Wire types 6 and 7 are not defined by the format and are rejected.
                    ChecksHelper.invalidWireType()
                    return false
                }
            }
        }

        @JvmStatic
        fun getUnknownFields(obj: Any): UnknownFieldSetLite {
            val unknownFields: UnknownFieldSetLite = (obj as DelegateFuture).unknownFields
            // DEFAULT_INSTANCE is a shared placeholder compared by identity. The first call swaps
            // a fresh set onto obj, so later stores land in a set this object owns, and later
            // calls return that same set.
            if (unknownFields === UnknownFieldSetLite.DEFAULT_INSTANCE) {
                val fresh: UnknownFieldSetLite = UnknownFieldSetLite.newInstance()
                obj.unknownFields = fresh
                return fresh
            }
            return unknownFields
        }

        @JvmStatic
        fun defaultSettings(toolbarFlag: Boolean): HashMap<String, Any> {
            // There are eleven fixed keys. All are false except hide_left_toolbar_by_default and
            // left_toolbar, which both take toolbarFlag.
            val map = HashMap<String, Any>()
            map.put("header_symbol_search", false)
            map.put("save_chart_properties_to_local_storage", false)
            map.put("use_localstorage_for_settings", false)
            map.put("header_widget", false)
            map.put("header_compare", false)
            map.put("header_fullscreen_button", false)
            map.put("symbol_info", false)
            map.put("hide_left_toolbar_by_default", toolbarFlag)
            map.put("left_toolbar", toolbarFlag)
            map.put("header_screenshot", false)
            map.put("display_market_status", false)
            return map
        }

        @JvmStatic
        fun readFileBasedInitFlag(application: Application): String? {
            val initializer = MoEngage.initializer
            val level: Int = LogLevels.of(5)
            val sdkInitializer = MoEngage.initializer
            // The loader reads config from the application's resources, and its result is only
            // used when the flag below is true.
            val configLoader = ResourceConfigLoader(application, 3)

            var sdkInstance: AdRequest? = null
            val resources: Resources = application.getResources()
            var obj: Any? = true
            // The subject is the constant ResourceType.BOOLEAN, so the BOOLEAN branch is the one
            // taken and obj becomes a Boolean read from the resource. The cast below relies on
            // that.
            when (ResourceType.BOOLEAN) {
                ResourceType.LONG -> obj = resources.getInteger(BoolResources.com_moengage_core_file_based_initialisation_enabled).toLong()
                ResourceType.BOOLEAN -> obj = resources.getBoolean(BoolResources.com_moengage_core_file_based_initialisation_enabled)
                ResourceType.STRING -> obj = ColorUtils.getString(resources, BoolResources.com_moengage_core_file_based_initialisation_enabled)
                ResourceType.INTEGER -> obj = resources.getInteger(BoolResources.com_moengage_core_file_based_initialisation_enabled)
                ResourceType.STRING_LIST -> obj = ColorUtils.getStringList(resources, BoolResources.com_moengage_core_file_based_initialisation_enabled)
                ResourceType.STRING_SET -> obj = ColorUtils.getStringSet(resources, BoolResources.com_moengage_core_file_based_initialisation_enabled)
                ResourceType.DRAWABLE -> try {
                    resources.getResourceTypeName(BoolResources.com_moengage_core_file_based_initialisation_enabled)
                    obj = BoolResources.com_moengage_core_file_based_initialisation_enabled
                } catch (e: Resources.NotFoundException) {
                    // A missing resource keeps the default value
                }
                ResourceType.COLOR -> try {
                    resources.getResourceTypeName(BoolResources.com_moengage_core_file_based_initialisation_enabled)
                    obj = BoolResources.com_moengage_core_file_based_initialisation_enabled
                } catch (e1: Resources.NotFoundException) {
                    // A missing resource keeps the default value
                }
            }
            // When the flag is false, this logs with ActionHandlerBinding flag 0 and leaves
            // sdkInstance null, so the method returns null.
            if (!(obj as Boolean)) {
                val message = ActionHandlerBinding(sdkInitializer, 0)
                val supplier = ErrorSupplier(11)
                ThemeUtils.logToListeners(level, null, supplier, message)
            } else {
                val message = ActionHandlerBinding(sdkInitializer, 1)
                val supplier = ErrorSupplier(11)
                ThemeUtils.logToListeners(level, null, supplier, message)
                // When the flag is true, this logs, then initialises with the loaded config. The
                // returned instance can be null.
                sdkInstance = sdkInitializer.initialise(configLoader.loadConfig(), application)
            }
            // Returns the instanceId, or null when initialisation was skipped, returned null, or
            // left meta null.
            if (sdkInstance != null) {
                val meta = sdkInstance.meta
                if (meta != null) {
                    return meta.instanceId
                }
            }
            return null
        }

        @JvmStatic
        fun deleteSpanAtSelection(connection: BatchEditConnection, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            // A null editable or a negative length returns false without touching the text.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor qualifies. A missing selection (-1) or a ranged
                // selection returns false.
                if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                    return false
                }
                var min: Int
                var max: Int
                if (inCodePoints) {
                    // Steps back by code points; an unpaired surrogate gives -1
                    min = Math.max(beforeLength, 0)
                    val length = editable.length
                    run backward@{
                        if (selectionStart < 0 || length < selectionStart || min < 0) {
                            selectionStart = -1
                            return@backward
                        }
                        var low = false
                        // low is true after a low surrogate, and the next char back must be a high
                        // surrogate for the pair to count as one step. Example: with a at 0, a
                        // pair at 1..2, b at 3, the cursor at 4 and before 2, b counts, then 2
                        // sets low, and 1 completes the pair, so the start ends at 1.
                        while (min != 0) {
                            selectionStart--
                            if (selectionStart < 0) {
                                // Running past the start with half a pair pending is an error.
                                // Otherwise the start clamps to 0, so asking for more code points
                                // than exist is allowed.
                                selectionStart = if (low) -1 else 0
                                return@backward
                            }
                            val c = editable.get(selectionStart)
                            if (low) {
                                if (!Character.isHighSurrogate(c)) {
                                    selectionStart = -1
                                    return@backward
                                }
                                low = false
                                min--
                            } else if (!Character.isSurrogate(c)) {
                                min--
                            } else if (Character.isHighSurrogate(c)) {
                                selectionStart = -1
                                return@backward
                            } else {
                                low = true
                            }
                        }
                    }
                    // Steps forward by code points; an unpaired surrogate gives -1
                    max = Math.max(afterLength, 0)
                    val length2 = editable.length
                    run forward@{
                        if (selectionEnd < 0 || length2 < selectionEnd || max < 0) {
                            selectionEnd = -1
                            return@forward
                        }
                        var high = false
                        while (max != 0) {
                            // Reaching the end stops the walk. This is fine between code points,
                            // but it is an error if a high surrogate still waits for its low half.
                            if (selectionEnd >= length2) {
                                if (high) {
                                    selectionEnd = -1
                                }
                                return@forward
                            }
                            val c = editable.get(selectionEnd)
                            if (high) {
                                if (!Character.isLowSurrogate(c)) {
                                    selectionEnd = -1
                                    return@forward
                                }
                                high = false
                                max--
                                selectionEnd++
                            } else if (!Character.isSurrogate(c)) {
                                max--
                                selectionEnd++
                            } else if (Character.isLowSurrogate(c)) {
                                selectionEnd = -1
                                return@forward
                            } else {
                                // A high surrogate advances past itself and sets high, and the low
                                // half that follows completes one step.
                                selectionEnd++
                                high = true
                            }
                        }
                    }
                    // If either walk fails, the whole delete is aborted with false.
                    if (selectionStart == -1 || selectionEnd == -1) {
                        return false
                    }
                    min = selectionStart
                    max = selectionEnd
                } else {
                    // Char mode just offsets and clamps. Cursor 5, before 2 and after 10 in a
                    // 9-char text give 3..9.
                    min = Math.max(selectionStart - beforeLength, 0)
                    max = Math.min(selectionEnd + afterLength, editable.length)
                }
                // Only SpanWrapper spans overlapping the range matter. With none, nothing is
                // deleted and false is returned.
                val spans: Array<SpanWrapper>? = editable.getSpans(min, max, SpanWrapper::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    // The range grows to cover every overlapping span whole, so no span is cut in
                    // half. For example, range 3..5 with a span at 2..4 becomes 2..5.
                    selectionStart = min
                    selectionEnd = max
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        selectionStart = Math.min(spanStart, selectionStart)
                        selectionEnd = Math.max(spanEnd, selectionEnd)
                    }
                    // The names swap here: max holds the clamped start and min the clamped end,
                    // matching delete(start, end).
                    min = Math.min(editable.length, selectionEnd)
                    max = Math.max(selectionStart, 0)
                    // The delete runs inside a batch edit on the connection.
                    connection.beginBatchEdit()
                    editable.delete(max, min)
                    connection.endBatchEdit()
                    return true
                }
                return false
            }
            return false
        }
    }

    override fun onTick(time: Long, state: TickState) {}

    override fun spacing(): Float {
        return 0.0f
    }

    /**
     * Every request resolves to the shared DEFAULT_RESOLUTION.
     */
    override fun resolve(request: ResolveRequest): Resolution {
        return DEFAULT_RESOLUTION
    }

    @Throws(JSONException::class)
    open fun parseAction(obj: JSONObject): InAppActionHandler? {
        val level: Int = LogLevels.of(1)
        // getString throws JSONException when name is absent. A blank name returns null, and
        // otherwise the name picks which action type is built.
        val string = obj.getString("name")
        var bundle: Bundle? = null
        if (string != null) {
            if (!string.isBlank()) {
                return when (string) {
                    "navigate" -> {
                        val action = InAppActionHandler(string, obj)
                        val string1: String = obj.getString("type")
                        val string2: String = obj.getString("value")
                        // kvPairs is optional, and each of its values is copied into the Bundle as
                        // a string. A JSONException part way through is logged, and the Bundle
                        // keeps the pairs copied so far.
                        if (obj.has("kvPairs")) {
                            val jsonObject: JSONObject = obj.getJSONObject("kvPairs")
                            bundle = Bundle()
                            try {
                                val iterator: MutableIterator<String> = jsonObject.keys()
                                while (iterator.hasNext()) {
                                    val s: String = iterator.next()
                                    bundle.putString(s, jsonObject.getString(s))
                                }
                            } catch (e: JSONException) {
                                val message = MessageSupplier2(14)
                                val supplier = ErrorSupplier(11)
                                ThemeUtils.logToListeners(level, e, supplier, message)
                            }
                        }
                        NavigateAction(action, string1, string2, bundle)
                    }
                    "track" -> {
                        // Only the event and userAttribute types build a TrackAction. Any other
                        // type, or userAttribute without kvPairs, falls through to null.
                        val type: String? = obj.getString("type")
                        if (type == null || type.isBlank()) {
                            return null
                        } else {
                            val kvPairs: JSONObject? = obj.optJSONObject("kvPairs")
                            if (type == "event") {
                                val string3 = obj.getString("name")
                                val action = InAppActionHandler(Objects.requireNonNull(string3), obj)
                                // For events, kvPairs is optional and valueOf becomes null without
                                // it. If kvPairs exists but lacks valueOf, getString throws.
                                val value: String? = kvPairs?.getString("valueOf")
                                val value2: String = obj.getString("value")
                                return TrackAction(action, type, value, value2)
                            }
                            if (type == "userAttribute" && kvPairs != null) {
                                val string4 = obj.getString("name")
                                val action = InAppActionHandler(Objects.requireNonNull(string4), obj)
                                val string5 = kvPairs.getString("valueOf")
                                val value3: String = obj.getString("value")
                                return TrackAction(action, type, string5, value3)
                            }
                        }
                        null
                    }
                    "copy" -> {
                        val action = InAppActionHandler(string, obj)
                        val string6: String = obj.getString("value")
                        CopyAction(action, string6)
                    }
                    "call" -> {
                        val action = InAppActionHandler(string, obj)
                        val string7: String = obj.getString("value")
                        CallAction(action, string7)
                    }
                    "remindLater" -> {
                        val jsonObject2 = obj.getJSONObject("kvPairs")
                        val string8 = obj.getString("name")
                        val action = InAppActionHandler(Objects.requireNonNull(string8), obj)
                        // kvPairs itself is required here. Both reminder fields read as -1 when
                        // absent or not numeric.
                        val optInt = jsonObject2.optInt("remindAfterHours", -1)
                        val optInt2 = jsonObject2.optInt("remindTomorrowAt", -1)
                        RemindLaterAction(action, optInt, optInt2)
                    }
                    "snooze" -> {
                        val action = InAppActionHandler(string, obj)
                        // getInt throws JSONException unless the value can be read as an int.
                        val i = obj.getInt("value")
                        SnoozeAction(action, i)
                    }
                    "custom" -> {
                        val action = InAppActionHandler(string, obj)
                        val string9: String = obj.getString("value")
                        CustomAction(action, string9)
                    }
                    "coupon" -> {
                        val action = InAppActionHandler(string, obj)
                        val string10: String = obj.getString("value")
                        CouponAction(action, string10)
                    }
                    "share" -> {
                        val action = InAppActionHandler(string, obj)
                        val string11: String = obj.getString("value")
                        ShareAction(action, string11)
                    }
                    else -> {
                        val message = LogMessageSupplier8(string, 11, this)
                        val supplier = ErrorSupplier(11)
                        ThemeUtils.logToListeners(level, null, supplier, message)
                        null
                    }
                }
            }
        }
        return null
    }

    override fun component(): Component {
        return this
    }

    override fun getWindowBounds(activity: Activity): Rect {
        val rect = Rect()
        val configuration: Configuration = activity.getResources().getConfiguration()
        // Reads the hidden windowConfiguration field of Configuration by reflection. In
        // multi-window mode it takes that object's bounds, and otherwise its app bounds.
        try {
            val declaredField: Field = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.setAccessible(true)
            val windowConfiguration: Any = declaredField.get(configuration)
            if (ActivityCompatUtils.isInMultiWindowMode(activity)) {
                val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                rect.set(bounds as Rect)
            } else {
                val bounds = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfiguration)
                rect.set(bounds as Rect)
            }
        } catch (e: Exception) {
            // Only the four reflection failures fall back: they log a warning and use the default
            // display's rect size. Any other exception propagates.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException && e !is IllegalAccessException && e !is InvocationTargetException) {
                throw e
            }
            Log.w(WindowBoundsLog.TAG, e)
            activity.getWindowManager().getDefaultDisplay().getRectSize(rect)
        }
        // The real display size is the reference for the adjustments below.
        val defaultDisplay: Display = activity.getWindowManager().getDefaultDisplay()
        val point = Point()
        defaultDisplay.getRealSize(point)
        // Outside multi-window mode, an edge that falls short of the display by exactly the
        // navigation bar height is extended. With a real height of 2340, bottom 2214 and a bar of
        // 126, bottom becomes 2340. Otherwise the right edge is tried, and then a left edge equal
        // to the bar height moves to 0.
        if (!ActivityCompatUtils.isInMultiWindowMode(activity)) {
            val resources: Resources = activity.getResources()
            // A missing navigation_bar_height resource gives identifier 0, and then a bar height
            // of 0.
            val identifier: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val dimensionPixelSize: Int = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            val bottom = rect.bottom + dimensionPixelSize
            if (bottom == point.y) {
                rect.bottom = bottom
            } else {
                val right: Int = rect.right + dimensionPixelSize
                if (right == point.x) {
                    rect.right = right
                } else if (rect.left == dimensionPixelSize) {
                    rect.left = 0
                }
            }
        }
        // Bounds that already cover the whole display, and any multi-window bounds, are returned
        // as they are.
        if ((rect.width() >= point.x && rect.height() >= point.y) || ActivityCompatUtils.isInMultiWindowMode(activity)) {
            return rect
        }
        // Otherwise, each edge that sits exactly one safe inset in from the display edge is pushed
        // out to that edge. Without a cutout the rect is left unchanged.
        val cutout: DisplayCutout? = CutoutHelper.getCutout(defaultDisplay)
        if (cutout != null) {
            if (rect.left == CutoutHelper.safeInsetLeft(cutout)) {
                rect.left = 0
            }
            if (point.x - rect.right == CutoutHelper.safeInsetRight(cutout)) {
                rect.right += CutoutHelper.safeInsetRight(cutout)
            }
            if (rect.top == CutoutHelper.safeInsetTop(cutout)) {
                rect.top = 0
            }
            if (point.y - rect.bottom == CutoutHelper.safeInsetBottom(cutout)) {
                rect.bottom += CutoutHelper.safeInsetBottom(cutout)
            }
        }
        return rect
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun arrangeHorizontal(density: LayoutDensity, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
        // Ltr and other directions differ only in the final flag passed to place, which is true
        // for anything other than Ltr.
        if (layoutDirection == LayoutDirection.Ltr) {
            ArrangementPlacement.place(totalSize, sizes, outPositions, false)
            return
        }
        ArrangementPlacement.place(totalSize, sizes, outPositions, true)
    }

    open fun onActivityCreated(activity: Activity) {}

    /**
     * The cast requires a MutableList, and any other type throws ClassCastException.
     */
    override fun reset(list: Any?) {
        (list as MutableList<*>).clear()
    }

    override fun provideComponent(): Component {
        return this
    }

    override fun equivalent(first: Any?, second: Any?): Boolean {
        return first == second
    }

    override fun isActive(): Boolean {
        return false
    }

    override fun convert(value: Any?): Any? {
        // Reads the whole body as text and parses it as a Float. Non-numeric text throws
        // NumberFormatException.
        return java.lang.Float.valueOf((value as ResponseBody).string())
    }

    open fun getEmptySparseArrays(): Array<SparseIntArray>? {
        return null
    }

    override fun evaluate(condition: Condition, value: ConditionValue?): Boolean {
        // The incoming value is logged before any check.
        val entries: LinkedHashMap<*, *> = EvaluationLog.entries
        EvaluationLog.log(EvaluationMessage(this, value, 0))
        val expected: ConditionValue? = condition.value
        val operator: ConditionOperator = condition.operator
        // With no expected value, only EXISTS passes, after message 5 is logged.
        if (expected == null) {
            EvaluationLog.log(EvaluatorMessage(this, 5))
            if (operator != ConditionOperator.EXISTS) {
                return false
            }
        } else {
            when (operator) {
                ConditionOperator.EQUAL_TO -> {
                    // EQUAL_TO compares both sides after normalize and compareKey, so values with
                    // equal keys match even if the values differ.
                    if (ConditionValues.compareKey(ConditionValues.normalize(value)) != ConditionValues.compareKey(ConditionValues.normalize(expected))) {
                        return false
                    }
                }
                // EXISTS with an expected value passes whatever the actual value is.
                ConditionOperator.EXISTS -> {}
                else -> {
                    // Any other operator is logged and fails.
                    EvaluationLog.log(EvaluatorMessage(this, 6))
                    return false
                }
            }
        }
        return true
    }

    override fun arrangeVertical(totalSize: Int, density: LayoutDensity, sizes: IntArray, outPositions: IntArray) {
        ArrangementPlacement.place(totalSize, sizes, outPositions, false)
    }

    override fun then(task: Task<Any?>): Any? {
        // Reads SharedState.current and returns null for any task.
        val state = SharedState.current
        return null
    }

    override fun toString(): String {
        // Only kinds 7 and 10 have names. The rest use the default Object form.
        return when (kind) {
            7 -> "StructuralEqualityPolicy"
            10 -> "Arrangement#Center"
            else -> super.toString()
        }
    }

    /**
     * Only TrackedCharSequence instances count.
     */
    open fun isSpannable(sequence: CharSequence?): Boolean {
        return sequence is TrackedCharSequence
    }

    open fun onActivityDestroyed(activity: Activity): Array<SparseIntArray>? {
        return null
    }

    open fun getMetrics(): Array<SparseIntArray>? {
        return null
    }

    open fun resetMetrics(): Array<SparseIntArray>? {
        return null
    }

    override fun get(): Any? {
        val flags: List<*> = MeasurementFlags.ALL
        FlagInitializer.ready.get()
        // Reads the long flag measurement.monitoring.sample_period_millis through FlagFactory
        // after touching FlagInitializer.ready.
        return FlagFactory.INSTANCE.createLong("measurement.monitoring.sample_period_millis", 29, 86400000L).get() as Long?
    }

    override fun isSupported(type: Class<*>): Boolean {
        return false
    }

    override fun messageInfoFor(type: Class<*>): MessageInfo {
        // isSupported returns false for every class, and any call here throws.
        throw IllegalStateException("This should never be called.")
    }
}
