/*
 * Holds a fixed set of job requirements: network, charging, idle, battery, storage and content URI
 * triggers. Values are set once through one of three constructors (all fields, a copy of another
 * instance, or the no-requirement default behind NONE) and never change afterwards. Equality and
 * hashing compare the NetworkRequest unwrapped from networkRequestHolder, not the holder itself,
 * so two instances whose different holders wrap equal requests are equal.
 */
package unnamed

import android.net.NetworkRequest
import android.os.Build

/**
 * Describes the network, device state and content URI trigger requirements.
 */
class Constraints {
    /**
     * Must be non-null whenever networkRequest, equals or hashCode run, since networkRequest
     * dereferences it with !!; the default constructor stores a wrapper around null instead of
     * null.
     */
    val networkRequestHolder: NetworkRequestWrapper?

    /**
     * A constraint requiring the device to have a certain type of network connection.
     */
    val requiredNetworkType: NetworkTypeEnum

    /**
     * A constraint requiring the device to be charging.
     */
    val requiresCharging: Boolean

    /**
     * A constraint requiring the device to be idle.
     */
    val requiresDeviceIdle: Boolean

    /**
     * A constraint requiring that the device's battery level must not be low.
     */
    val requiresBatteryNotLow: Boolean

    /**
     * A constraint requiring that the device's available storage must not be low.
     */
    val requiresStorageNotLow: Boolean

    /**
     * Delay in milliseconds after a content URI change, or -1 when not set.
     */
    val contentTriggerUpdateDelayMillis: Long

    /**
     * Maximum delay in milliseconds for content URI changes, or -1 when not set.
     */
    val contentTriggerMaxDelayMillis: Long
    /**
     * The element type is left open; the default constructor supplies EmptySet.INSTANCE, and
     * equals compares two sets with ==.
     */
    val contentUriTriggers: Set<*>

    constructor(
        networkRequestHolder: NetworkRequestWrapper?,
        requiredNetworkType: NetworkTypeEnum,
        requiresCharging: Boolean,
        requiresDeviceIdle: Boolean,
        requiresBatteryNotLow: Boolean,
        requiresStorageNotLow: Boolean,
        contentTriggerUpdateDelayMillis: Long,
        contentTriggerMaxDelayMillis: Long,
        contentUriTriggers: Set<*>
    ) {
        this.networkRequestHolder = networkRequestHolder
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        this.contentUriTriggers = contentUriTriggers
    }

    /**
     * Copies field references, so the copy shares the same trigger set and network holder objects
     * as other.
     */
    constructor(other: Constraints) {
        requiresCharging = other.requiresCharging
        requiresDeviceIdle = other.requiresDeviceIdle
        requiresBatteryNotLow = other.requiresBatteryNotLow
        requiresStorageNotLow = other.requiresStorageNotLow
        contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis
        contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis
        contentUriTriggers = other.contentUriTriggers
        requiredNetworkType = other.requiredNetworkType
        networkRequestHolder = other.networkRequestHolder
    }

    /**
     * Builds the no-requirement state: all flags false, both delays -1 meaning unset, no triggers,
     * and a holder wrapping null so that networkRequest yields null.
     */
    constructor() {
        requiresCharging = false
        requiresDeviceIdle = false
        requiresBatteryNotLow = false
        requiresStorageNotLow = false
        contentTriggerUpdateDelayMillis = -1
        contentTriggerMaxDelayMillis = -1
        contentUriTriggers = EmptySet.INSTANCE
        requiredNetworkType = NetworkTypeEnum.NOT_REQUIRED
        networkRequestHolder = NetworkRequestWrapper(null)
    }

    /**
     * Unwraps the holder's request and casts it, so a holder containing anything other than a
     * NetworkRequest or null throws ClassCastException here.
     */
    val networkRequest: NetworkRequest?
        get() = networkRequestHolder!!.request as NetworkRequest?

    val hasContentUriTriggers: Boolean
        /**
         * True below API 24, otherwise whether any content URI triggers are set.
         */
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !contentUriTriggers.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as Constraints
        if (requiresCharging != that.requiresCharging) return false
        if (requiresDeviceIdle != that.requiresDeviceIdle) return false
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) return false
        if (requiresStorageNotLow != that.requiresStorageNotLow) return false
        if (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) return false
        if (contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) return false
        // The nested ifs read as follows: the two requests must both be null or be equal, then the
        // network types must match, and only then are the trigger sets compared.
        return if (if (if (networkRequest != null) networkRequest != that.networkRequest else that.networkRequest != null) false else requiredNetworkType == that.requiredNetworkType) contentUriTriggers == that.contentUriTriggers else false
    }

    /**
     * Combines the fields with the usual 31 multiplier; each Long delay is folded by xoring its
     * high and low halves, so -1 becomes 0xFFFFFFFF00000000 and truncates to 0.
     */
    override fun hashCode(): Int {
        var result = requiredNetworkType.hashCode()
        result = 31 * result + if (requiresCharging) 1 else 0
        result = 31 * result + if (requiresDeviceIdle) 1 else 0
        result = 31 * result + if (requiresBatteryNotLow) 1 else 0
        result = 31 * result + if (requiresStorageNotLow) 1 else 0
        result = 31 * result +
                (contentTriggerUpdateDelayMillis xor contentTriggerUpdateDelayMillis.ushr(32)).toInt()
        result = 31 * result +
                (contentTriggerMaxDelayMillis xor contentTriggerMaxDelayMillis.ushr(32)).toInt()
        result = CurrencyFormatter.combineSetHash(contentUriTriggers, 31 * result, 31)
        // The request hash is added after the last multiplication, so it only shifts the total; a
        // null request adds 0.
        result += networkRequest?.hashCode() ?: 0
        return result
    }

    /**
     * Leaves out the network request, so two unequal instances can print the same text.
     */
    override fun toString(): String {
        return "Constraints{" +
                "requiredNetworkType=" + requiredNetworkType +
                ", requiresCharging=" + requiresCharging +
                ", requiresDeviceIdle=" + requiresDeviceIdle +
                ", requiresBatteryNotLow=" + requiresBatteryNotLow +
                ", requiresStorageNotLow=" + requiresStorageNotLow +
                ", contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis +
                ", contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis +
                ", contentUriTriggers=" + contentUriTriggers +
                ", }"
    }

    /**
     * Built once by the no-argument constructor and shared by every caller that reads NONE.
     */
    companion object {

        /**
         * A constraint indicating that there are no requirements.
         */
        @JvmField
        val NONE: Constraints = Constraints()
    }
}
