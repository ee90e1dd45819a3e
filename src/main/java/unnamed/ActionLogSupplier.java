/*
 * Builds one of several action-handler log messages when invoked, so the string is only assembled
 * if a logger asks for it. The int passed to the constructor picks the message and the stored
 * action is appended to it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ActionLogSupplier implements Function0 {
    public final int kind;
    public final InAppActionHandler action;

    public ActionLogSupplier(ActionHandlerScope actionHandlerScope, InAppActionHandler inAppActionHandler, int i) {
        this.kind = i;
        this.action = inAppActionHandler;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        InAppActionHandler obj = this.action;
        // Kinds 0 through 7 each select a fixed prefix. Any other value, including negatives,
        // falls to the default message, so a kind of 8 and a kind of 99 log the same text.
        switch (i) {
            case 0:
                return "PushBase_10.0.0_ActionHandler onActionPerformed() : " + obj;
            case 1:
                return "PushBase_10.0.0_ActionHandler trackAction() : Action: " + obj;
            case 2:
                return "PushBase_10.0.0_ActionHandler navigationAction() : Navigation action " + obj;
            case 3:
                return "PushBase_10.0.0_ActionHandler snoozeAction() : Action: " + obj;
            case 4:
                return "PushBase_10.0.0_ActionHandler remindLaterAction() : Remind Later action: " + obj;
            case 5:
                return "PushBase_10.0.0_ActionHandler customAction() : Action: " + obj;
            case 6:
                return "PushBase_10.0.0_ActionHandler shareAction() : Action: " + obj;
            case 7:
                NotificationInfo dismissAction = (NotificationInfo) obj;
                return "PushBase_10.0.0_ActionHandler dismissAction() : Dismissing notification with tag : " + (String) null;
            default:
                return "PushBase_10.0.0_ActionHandler callAction() : Action: " + obj;
        }
    }
}
