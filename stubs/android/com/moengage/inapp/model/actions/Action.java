// Stand-in for MoEngage's in-app Action (marketing SDK, served by no registry): what a tap on an in-app message does.
package com.moengage.inapp.model.actions;

public class Action {
    public final String actionType;

    public Action(String actionType) {
        this.actionType = actionType;
    }
}
