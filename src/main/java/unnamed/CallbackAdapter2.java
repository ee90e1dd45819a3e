/*
 * Packs six different one-argument callbacks into one Kotlin Function1, chosen by the kind number;
 * invoke casts both the argument and the stored target by kind. Kinds 0, 3 and 4 ignore their
 * Throwable argument and cancel or resume the target. Kind 2 stores a placement in the target's
 * state, kind 1 builds a queued request, and any other kind applies a matrix's values to a
 * placement that is attached.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter2 implements Function1 {
    public final Object target;
    public final int kind;

    /**
     * The kind fixes the casts in invoke, so a target of the wrong type for its kind throws
     * ClassCastException on the first call.
     */
    public CallbackAdapter2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                ((CancellableHandle) this.target).cancel();
                return unit;
            case 1:
                ProviderHolder providerHolder = (ProviderHolder) obj;
                CoroutineOwner coroutineOwner = (CoroutineOwner) this.target;
                Provider3 provider3 = providerHolder.getProvider();
                ProviderRequest providerRequest = new ProviderRequest(provider3, coroutineOwner);
                RequestQueue requestQueue = coroutineOwner.requestQueue;
                provider3.captureResult.getFrameNumber();
                // Unlike every other kind, this one returns the Outcomes result for the new
                // QueuedRequest with the flag true, not Unit.
                return Outcomes.of(new QueuedRequest(requestQueue, providerRequest), true);
            case 2:
                PopupPlacement popupPlacement = (PopupPlacement) obj;
                PlacementHolder holder = ((AsyncResult) this.target).getState();
                // When the state is null the placement is dropped and the call does nothing.
                if (holder != null) {
                    holder.placement = popupPlacement;
                }
                return unit;
            case 3:
                Throwable th2 = (Throwable) obj;
                ((ListenableFuture) this.target).cancel(false);
                return unit;
            case 4:
                Throwable th3 = (Throwable) obj;
                ((Continuation2) this.target).resumeWith(unit);
                return unit;
            default:
                float[] values = ((MatrixValue) obj).values;
                PopupPlacement placement = (PopupPlacement) this.target;
                // A detached placement leaves the matrix values unapplied.
                if (placement.isAttached()) {
                    OwnerLookup.ownerOf(placement).applyTransform(placement, values);
                }
                return unit;
        }
    }
}
