/*
 * Slot operation that rewinds a MessageState to its start. After recalculating, it moves the
 * current group and slot to zero and sets the group end to capacity minus gap length. A shared
 * DEFAULT instance is built with 0, 0 and 3.
 */
package unnamed;

public final class ResetOperation extends SlotOperation {
    public static final ResetOperation DEFAULT;

    @Override
    public final void reset(final MapperHolder mapperHolder, final NodeApplier nodeApplier, final MessageState messageState, final InfoTipViews infoTipViews, final NotificationRepository notificationRepository) {
        // A reset while inserts are pending is reported through RuntimeErrors.fail.
        if (messageState.insertCount != 0) {
            RuntimeErrors.fail("Cannot reset when inserting");
        }
        messageState.recalculate();
        messageState.currentGroup = 0;
        // The end excludes the gap, so a capacity of 16 with a gap of 4 gives 12.
        messageState.currentGroupEnd = messageState.capacity() - messageState.gapLength;
        messageState.currentSlot = 0;
        messageState.currentSlotEnd = 0;
        messageState.nodeCount = 0;
    }

    public ResetOperation(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    static {
        DEFAULT = new ResetOperation(0, 0, 3);
    }
}
