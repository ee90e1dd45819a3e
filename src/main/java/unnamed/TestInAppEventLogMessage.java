/*
 * Lazily builds one of two log lines about a test in-app event: kind 0 says tracking is being
 * tried, and any other kind says it succeeded.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TestInAppEventLogMessage implements Function0 {

    public final int kind;

    public final TestInAppEventRouter processor;

    public final InAppEvent event;

    public TestInAppEventLogMessage(TestInAppEventRouter processor, InAppEvent event, int i) {
        this.kind = i;
        this.processor = processor;
        this.event = event;
    }

    private final Object trackingMessage() {
        TestInAppEventRouter testInAppEventProcessor = this.processor;
        // getClass throws NullPointerException when processor is null, before any text is built.
        testInAppEventProcessor.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("InApp_11.0.0_TestInAppEventProcessor");
        sb.append(" processTestInAppEvent(): Trying to Track Test InApp Event: ");
        // StringBuilder.append prints a null event as the text null.
        sb.append(this.event);
        return sb.toString();
    }

    private final Object trackedMessage() {
        TestInAppEventRouter testInAppEventProcessor = this.processor;
        testInAppEventProcessor.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("InApp_11.0.0_TestInAppEventProcessor");
        sb.append(" processTestInAppEvent(): Test InApp Event Successfully Tracked, ");
        sb.append(this.event);
        sb.append(" ");
        return sb.toString();
    }

    @Override
    public final Object invoke() {
        // The text is assembled on each invoke call, not when the object is created.
        switch (this.kind) {
            case 0:
                return trackingMessage();
            default:
                return trackedMessage();
        }
    }
}
