// Stand-in for MoEngage's in-app CustomAction (marketing SDK, served by no registry): an action the app handles itself,
// with the key-value pairs set in the campaign.
package com.moengage.inapp.model.actions;

import java.util.Map;

public class CustomAction extends Action {
    public final Map<String, Object> keyValuePairs;

    public CustomAction(String actionType, Map<String, Object> keyValuePairs) {
        super(actionType);
        this.keyValuePairs = keyValuePairs;
    }
}
