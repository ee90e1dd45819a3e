/*
 * Holds the settings for one extension capture session as an immutable value with field-by-field
 * equality, hashing and a readable text form. equals and hashCode cover the same eight stored
 * fields, so two instances that compare equal also hash equally. toString also prints a fixed
 * sessionType=2, which is not a stored field.
 */
package unnamed

import java.util.ArrayList

class ExtensionSessionConfigData(
    val outputConfigurations: ArrayList<*>,
    val executor: RetryableException,
    stateCallback: CaptureStateCallback,
    val sessionTemplateId: Int,
    val sessionParameters: Map<*, *>,
    val extensionMode: Int?,
    val extensionStateCallback: ExtensionStateCallback,
    val postviewOutputConfiguration: EmptyMarker?,
) {
    /**
     * The constructor takes a CaptureStateCallback, but the property is typed as
     * SessionStateCallback, so callers only see that supertype.
     */
    val stateCallback: SessionStateCallback = stateCallback

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtensionSessionConfigData) return false

        // The ArrayList comparison is element by element and depends on order, so the same outputs
        // in a different order are not equal.
        if (outputConfigurations != other.outputConfigurations) return false
        if (executor != other.executor) return false
        if (stateCallback != other.stateCallback) return false
        if (sessionTemplateId != other.sessionTemplateId) return false
        if (sessionParameters != other.sessionParameters) return false
        if (extensionMode != other.extensionMode) return false
        if (extensionStateCallback != other.extensionStateCallback) return false
        if (postviewOutputConfiguration != other.postviewOutputConfiguration) return false

        return true
    }

    override fun hashCode(): Int {
        // The seed 2 is a constant, so it shifts every hash alike; each nullable field adds 0 when
        // it is null.
        var result = 2
        result = 31 * result + outputConfigurations.hashCode()
        result = 31 * result + executor.hashCode()
        result = 31 * result + stateCallback.hashCode()
        // The Int is added directly, and any overflow in the running total simply wraps, which is
        // harmless for a hash.
        result = 31 * result + sessionTemplateId
        result = 31 * result + sessionParameters.hashCode()
        result = 31 * result + (extensionMode?.hashCode() ?: 0)
        result = 31 * result + extensionStateCallback.hashCode()
        result = 31 * result + (postviewOutputConfiguration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ExtensionSessionConfigData(" +
            "sessionType=2, " +
            "outputConfigurations=$outputConfigurations, " +
            "executor=$executor, " +
            "stateCallback=$stateCallback, " +
            "sessionTemplateId=$sessionTemplateId, " +
            "sessionParameters=$sessionParameters, " +
            "extensionMode=$extensionMode, " +
            "extensionStateCallback=$extensionStateCallback, " +
            "postviewOutputConfiguration=$postviewOutputConfiguration" +
            ")"
}
