// Stand-in for MoEngage's MoEAnalyticsHelper (marketing SDK, served by no registry): events are logged and user
// attributes kept in memory; nothing is sent.
package com.moengage.core.analytics

import android.content.Context
import android.util.Log
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus
import java.util.Collections

object MoEAnalyticsHelper {
    private const val TAG = "MoEAnalyticsHelper"

    private val userAttributes: MutableMap<String, Any?> = Collections.synchronizedMap(LinkedHashMap())

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        Log.d(TAG, "trackEvent $eventName ${properties.attributes}")
    }

    fun setAppStatus(context: Context, status: AppStatus) {
        Log.d(TAG, "setAppStatus $status")
    }

    fun setUniqueId(context: Context, uniqueId: String) {
        userAttributes["USER_ATTRIBUTE_UNIQUE_ID"] = uniqueId
    }

    fun setFirstName(context: Context, firstName: String) {
        userAttributes["USER_ATTRIBUTE_USER_FIRST_NAME"] = firstName
    }

    fun setEmailId(context: Context, emailId: String) {
        userAttributes["USER_ATTRIBUTE_USER_EMAIL"] = emailId
    }

    fun setUserAttribute(context: Context, name: String, value: Any) {
        userAttributes[name] = value
    }

    /** The attributes set so far. */
    fun getUserAttributes(): Map<String, Any?> = synchronized(userAttributes) { LinkedHashMap(userAttributes) }

    /** Used by the stand-in MoECoreHelper.logoutUser. */
    internal fun clearUser() {
        userAttributes.clear()
    }
}
