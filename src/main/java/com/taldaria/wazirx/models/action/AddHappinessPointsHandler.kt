package com.taldaria.wazirx.models.action

import unnamed.EventBundles

class AddHappinessPointsHandler: BaseActionHandler<AddHappinessPointsAction, BaseActionResponse>() {

    override fun performAction() {

        // Add the points, bypassing the threshold check when the action asks for it.

        if (action.skipThresholdCheck) {

            EventBundles.getInstance().addPointsSkippingThreshold(action.points)
        }
        else {

            EventBundles.getInstance().addPoints(action.points)
        }

        // Reports success on both paths. The points call gives no result that could fail the
        // action.
        completedAction(true, null)
    }
}
