/*
 * Builds a log message about a test in-app event on demand as a Function0. It picks one of three
 * fixed prefixes by kind and appends the event.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TestInAppEventTrackingLogSupplier implements Function0 {
    public final int kind;
    public final InAppEvent event;

    public TestInAppEventTrackingLogSupplier(InAppEvent event) {
        // The single-argument form always gives kind 0, the trackTestInAppEvent message.
        this.kind = 0;
        this.event = event;
    }

    public TestInAppEventTrackingLogSupplier(TestInAppEventRouter router, InAppEvent inAppEvent, int kind) {
        this.kind = kind;
        this.event = inAppEvent;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        InAppEvent event = this.event;
        switch (kind) {
            case 0:
                return "InApp_11.0.0_TestInAppEventHelper trackTestInAppEvent(): " + event;
            case 1:
                return "InApp_11.0.0_TestInAppEventProcessor shouldTrackTestInAppEvent(): Evaluating TestInApp Event : " + event;
            // Any kind other than 0 or 1, such as 2, gives the storeDataPoint message.
            default:
                return "InApp_11.0.0_TestInAppEventProcessor storeDataPoint() : Track Test InApp Event -  " + event;
        }
    }
}
