package com.taldaria.wazirx.models.action

import unnamed.InterestsUpdateListener
import unnamed.NotificationHelper

public class UpdateUserInterestsHandler : BaseActionHandler<UpdateUserInterestsAction, BaseActionResponse>() {
    /**
     * Completion is reported from inside the listener callback, or at once when the helper is unavailable.
     */
    override fun performAction() {
        if (NotificationHelper.instance != null) {
            NotificationHelper.fetchInterests(true, object : InterestsUpdateListener {
                override fun interestsUpdateCompleted(success: Boolean) {
                    completedAction(true, null)
                }

            })

        } else {
            completedAction(true, null)
        }
    }

}
