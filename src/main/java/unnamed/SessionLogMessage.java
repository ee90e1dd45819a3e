/*
 * Lazily builds session-handler log messages chosen by kind. The owner's session is read only when
 * invoke runs, so the text shows the session as it is at logging time, not at construction. Kinds
 * 1 to 4 append the session to a fixed prefix, and the other kinds return fixed text.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SessionLogMessage implements Function0 {
    public final int kind;
    public final UserSessionManager owner;

    @Override
    public final Object invoke() {
        int i = this.kind;
        UserSessionManager userSessionManager = this.owner;
        switch (i) {
            case 0:
                // Throws NullPointerException if the owner is null, even though this message does
                // not use it.
                userSessionManager.getClass();
                return "Core_SessionHandler onNotificationClicked() : ";
            case 1:
                // String concatenation renders a null session as "null" rather than throwing.
                return "Core_SessionHandler updateSessionIfRequired() : Current Session: " + userSessionManager.session;
            case 2:
                return "Core_SessionHandler updateSessionIfRequired() : Updated Session: " + userSessionManager.session;
            case 3:
                return "Core_SessionHandler createAndPersistNewSession() : " + userSessionManager.session;
            case 4:
                userSessionManager.getClass();
                return "Core_SessionHandler onActivityStart() : Existing session: " + userSessionManager.session;
            case 5:
                userSessionManager.getClass();
                return "Core_SessionHandler updateUserSessionIfRequired() : ";
            // Any kind other than 0 to 5 returns the same text as kind 5.
            default:
                userSessionManager.getClass();
                return "Core_SessionHandler updateUserSessionIfRequired() : ";
        }
    }

    public SessionLogMessage(UserSessionManager userSessionManager, int i) {
        this.kind = i;
        this.owner = userSessionManager;
    }
}
