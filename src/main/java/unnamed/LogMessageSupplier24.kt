/*
 * Builds a log message or another value only when asked: the constructor just stores target, value
 * and classId, and nothing is computed until invoke runs. invoke switches on classId, casts target
 * to the type that branch expects and combines it with value, so no string is built unless invoke
 * is called. Branches 0 to 3, 5 and 7 to 10 return a String, while 4, 6 and the fallback return
 * whatever their call yields. A classId paired with a target of the wrong type fails with
 * ClassCastException, but only at invoke time.
 */
package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.View
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.internal.ViewKt

/**
 * value is the number shown in the message or passed on to the call in branches 4, 6 and the
 * fallback, and classId must match the runtime type of target.
 */
public class LogMessageSupplier24(
    public val target: Any,
    public val value: Int,
    public val classId: Int,
) : Function0<Any> {

    /**
     * Takes a leading argument and drops it, then passes the other three to the primary
     * constructor.
     */
    public constructor(ignored: Any?, target: Any, value: Int, classId: Int) : this(target, value, classId)

    override fun invoke(): Any {
        // classId selects which message is built from target and value.
        when (this.classId) {
            0 -> {
                val sb = StringBuilder()
                // Each branch casts target before appending anything, so a target built for
                // another classId throws here and no partial message is returned.
                val widgetSizer = this.target as WidgetSizer
                sb.append(" ")
                sb.append(widgetSizer.tag)
                sb.append(" create() : Minimum height for widget: ")
                sb.append(this.value)
                return sb.toString()
            }
            1 -> {
                val sb2 = StringBuilder()
                val debuggerLoggerConfig = this.target as DebuggerLoggerConfig
                sb2.append(debuggerLoggerConfig.tag)
                sb2.append(" enableDebuggerLogs(): logLevel = ")
                // The raw level number is not appended; PlatformLogLevel.describeLevel turns value
                // into the text that is shown.
                sb2.append(PlatformLogLevel.describeLevel(this.value))
                return sb2.toString()
            }
            2 -> {
                val sb3 = StringBuilder()
                val campaignMeta = this.target as CampaignMeta
                sb3.append("InApp_11.0.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ")
                sb3.append(campaignMeta.campaignId)
                sb3.append(" current screen orientation: ")
                sb3.append(this.value)
                sb3.append(" supported orientations : ")
                sb3.append(campaignMeta.supportedOrientations)
                sb3.append(" reason: in-app is not supported on current orientation.")
                return sb3.toString()
            }
            3 -> {
                val sb4 = StringBuilder()
                val containerLayoutData = this.target as ContainerLayoutData
                sb4.append(containerLayoutData.tag)
                sb4.append(" getContainerWidth() : isEdgeToEdge=")
                sb4.append(EdgeToEdgeUtils.isEdgeToEdge())
                sb4.append(", isLandscape=")
                // context is cast to Context only when the message is built, so a null or
                // non-Context context fails at this point.
                sb4.append(AndroidUtils2.isLandscape(containerLayoutData.context as Context))
                sb4.append(", containerWidth=")
                sb4.append(this.value)
                return sb4.toString()
            }
            // Returns the call's result unchanged, and no message is built in this branch.
            4 -> return MessageLogView.G(this.target as MessageLogView, this.value)
            5 -> {
                val sb5 = StringBuilder()
                val dimensionHolder = this.target as DimensionHolder
                sb5.append(dimensionHolder.tag)
                sb5.append(" setPrimaryContainerDimensions() : isStatusBarVisible=")
                // Visibility comes from value alone: value 24 prints isStatusBarVisible=true,
                // statusBarMargin=24, while 0 or a negative number prints false.
                sb5.append(this.value > 0)
                sb5.append(", statusBarMargin=")
                sb5.append(this.value)
                return sb5.toString()
            }
            6 -> {
                val mapperHolder = this.target as MapperHolder
                val valueMapper = mapperHolder.mapper as ValueMapper
                // The mapped result is returned as it is, so its type depends on the delegate.
                return valueMapper.delegate.map(this.value)
            }
            7 -> {
                val sb6 = StringBuilder()
                sb6.append("CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler onSyncFailure(): ")
                // target is not cast here; its toString is appended, so any object works.
                sb6.append(this.target)
                sb6.append(" failed with error code ")
                sb6.append(this.value)
                return sb6.toString()
            }
            8 -> {
                val sb7 = StringBuilder()
                sb7.append("InApp_11.0.0_UpdateCampaignState update() : State Updates: ")
                val adapter = this.target as Adapter
                // payload must be a String, and any other type throws ClassCastException.
                sb7.append(adapter.payload as String)
                sb7.append(", Count: ")
                sb7.append(this.value)
                return sb7.toString()
            }
            9 -> {
                val sb8 = StringBuilder()
                sb8.append("Core_UserAttributeHandler trackUserAttributeIfRequired() : Can't track attribute ")
                val session2 = this.target as Ref.ObjectRef<*>
                // The ObjectRef is read at invoke time, so the name comes from whatever element
                // holds then, not from when the supplier was created.
                val session2Obj = session2.element as Session2
                sb8.append(session2Obj.name)
                sb8.append(" size of ")
                sb8.append(this.value)
                return sb8.toString()
            }
            10 -> {
                val sb9 = StringBuilder()
                sb9.append("InApp_11.0.0_ViewEngineUtils setOnKeyListener() : action: ")
                val keyEvent = this.target as KeyEvent
                // The action comes from the KeyEvent itself, while the key code must be passed in
                // as value.
                sb9.append(keyEvent.getAction())
                sb9.append(" keyCode: ")
                sb9.append(this.value)
                return sb9.toString()
            }
            else -> return ViewKt.c(this.target as View, this.value)
        }
    }
}
