/*
 * Static helpers for event tracking. They classify attribute values by runtime type, read
 * identifiers and tracking-consent state for an SDK instance, find the newest tracking timestamp
 * across instances, launch work on the shared coroutine launchers, and store a single data point
 * with success and failure callbacks. Instance state is looked up through PushHelper.getState on
 * each call rather than cached here.
 */
package unnamed;

import kotlinx.coroutines.Job;

import android.content.Context;
import android.location.Location;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TrackingUtils {
	/**
	 * Order matters: numbers and booleans first, then JSON types, then strings (ISO date strings
	 * become ISO_STRING), then supported arrays, with STRING for anything else. For example,
	 * Integer 5 gives INTEGER, new String[]{"a"} gives ARRAY, and new Object[0] or a Date gives
	 * STRING.
	 */
	public static final AttributeDataType classifyValueType(Object v) {
		// getClass() acts as a null check, so a null value throws NullPointerException.
		v.getClass();
		return v instanceof Integer ? AttributeDataType.INTEGER : v instanceof Double ? AttributeDataType.DOUBLE : v instanceof Long ? AttributeDataType.LONG : v instanceof Boolean ? AttributeDataType.BOOLEAN : v instanceof Float ? AttributeDataType.FLOAT : v instanceof JSONArray ? AttributeDataType.JSON_ARRAY : v instanceof JSONObject ? AttributeDataType.JSON_OBJECT : v instanceof String ? IsoDateUtils.isIsoString((String) v) ? AttributeDataType.ISO_STRING : AttributeDataType.STRING : isSupportedArray(v) ? AttributeDataType.ARRAY : AttributeDataType.STRING;
	}

	public static final EventSource classifyValue(Object value) {
		value.getClass();
		// Date maps to TIMESTAMP, a platform Location or a GeoLocation to LOCATION, and everything
		// else to GENERAL.
		return value instanceof Date ? EventSource.TIMESTAMP : (!(value instanceof Location) && !(value instanceof GeoLocation)) ? EventSource.GENERAL : EventSource.LOCATION;
	}

	public static final boolean isPrimitiveArray(Object v) {
		v.getClass();
		// Only int, short, double, float and long arrays count; byte, char and boolean arrays
		// return false.
		return (v instanceof int[]) || (v instanceof short[]) || (v instanceof double[]) || (v instanceof float[]) || (v instanceof long[]);
	}

	// Primitive arrays and arrays of String, Integer, Float, Short, Long, Double or JSONObject are supported.
	public static final boolean isSupportedArray(Object v) {
		// Starts true, so primitive arrays return true with no further checks; only non-primitive
		// input can clear it.
		boolean supported = true;
		int level = LogLevelCompat.level(1);
		v.getClass();
		if (!isPrimitiveArray(v)) {
			ArrayCheckMessage message = ArrayCheckMessage.INSTANCE;
			int found;
			// Non-array objects, such as a List, fall to found = 0 and return false.
			if (v instanceof Object[]) {
				Object[] array = (Object[]) v;
				boolean isString;
				try {
					// Each check is isAssignableFrom on the component type, so arrays of
					// subclasses also match, but Number[] fails every check because Number is a
					// supertype. A Throwable in any check is logged at the level computed above
					// and treated as no match, and the next type is tried.
					Class componentType = array.getClass().getComponentType();
					componentType.getClass();
					isString = String.class.isAssignableFrom(componentType);
				} catch (Throwable e) {
					ErrorFormatter logContext = new ErrorFormatter(11);
					PlatformLogLevel.Companion.getClass();
					PlatformLogger.log(level, e, logContext, message);
					isString = false;
				}
				if (!isString) {
					boolean isInteger;
					try {
						Class componentType = array.getClass().getComponentType();
						componentType.getClass();
						isInteger = Integer.class.isAssignableFrom(componentType);
					} catch (Throwable e) {
						ErrorFormatter logContext = new ErrorFormatter(11);
						PlatformLogLevel.Companion.getClass();
						PlatformLogger.log(level, e, logContext, message);
						isInteger = false;
					}
					if (!isInteger) {
						boolean isFloat;
						try {
							Class componentType = array.getClass().getComponentType();
							componentType.getClass();
							isFloat = Float.class.isAssignableFrom(componentType);
						} catch (Throwable e) {
							ErrorFormatter logContext = new ErrorFormatter(11);
							PlatformLogLevel.Companion.getClass();
							PlatformLogger.log(level, e, logContext, message);
							isFloat = false;
						}
						if (!isFloat) {
							boolean isShort;
							try {
								Class componentType = array.getClass().getComponentType();
								componentType.getClass();
								isShort = Short.class.isAssignableFrom(componentType);
							} catch (Throwable e) {
								ErrorFormatter logContext = new ErrorFormatter(11);
								PlatformLogLevel.Companion.getClass();
								PlatformLogger.log(level, e, logContext, message);
								isShort = false;
							}
							if (!isShort) {
								boolean isLong;
								try {
									Class componentType = array.getClass().getComponentType();
									componentType.getClass();
									isLong = Long.class.isAssignableFrom(componentType);
								} catch (Throwable e) {
									ErrorFormatter logContext = new ErrorFormatter(11);
									PlatformLogLevel.Companion.getClass();
									PlatformLogger.log(level, e, logContext, message);
									isLong = false;
								}
								if (!isLong) {
									boolean isDouble;
									try {
										Class componentType = array.getClass().getComponentType();
										componentType.getClass();
										isDouble = Double.class.isAssignableFrom(componentType);
									} catch (Throwable e) {
										ErrorFormatter logContext = new ErrorFormatter(11);
										PlatformLogLevel.Companion.getClass();
										PlatformLogger.log(level, e, logContext, message);
										isDouble = false;
									}
									if (!isDouble) {
										boolean isJsonObject;
										try {
											Class componentType = array.getClass().getComponentType();
											componentType.getClass();
											isJsonObject = JSONObject.class.isAssignableFrom(componentType);
										} catch (Throwable e) {
											ErrorFormatter logContext = new ErrorFormatter(11);
											PlatformLogLevel.Companion.getClass();
											PlatformLogger.log(level, e, logContext, message);
											isJsonObject = false;
										}
										if (!isJsonObject) {
											// None of the seven component types matched.
											found = 0;
										} else {
											found = 1;
										}
									} else {
										found = 1;
									}
								} else {
									found = 1;
								}
							} else {
								found = 1;
							}
						} else {
							found = 1;
						}
					} else {
						found = 1;
					}
				} else {
					found = 1;
				}
			} else {
				found = 0;
			}
			if (found == 0) {
				supported = false;
			}
		}
		return supported;
	}

	public static final UserIdentifiers buildSnapshot(Context context, AdRequest moeInstanceKey) {
		context.getClass();
		moeInstanceKey.getClass();
		// Reads the unique id, device id and SDK id, in that order, from the instance's identifier
		// store into the snapshot. Instance state is fetched again for each read.
		return new UserIdentifiers(((StatusBinding) PushHelper.getState(context, moeInstanceKey).storage.identifierStore).getUniqueId(), ((StatusBinding) PushHelper.getState(context, moeInstanceKey).storage.identifierStore).getDeviceId(), ((StatusBinding) PushHelper.getState(context, moeInstanceKey).storage.identifierStore).getSdkId());
	}

	public static final boolean isDataCollectionBlocked(Context context, AdRequest adRequest) {
		context.getClass();
		adRequest.getClass();
		InstanceState state = PushHelper.getState(context, adRequest);
		// Blocked only when the SDK state is enabled and the stored tracking status disallows
		// tracking; a disabled SDK returns false whatever the consent.
		return SdkStateRegistry.getState(adRequest).enabled && !((PreferenceStore) state.storage.preferenceStore).getTrackingStatus().allowed;
	}

	public static final long maxTimestamp(Map userSessionWithoutLock) {
		userSessionWithoutLock.getClass();
		// With an empty map, nothing updates the holder and its initial value is returned.
		LongHolder maxTimestamp = new LongHolder();
		for (AdRequest moeInstance : (Collection<AdRequest>) userSessionWithoutLock.values()) {
			// For each instance, takes the larger of its init-config and remote-config tracking
			// timestamps and keeps a running maximum. For example, instances with (100, 250) and
			// (300, 50) give 300.
			maxTimestamp.value = Math.max(maxTimestamp.value, Math.max(moeInstance.initConfig.getTracking().timestampMs, moeInstance.getRemoteConfig().tracking.timestampMs));
		}
		MaxTimestampMessage message = new MaxTimestampMessage(maxTimestamp, 0);
		ErrorFormatter logContext = new ErrorFormatter(11);
		PlatformLogLevel.Companion.getClass();
		// Logs the result at level 5 through a message object built on the holder, then returns
		// it.
		PlatformLogger.log(LogLevelCompat.level(5), null, logContext, message);
		return maxTimestamp.value;
	}

	public static final boolean isPortfolio(UserAttribute attribute) {
		attribute.getClass();
		// True only for the PORTFOLIO level; a null attribute throws at the getClass check.
		return attribute.level == UserAttributeLevel.PORTFOLIO;
	}

	public static final Job launchAsync(Function1 runnable) {
		LogMessageSink sink = LogMessageSink.INSTANCE;
		AsyncOperation operation = new AsyncOperation(runnable, null);
		sink.getClass();
		// Runs the function on the IO launcher and returns its Job, so the caller can cancel or
		// join it.
		return LogMessageSink.launchIo(operation);
	}

	public static final void launchOnScope(Function0 function) {
		ScopedOperation operation = new ScopedOperation(function, null);
		LogMessageSink sink = LogMessageSink.INSTANCE;
		ScopedOperationWrapper wrapper = new ScopedOperationWrapper(operation, null);
		sink.getClass();
		// Wraps the function twice and launches it on the lazily created shared scope. No Job is
		// returned, so callers cannot cancel this launch.
		CoroutineLauncher.launch((LaunchScope) LogMessageSink.scopeHolder.lazyScope.getValue(), null, null, new ScopedTask(wrapper, null), 3);
	}

	/**
	 * primary selects PrimaryLauncher, otherwise FallbackLauncher; both receive the shared sink
	 * and the same LaunchBlock.
	 */
	public static final void launchOperation(Function1 function, boolean primary) {
		(primary ? new PrimaryLauncher(LogMessageSink.INSTANCE) : new FallbackLauncher(LogMessageSink.INSTANCE)).invoke(new LaunchBlock(function, null, null));
	}

	/**
	 * Reports the outcome through callbacks, not a return value. An invalid user context logs and
	 * reports a failure, a stored point calls onSuccess, and a negative insert result reports a
	 * storage failure. Either callback may be null and is then skipped.
	 */
	public static final void trackDataPoint(Context context, AnalyticsEvent dataPoint, AdRequest instanceId, Function1 onFailure, Function0 onSuccess) {
		context.getClass();
		instanceId.getClass();
		// Validity is checked before any storage access, so nothing is written while the user
		// context is invalid.
		if (!SdkStateRegistry.getState(instanceId).isValid(UserStateFlag.USER_STATE_CONTEXT_INVALID)) {
			LogDispatcher.log(instanceId.getLogger(), 0, null, null, new LogMessage(11), 7);
			if (onFailure != null) {
				ContextInvalidReason reason = ContextInvalidReason.INSTANCE;
				onFailure.invoke(new MoERequestFailure(reason, "User context is not valid, data tracking is disabled", null));
			}
			return;
		}
		((InstanceRepository) PushHelper.instances.getOrCreate(instanceId.instanceMeta.instanceId, new InstanceRepositoryFactory(instanceId, 7))).getClass();
		long eventTime = dataPoint.time;
		String eventName = dataPoint.name;
		// The stored point keeps only the event's name and time, with -1 as its second argument.
		DataPoint point = new DataPoint(eventName, -1L, eventTime);
		InstanceState state = PushHelper.getState(context, instanceId);
		state.getClass();
		// A result of 0 or more counts as success; for example, -1 leads to the storage-failure
		// callback.
		if (((AnalyticsStore) state.storage.eventStore).insert(point) >= 0L) {
			if (onSuccess != null) {
				onSuccess.invoke();
				return;
			}
			return;
		}
		if (onFailure != null) {
			StorageFailureReason reason = StorageFailureReason.INSTANCE;
			onFailure.invoke(new MoERequestFailure(reason, "Failed to insert data point into storage", null));
		}
	}
}
