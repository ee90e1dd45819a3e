/*
 * Acts as a single-argument function whose behaviour is chosen by an integer id fixed at
 * construction. Each id casts the input to one expected type and either delegates to a UI or
 * network helper, formats a string, stores a value, or rebuilds a value object from a saved list.
 * If the input does not have the type its id expects, the cast throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo

import com.google.android.recaptcha.RecaptchaTasksClient

import zendesk.android.internal.network.NetworkModule
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.LinkAnnotation
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerRendering
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerView
import zendesk.ui.android.conversation.optionmenu.OptionMenuKt
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionRendering
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView
import zendesk.ui.android.conversation.quickreply.QuickReplyRendering
import zendesk.ui.android.conversation.quickreply.QuickReplyView
import zendesk.ui.android.conversation.textcell.MessageTextKt

class ConversionFunction(
    @JvmField val id: Int
) : (Any?) -> Any? {

    /**
     * The source argument is ignored, and id 20 makes every call throw.
     */
    constructor(source: DeferredCallSource) : this(20)

    override fun invoke(input: Any?): Any? {
        // Ids 2, 8 and 12 only check the input's type and return Unit; id 22 returns the input
        // unchanged.
        when (this.id) {
            0 -> return MessageTextKt.b(input as LinkAnnotation)
            1 -> return MessagesDividerView.j(input as MessagesDividerRendering)
            2 -> {
                input as Long
                return Unit
            }
            3 -> {
                // A range with start 2 and end 5 is formatted as "[2, 5)".
                val range = input as HalfOpenRange
                return "[${range.start}, ${range.end})"
            }
            4 -> return NetworkModule.a(input as NetworkConfig)
            // If the holder's action is null, nothing runs, and Unit is still returned.
            5 -> {
                (input as ActionHolder).action?.invoke()
                return Unit
            }
            6 -> return OptionMenuKt.c(input as MenuState)
            // Reads context, density and overscroll spec from the composition locals of the
            // consumer node; without a spec there is no overscroll effect, so null is returned.
            7 -> {
                val consumer = input as LocalConsumer
                val node = consumer as ConsumerNode
                val context = LocalReader.currentValue(node, ContextLocal.key) as Context
                val density = LocalReader.currentValue(node, UiLocals.density) as ScreenDensity
                val spec = LocalReader.currentValue(node, OverscrollLocals.spec) as OverscrollSpec?
                if (spec != null) {
                    return EdgeOverscroll(context, density, spec.color, spec.padding)
                }
                return null
            }
            8 -> {
                input as StateChange
                return Unit
            }
            9 -> {
                val error = input as PositionedError
                return "position ${error.position}: '${error.describe.invoke() as String}'"
            }
            10 -> {
                input as Void?
                return EmptyValue.instance
            }
            11 -> {
                val context = input as Context
                // Finds every activity that can handle PROCESS_TEXT for plain text, with no query
                // flags.
                val list: List<ResolveInfo> = context.packageManager
                    .queryIntentActivities(
                        Intent().setAction("android.intent.action.PROCESS_TEXT")
                            .setType("text/plain"), 0
                    )
                val result = ArrayList<ResolveInfo>(list.size)
                for (i in 0 until list.size) {
                    val info = list[i]
                    // Other apps' handlers are only listed when they can be launched from here
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo: ActivityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        // A result of 0 is PackageManager.PERMISSION_GRANTED, so any other result
                        // skips the handler.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue
                        }
                    }
                    result.add(info)
                }
                return result
            }
            12 -> {
                input as List<*>
                return Unit
            }
            13 -> return QuickReplyOptionView.b(input as QuickReplyOptionRendering)
            14 -> return QuickReplyOptionView.d(input as QuickReplyOptionRendering)
            15 -> return QuickReplyOptionView.a(input as QuickReplyOptionRendering)
            16 -> return QuickReplyView.b(input as QuickReplyRendering)
            17 -> {
                RecaptchaHolder.client = input as RecaptchaTasksClient
                return Unit
            }
            18 -> {
                val codec = StateCodecs.valueCodec
                val state = input as ObservableState
                // Any state other than PolicyState fails here with IllegalArgumentException; a
                // null value stays null and skips the codec.
                require(state is PolicyState)
                var restored: Any? = null
                if (state.value != null) {
                    val value = state.value
                    restored = (codec.restore as (Any?) -> Any?).invoke(value)
                }
                return RestoredState(restored, state.policy())
            }
            19 -> {
                input as Unit
                return true
            }
            20 -> {
                input as DeferredCall
                throw NotImplementedError()
            }
            21 -> return KeyedValues(input as Map<*, *>)
            22 -> return input
            // The four slots hold the default, focused, hovered and pressed styles; false or null
            // in a slot means no style. A list with fewer than four entries throws
            // IndexOutOfBoundsException.
            23 -> {
                val list = input as List<*>
                val restore = Codecs.styleCodec.restore as (Any?) -> Any?
                val first = list[0]
                val style = if (first == false || first == null) null else restore.invoke(first) as TextStyleSpec?
                val second = list[1]
                val focusedStyle = if (second == false || second == null) null else restore.invoke(second) as TextStyleSpec?
                val third = list[2]
                val hoveredStyle = if (third == false || third == null) null else restore.invoke(third) as TextStyleSpec?
                val fourth = list[3]
                val pressedStyle = if (fourth == false || fourth == null) null else restore.invoke(fourth) as TextStyleSpec?
                return LinkStyles(style, focusedStyle, hoveredStyle, pressedStyle)
            }
            24 -> {
                // Slot 0 is the text and slot 1 the span list; false or null in slot 1 gives null
                // spans.
                val list = input as List<*>
                val second = list[1]
                val spans = if (second == false || second == null) null
                    else (Codecs.spanListCodec.restore as (Any?) -> Any?).invoke(second) as List<*>?
                val text = list[0] as String
                return SpannedText(spans, text)
            }
            25 -> return DecorationFlags(input as Int)
            26 -> {
                val list = input as List<*>
                // Both entries may be any Number, so the list can hold, for example, 1 and 0.5 as
                // saved.
                val first = (list[0] as Number).toFloat()
                val second = (list[1] as Number).toFloat()
                return ScaleSkew(first, second)
            }
            27 -> {
                val list = input as List<*>
                val convert = Codecs.sizeCodec.convert as (Any?) -> Any?
                val first = list[0]
                // A null entry, or one that converts to null, throws NullPointerException through
                // !!.
                val firstSize = (if (first != null) convert.invoke(first) as TextSize? else null)!!
                val firstValue = firstSize.packedValue
                val second = list[1]
                val secondSize = (if (second != null) convert.invoke(second) as TextSize? else null)!!
                val secondValue = secondSize.packedValue
                return Indent(firstValue, secondValue)
            }
            // Every id other than 0 to 28 falls through to the Float cast below.
            28 -> return WeightValue(input as Int)
            else -> return ShiftValue(input as Float)
        }
    }
}
