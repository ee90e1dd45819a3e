/*
 * Bundles one source's callbacks, key and options with its owning OperatorSource, along with a
 * changeable pending slot and a position index. On completion it either forwards its index and the
 * owner's current result to a pending delegate, or disposes a pending disposable.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class SourceObserver {
    public final Function3 onComplete;
    public final Function3 onError;
    public final Function3 onNext;
    public final SuspendLambda options;
    public Object pending;
    public final OperatorSource this$0;
    public final Object source;
    public final Object key;
    public int index;

    public SourceObserver(OperatorSource operatorSource, Object obj, Function3 actionCallback, Function3 actionCallback2, Keyer keyer, SuspendLambda suspendLambda, Function3 actionCallback3) {
        this.this$0 = operatorSource;
        this.source = obj;
        this.onNext = actionCallback;
        this.onError = actionCallback2;
        this.key = keyer;
        this.options = suspendLambda;
        this.onComplete = actionCallback3;
        // Starts at -1 and is never changed in this class, so onComplete forwards -1 unless other
        // code sets it.
        this.index = -1;
    }

    public final void onComplete() {
        Object obj = this.pending;
        if (obj instanceof ObserverDelegate) {
            ((ObserverDelegate) obj).update(this.index, this.this$0.result);
            return;
        }
        Disposable disposable = null;
        // Any other pending value, including null, is left untouched.
        if (obj instanceof Disposable) {
            disposable = (Disposable) obj;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
