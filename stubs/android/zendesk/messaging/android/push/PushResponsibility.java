// Stand-in for the Zendesk messaging SDK (zendesk.messaging.android.push.PushResponsibility): who handles a push message.
package zendesk.messaging.android.push;

public enum PushResponsibility {
    MESSAGING_SHOULD_DISPLAY,
    MESSAGING_SHOULD_NOT_DISPLAY,
    NOT_FROM_MESSAGING
}
