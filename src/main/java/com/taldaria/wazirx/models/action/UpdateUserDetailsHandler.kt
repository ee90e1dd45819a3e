/*
 * Refreshes the account settings through the service locator and ends the action from the fetch
 * listener, with true on a fetched profile and false on failure.
 */
package com.taldaria.wazirx.models.action

import unnamed.ApiError

import unnamed.ServiceLocator
import com.taldaria.wazirx.models.UserProfile
import unnamed.PopupState
import unnamed.ProfileFetchListener
import unnamed.AppSessionManager

public class UpdateUserDetailsHandler : BaseActionHandler<UpdateUserDetailsAction, BaseActionResponse>() {
    override fun performAction() {
        // Completion happens only inside these callbacks, so the action stays unfinished until one
        // of them runs. The fetched profile is not kept or passed on.
        ServiceLocator.instance.fetchAccountSettings(true, object : ProfileFetchListener {
            override fun profileFetchFailed(error: ApiError) {
                // The error is dropped, so callers see a bare false.
                completedAction(false, null)
            }

            override fun profileFetched(userProfile: UserProfile) {
                completedAction(true, null)
            }
        })
    }

}
