/*
 * Builds a log message only when invoke is called: the host's name is prefixed to one fixed text
 * chosen by caseId. Ids 0 to 7 each pick a specific text, and 3 and 4 yield identical text. Any
 * other id, negative ones included, yields the addScreenControllers message.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ControllerLogMessage implements Function0 {
    /**
     * Chooses the message text, and stays fixed after construction.
     */
    public final int caseId;
    public final ControllerHost host;

    public ControllerLogMessage(ControllerHost muteInfo, int i) {
        super();
         this.caseId = i;
        this.host = muteInfo;
    }

    @Override
    public final Object invoke() {
        int i = caseId;
        StringBuilder sb;
        String text;

        switch (i) {
            case 0: {
                sb = new StringBuilder();
                // host.name is appended as it is, so a null name becomes the text "null" through
                // StringBuilder.append.
                text = this.host.name;
                sb.append(text);
                sb.append(" handleBackgroundImageForResizeableNudge() : ");
                return sb.toString();
            }
            case 1: {
                sb = new StringBuilder();
                text = this.host.name;
                sb.append(text);
                sb.append(" handleBackgroundImageForResizeableNudge() : completed");
                return sb.toString();
            }
            case 2: {
                sb = new StringBuilder();
                text = this.host.name;
                sb.append(text);
                sb.append(" getResizeValueAnimator(): completed");
                return sb.toString();
            }
            case 3: {
                sb = new StringBuilder();
                text = this.host.name;
                sb.append(text);
                sb.append(" showMediaController(): ");
                return sb.toString();
            }
            // Produces the same text as case 3, so the message alone cannot tell the two apart.
            case 4: {
                sb = new StringBuilder();
                text = this.host.name;
                sb.append(text);
                sb.append(" showMediaController(): ");
                return sb.toString();
            }
            case 5: {
                sb = new StringBuilder();
                text = this.host.name;
                sb.append(text);
                sb.append(" showMediaController(): completed");
                return sb.toString();
            }
            case 6: {
                sb = new StringBuilder();
                text = this.host.name;
                sb.append(text);
                sb.append(" getControllerButton() : ");
                return sb.toString();
            }
            case 7: {
                sb = new StringBuilder();
                text = this.host.name;
                sb.append(text);
                sb.append(" getControllerButton() : completed");
                return sb.toString();
            }
            // Reached for id 8 and for any value outside 0 to 7, for example -1 or 42.
            default: {
                sb = new StringBuilder();
                text = this.host.name;
                sb.append(text);
                sb.append(" addScreenControllers(): Will try to add displaySize controllers to media controller");
                return sb.toString();
            }
        }
    }
}
