// Stand-in for MoEngage's in-app ClickData (marketing SDK, served by no registry): the campaign and the action of a tap.
package com.moengage.inapp.model;

import com.moengage.inapp.model.actions.Action;

public final class ClickData {
    public final String campaignId;
    public final Action action;

    public ClickData(String campaignId, Action action) {
        this.campaignId = campaignId;
        this.action = action;
    }
}
