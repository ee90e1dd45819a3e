/*
 * Builds a log line about a test in-app event record only when invoked, and kind picks whether the
 * line names the repository's delete or add step or the marshaller.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TestInAppEventStorageLogMessage implements Function0 {
    public final int kind;
    public final EventRecord event;

    /**
     * The first argument is not stored. Kind 0 describes a delete, 1 an add, and anything else a
     * marshalling step.
     */
    public TestInAppEventStorageLogMessage(Object obj, EventRecord eventRecord, int i) {
        this.kind = i;
        this.event = eventRecord;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        EventRecord eventRecord = this.event;
        // Each message is joined with the record, so the record's toString runs only at invoke
        // time, not when this object is built.
        switch (i) {
            case 0:
                return "InApp_11.0.0_LocalRepositoryImpl deleteTestInAppDataPoint() : Deleting TestInApp DataPoint: " + eventRecord;
            case 1:
                return "InApp_11.0.0_LocalRepositoryImpl addTestInAppEvent() : TestInAppEvent \n: " + eventRecord;
            default:
                return "InApp_11.0.0_Marshaller testInAppEventToContentValues(): " + eventRecord;
        }
    }
}
