package com.taldaria.wazirx.models.action

import unnamed.InterestsUpdateListener
import unnamed.NotificationHelper

public class UpdateUserInterestsHandler : BaseActionHandler<UpdateUserInterestsAction, BaseActionResponse>() {
    /**
     * Completion is only ever reported from inside the listener callback.
     */
    override fun performAction() {
        if (NotificationHelper.instance != null) {
            NotificationHelper.fetchInterests(true, object : InterestsUpdateListener {
                override fun interestsUpdateCompleted(success: Boolean) {
                    completedAction(true, null)
                }

            })

        }
    }

}
