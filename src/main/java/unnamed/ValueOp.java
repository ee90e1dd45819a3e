/*
 * An operation with four behaviours chosen by opKind, run by execute against several inputs: a
 * MapperHolder of inputs, a ResultWriter, a MessageState of slots, and a host that holds action
 * collections. Kind 0 stores a freshly supplied value into a location's slot and publishes it.
 * Kind 1 reads a slot into the result. Kinds 2 and 3 swap a value into a slot while moving actions
 * between the host's collections.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueOp extends BaseOp {
    public final int opKind;
    /**
     * Each constant passes mapper count 1 to BaseOp. The second count is 2 for kinds 0 and 2, and
     * 1 for kinds 1 and 3.
     */
    public static final ValueOp INLINE_SUPPLIED = new ValueOp(1, 2, 0);
    public static final ValueOp INLINE_READ = new ValueOp(1, 1, 1);
    public static final ValueOp SUSPENDING_WRITE = new ValueOp(1, 2, 2);
    public static final ValueOp SUSPENDING_READ = new ValueOp(1, 1, 3);

    public ValueOp(int mapperCount, int resultCount, int opKind) {
        super(mapperCount, resultCount);
        this.opKind = opKind;
    }

    @Override
    public LocationInfo resultOf(MapperHolder mappers) {
        // Kind 0 keeps its location in typed slot 1 and kind 1 in typed slot 0, matching where
        // execute reads them. The other kinds use BaseOp's answer.
        switch (this.opKind) {
            case 0:
                return (LocationInfo) mappers.getTyped(1);
            case 1:
                return (LocationInfo) mappers.getTyped(0);
            default:
                return super.resultOf(mappers);
        }
    }

    @Override
    public final void execute(MapperHolder mappers, ResultWriter resultWriter, MessageState messageState, InfoTipViews hostContext, NotificationRepository scope) {
        switch (this.opKind) {
            case 0:
                // The supplier runs first and exactly once. Its value is stored in the location's
                // slot, then written at the target index and pushed, in that order.
                Function0 function0 = (Function0) mappers.getTyped(0);
                Object suppliedValue = function0.invoke();
                LocationInfo location = (LocationInfo) mappers.getTyped(1);
                int targetIndex = mappers.getInt(0);
                int slot = messageState.slotOf(location);
                messageState.store(slot, suppliedValue);
                resultWriter.put(targetIndex, suppliedValue);
                resultWriter.push(suppliedValue);
                return;
            case 1:
                LocationInfo target = (LocationInfo) mappers.getTyped(0);
                int readIndex = mappers.getInt(0);
                resultWriter.reset();
                Object storedValue = messageState.load(messageState.slotOf(target));
                resultWriter.set(readIndex, storedValue);
                return;
            case 2:
                Object targetType = mappers.getTyped(0);
                LocationInfo target3 = (LocationInfo) mappers.getTyped(1);
                int incomingValueIndex = mappers.getInt(0);
                // An incoming MessageAction2 is removed from the host's actions list and added to
                // its actionSet before the exchange.
                if (targetType instanceof MessageAction2) {
                    MessageAction2 action = (MessageAction2) targetType;
                    ((ActionList) hostContext.actions).remove(action);
                    ((ObjectSwissSet) hostContext.actionSet).add(action);
                }
                Object previousValue = messageState.exchange(messageState.slotOf(target3), incomingValueIndex, targetType);
                // The value displaced from the slot is handled by its type: an action goes to
                // trackAction and a MessageDismiss is dismissed. Null or any other type is left
                // alone.
                if (previousValue != null) {
                    if (previousValue instanceof MessageAction2) {
                        hostContext.trackAction((MessageAction2) previousValue);
                    } else if (previousValue instanceof MessageDismiss) {
                        ((MessageDismiss) previousValue).dismiss();
                    }
                }
                return;
            default:
                Object incomingValue = mappers.getTyped(0);
                int addressPriority = mappers.getInt(0);
                if (incomingValue instanceof MessageAction2) {
                    MessageAction2 incomingAction = (MessageAction2) incomingValue;
                    ((ActionList) hostContext.actions).remove(incomingAction);
                    ((ObjectSwissSet) hostContext.actionSet).add(incomingAction);
                }
                // The same steps as kind 2, except that the slot is messageState.tag rather than
                // the slot of a LocationInfo, and only one typed input is read.
                Object previousValue2 = messageState.exchange(messageState.tag, addressPriority, incomingValue);
                if (previousValue2 != null) {
                    if (previousValue2 instanceof MessageAction2) {
                        hostContext.trackAction((MessageAction2) previousValue2);
                    } else if (previousValue2 instanceof MessageDismiss) {
                        ((MessageDismiss) previousValue2).dismiss();
                    }
                }
                return;
        }
    }
}
