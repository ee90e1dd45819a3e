/*
 * Gathers the current user's profile facts from the UserManager that source supplies: how many
 * profiles there are, whether this is a managed profile, and whether this is the system user. It
 * returns them together in a MemoryInfo. invoke only forwards to collectUserProfileInfo, and
 * neither method reads the context argument. The flowCounter and flowMarker pair here belongs to
 * this class alone and is separate from LocationHelper's. Both methods rewrite that pair on every
 * call, and invoke throws when its step value is even.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class UserProfileLambda(
    val source: UserManagerHolder
): (
    SafeWithTimeoutProContext
) -> MemoryInfo {

    companion object {
        // Opaque counters mixed into the control flow
        @JvmField
        var flowCounter: Int = 0
        @JvmField
        var flowMarker: Int = 1
    }

    override fun invoke(context: SafeWithTimeoutProContext): MemoryInfo {
        flowMarker = (flowCounter + 81) % 128
        val info = collectUserProfileInfo(context)
        val step = flowCounter + 103
        flowMarker = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return info
    }

    fun collectUserProfileInfo(context: SafeWithTimeoutProContext): MemoryInfo {
        val counter = flowCounter
        val step = ((counter or 0xb) shl 1) - (counter xor 0xb)
        flowMarker = step % 128
        val userProfilesCount: Int
        val isManagedProfile: Boolean?
        if (step % 2 == 0) {
            userProfilesCount = source.getUserManager().userProfiles.count()
            if (Build.VERSION.SDK_INT < 86) {
                flowMarker = (flowCounter + 21) % 128
                isManagedProfile = null
            } else {
                val marker = flowMarker
                flowCounter = (((marker or 0x2b) shl 1) - (marker xor 0x2b)) % 128
                isManagedProfile = source.getUserManager().isManagedProfile
            }
        } else {
            // Counts every entry returned by userProfiles, which includes the calling user's own
            // profile.
            userProfilesCount = source.getUserManager().userProfiles.count()
            // Below API 30, UserManager.isManagedProfile is not public API. isManagedProfile
            // therefore stays null there, which keeps "unknown" distinct from false.
            if (Build.VERSION.SDK_INT < 30) {
                flowMarker = (flowCounter + 21) % 128
                isManagedProfile = null
            } else {
                val marker = flowMarker
                flowCounter = (((marker or 0x2b) shl 1) - (marker xor 0x2b)) % 128
                isManagedProfile = source.getUserManager().isManagedProfile
            }
        }
        flowMarker = (flowCounter + 115) % 128
        // isSystemUser is read on every path, and the UserManager is fetched again from source for
        // each property.
        val isSystemUser = source.getUserManager().isSystemUser
        val marker = flowMarker
        flowCounter = ((marker and 0x4f) + (marker or 0x4f)) % 128
        val info = MemoryInfo(
            userProfilesCount = userProfilesCount,
            isManagedProfile = isManagedProfile,
            isSystemUser = isSystemUser
        )
        val exitCounter = flowCounter
        flowMarker = ((exitCounter xor 0x19) + ((exitCounter and 0x19) shl 1)) % 128
        return info
    }
}
