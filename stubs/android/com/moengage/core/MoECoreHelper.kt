// Stand-in for MoEngage's MoECoreHelper (marketing SDK, served by no registry): logging the user out of the SDK.
package com.moengage.core

import android.content.Context
import com.moengage.core.analytics.MoEAnalyticsHelper

object MoECoreHelper {
    /** Forgets the identified user and their attributes. */
    fun logoutUser(context: Context) {
        MoEAnalyticsHelper.clearUser()
    }
}
