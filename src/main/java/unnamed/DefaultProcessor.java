/*
 * A processor whose process step reads three repository entries by index: 0 is the delegate, 1 the
 * operation handler and 2 the pending queue. It builds a Composition from the delegate, queue and
 * state, then passes the queue, composition and executor to the handler. DEFAULT is built with
 * maxPolls 0, maxPending 3 and serial 1.
 */
package unnamed;

public final class DefaultProcessor extends ProcessorBase {
    public static final DefaultProcessor DEFAULT = new DefaultProcessor(0, 3, 1);

    public DefaultProcessor(int maxPolls, int maxPending, int serial) {
        super(maxPolls, maxPending, serial);
    }

    @Override
    public final void process(MapperHolder repository, ProcessorContext executor, MessageState state, InfoTipViews callback, NotificationRepository request) {
        Delegate delegate = (Delegate) repository.get(0);
        PendingQueue impressionData = (PendingQueue) repository.get(2);
        ((OperationHandler) (repository.get(1))).handle(impressionData, Composition.create(delegate, impressionData, state, null), executor);
    }
}
