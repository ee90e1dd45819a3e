/*
 * Runs one of three attribute-tracking jobs, chosen by kind, when the runnable executes. Kinds 0
 * and 1 take an AttributeTracker from the holder's lazy value. Kind 0 checks that tracking is
 * enabled, the value's type, whether the value differs from the stored one and the configured
 * value rules, then notifies the change listener and saves the record. Kind 1 passes the
 * stringified value straight to trackAttribute. Any other kind uses DeviceEventHandler, writing an
 * analytics event and inserting a device attribute only when the value differs from the cached
 * one.
 */
package unnamed

import android.content.Context
import kotlin.Lazy
import org.json.JSONObject

/**
 * kind selects the branch in run; holder supplies the lazily created tracker for kinds 0 and 1 and
 * the device handler for every other kind.
 */
class AttributeTrackingRunnable(
    val holder: Request3,
    val context: Context,
    val payload: Session2,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                ((holder.trackerLazy as Lazy<*>).value as AttributeTracker).run {
                    try {
                        this@run.sdkInstance.logger.log(4, details = PayloadLogDetails(payload, 1), message = TrackerLogMessage(this@run, 12))
                        // When tracking is disabled, the job logs and stops before it reads the
                        // payload value or touches storage.
                        if (!TrackingUtils.isTrackingEnabled(context, this@run.sdkInstance)) {
                            this@run.sdkInstance.logger.log(2, message = TrackerLogMessage(this@run, 18))
                            return@run
                        }

                        val attributeValue = payload.value

                        // Only String, Int, Long and Double are accepted, so a Boolean or Float
                        // value, for example, is logged and dropped.
                        if (attributeValue !is String && attributeValue !is Int && attributeValue !is Long && attributeValue !is Double) {
                            this@run.sdkInstance.logger.log(2, message = TrackerLogMessage(this@run, 26))
                            return@run
                        }

                        val attributeName = payload.name
                        val attributeOptions = payload.options
                        val attributeValueStr = attributeValue.toString()
                        // The record keeps the string form of the value and the current wall-clock
                        // time in milliseconds, but its data type comes from the original,
                        // unconverted value.
                        val attribute = AttributeRecord(attributeName, attributeValueStr, System.currentTimeMillis(), TrackingUtils.dataTypeOf(attributeValue).toString(), attributeOptions)

                        val di = PushHelper.repositoryFor(context, this@run.sdkInstance)
                        val oldValue = (di.localStore.preferences as AttributeStore).storedValue()
                        val newValue = attributeValueStr
                        // With nothing stored yet, the payload goes straight to trackAttribute,
                        // and the value rules, change listener and save below are all skipped.
                        if (oldValue == null) {
                            this@run.trackAttribute(context, payload, null)
                            return@run
                        }
                        // An unchanged value is logged and not tracked again.
                        if (oldValue == newValue) {
                            this@run.sdkInstance.logger.log(2, message = TrackerLogMessage(this@run, 29))
                            return@run
                        }

                        // The new value must pass the configured value rules before it is treated
                        // as a change.
                        val request = AttributeRequestFactory(13).isAllowed(newValue, this@run.sdkInstance.config.trackingConfig.valueRules)
                        if (!request) {
                            this@run.sdkInstance.logger.log(2, message = AttributeLogMessage(this@run, attribute, 2))
                            return@run
                        }

                        // The listener runs before the record is saved, so the save happens only
                        // after the listener returns without throwing.
                        this@run.changeListener.onValueChanged(context, oldValue, newValue)
                        (di.localStore.preferences as AttributeStore).saveAttribute(attribute)
                    }
                    catch (e:Throwable) {
                        // Any failure in this branch, including a failed cast of the store, is
                        // logged with the exception and not rethrown.
                        this@run.sdkInstance.logger.log(1, e, message = TrackerErrorLogMessage(this@run, 0))
                    }

                }
                return
            }

            1 -> {
                ((holder.trackerLazy as Lazy<*>).value as AttributeTracker).run {
                    this@run.sdkInstance.logger.log(4, details = PayloadLogDetails(payload, 3), message = TrackerLogMessage(this@run, 14))

                    // Unlike kind 0, this path has no enabled check, no comparison with a stored
                    // value and no rule check, so an accepted value is tracked directly.
                    val s = payload.value
                    if (s !is String && s !is Int && s !is Long && s !is Double) {
                        this@run.sdkInstance.logger.log(2, message = TrackerLogMessage(this@run, 15))
                    }else {
                        // trackAttribute receives the payload built by withValue from the string
                        // form of the value, not the original payload.
                        val inAppEvent = Session2.withValue(payload, s.toString())
                        this@run.trackAttribute(context, inAppEvent, null)
                    }
                }
                return
            }

            else -> {
                // Any kind other than 0 or 1 lands here and uses the device handler instead of the
                // tracker.
                val deviceEventHandler = holder.deviceHandler as DeviceEventHandler
                val sdkInstance = deviceEventHandler.sdkInstance
                try {
                    sdkInstance.logger.log(message = PayloadLogMessage(15, deviceEventHandler, payload))
                    if (TrackingUtils.isTrackingEnabled(context, sdkInstance)) {
                        val source = payload.source
                        val name = payload.name
                        val value = payload.value
                        // Only payloads whose source is DEVICE and whose value the handler
                        // supports are processed; other payloads end the job without a log entry.
                        if (source == EventSource.DEVICE && DeviceEventHandler.isSupportedValue(value)) {
                            val valueStr = value.toString()
                            val attribute = DeviceAttribute(name, valueStr, 2)
                            val di = PushHelper.repositoryFor(context, sdkInstance)
                            val cachedAttribute = di.cachedDeviceAttribute(name)

                            // The cached attribute counts as unchanged only when both the name and
                            // the string value match, so a missing cache entry or a different
                            // value leads to a write.
                            if (cachedAttribute != null && name == cachedAttribute.name && valueStr == cachedAttribute.value) {
                                sdkInstance.logger.log(message = DeviceLogSupplier(deviceEventHandler, 0))
                            }else {
                                sdkInstance.logger.log(message = DeviceLogSupplier(deviceEventHandler, 1))
                                // The event carries the original value, not its string form, keyed
                                // by the attribute name, for example {"theme": 1}.
                                val attributes = JSONObject().apply { put(name, value) }
                                // The analytics event is written before the row is inserted, so a
                                // failure during insert still leaves the event written.
                                TrackingUtils.writeEvent(context, AnalyticsEvent("EVENT_ACTION_DEVICE_ATTRIBUTE", attributes), sdkInstance, null, null)
                                val inAppTracker = ViewBinder.forInstance(context, deviceEventHandler.sdkInstance).storage.deviceAttributes as DeviceAttributeDao
                                inAppTracker.insert(attribute)
                            }
                        }

                    }
                } catch (e: Throwable) {
                    // Errors in the device branch are logged with the exception and not rethrown.
                    sdkInstance.logger.log(1, e, message = DeviceLogSupplier(deviceEventHandler, 2))
                }
                return
            }
        }
    }
}
