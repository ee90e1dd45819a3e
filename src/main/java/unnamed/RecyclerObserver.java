/*
 * Forwards adapter change callbacks to one target chosen by kind. For a RecyclerView target, each
 * range callback queues an update op on its RequestQueue, tagged 1 for insert, 2 for remove, 4 for
 * change and 8 for move, and ORs that tag into updateTypes. scheduleLayout runs only when the
 * queue goes from empty to one op, so a burst of updates schedules once. The other kinds ignore
 * positions and payloads and just notify their target.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * kind fixes the type of target: 0 is a RecyclerView, 1 is a DataChangeListener, and anything else
 * is a Function0. target is cast on every call, so a mismatched type throws
 * ClassCastException.
 */
public final class RecyclerObserver extends RecyclerView.AdapterDataObserver {

    public final int kind;
    public final Object target;

    public RecyclerObserver(final Object obj, final int i) {
        this.kind = i;
        target = obj;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0: {
                final RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                recyclerView.h0.f = true;
                recyclerView.c0(true);
                // Unlike the range callbacks, this path queues no op. Layout is requested
                // directly, and skipped while the RequestQueue still reports pending updates.
                if (!recyclerView.e_2.hasPendingUpdates()) {
                    recyclerView.requestLayout();
                }
            }
            return;

            case 1:
                final DataChangeListener listener = (DataChangeListener) target;
                listener.onDataChanged();
                return;

            default:
                // Any kind other than 0 or 1 lands here, so target must be a Function0; its return
                // value is discarded.
                kotlin.jvm.functions.Function0 switchableFunction0 = (kotlin.jvm.functions.Function0) target;
                switchableFunction0.invoke();
        }
        return;
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch (kind) {
            case 0: {
                final RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                final RequestQueue requestQueue = recyclerView.e_2;
                final ArrayList arrayList = (ArrayList) requestQueue.pendingUpdates;
                int i3 = positionStart;
                // A count below 1 is dropped without queueing an op or scheduling layout.
                if (itemCount >= 1) {
                    // The payload travels with the change op; the insert, remove and move ops pass
                    // null.
                    arrayList.add(requestQueue.obtainUpdateOp(payload, 4, i3, itemCount));
                    // The tags are distinct bits, so updateTypes records which kinds of op are
                    // pending; 4 marks a change.
                    final int b = requestQueue.updateTypes | 4;
                    requestQueue.updateTypes = b;
                    // Only the first op added to an empty queue schedules layout, and later ops
                    // join the same pending batch.
                    if (arrayList.size() == 1) {
                        scheduleLayout();
                    }
                }
            }
            return;

            case 1:
                final DataChangeListener listener = (DataChangeListener) target;
                listener.onDataChanged();
                return;

            default:
                final kotlin.jvm.functions.Function0 switchableFunction0 = (kotlin.jvm.functions.Function0) target;
                switchableFunction0.invoke();
        }
        return;
    }

    @Override
    public final void onItemRangeInserted(int fromPosition, int itemCount) {
        switch (kind) {
            case 0: {
                final RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                final RequestQueue requestQueue = recyclerView.e_2;
                final ArrayList arrayList = (ArrayList) requestQueue.pendingUpdates;
                final int b = fromPosition;
                if (itemCount >= 1) {
                    arrayList.add(requestQueue.obtainUpdateOp(null, 1, b, itemCount));
                    final int b2 = requestQueue.updateTypes | 1;
                    requestQueue.updateTypes = b2;
                    if (arrayList.size() == 1) {
                        scheduleLayout();
                    }
                }
            }
            return;

            case 1:
                final DataChangeListener listener = (DataChangeListener) target;
                listener.onDataChanged();
                return;

            default:
                final kotlin.jvm.functions.Function0 switchableFunction0 = (kotlin.jvm.functions.Function0) target;
                switchableFunction0.invoke();
        }
        return;
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        switch (kind) {
            case 0:
                final RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                final RequestQueue requestQueue = recyclerView.e_2;
                final ArrayList arrayList = (ArrayList) requestQueue.pendingUpdates;
                if (fromPosition != toPosition) {
                    // A move passes toPosition where the other ops pass an item count, and a move
                    // onto the same position is ignored.
                    arrayList.add(requestQueue.obtainUpdateOp(null, 8, fromPosition, toPosition));
                    requestQueue.updateTypes |= 8;
                    if (arrayList.size() == 1) {
                        scheduleLayout();
                    }
                }
                return;

            case 1:
                final DataChangeListener listener = (DataChangeListener) target;
                listener.onDataChanged();
                return;

            default:
                final kotlin.jvm.functions.Function0 switchableFunction0 = (kotlin.jvm.functions.Function0) target;
                switchableFunction0.invoke();
        }
        return;
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (kind) {
            case 0: {
                final RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                final RequestQueue requestQueue = recyclerView.e_2;
                final ArrayList arrayList = (ArrayList) requestQueue.pendingUpdates;
                final int b = positionStart;
                if (itemCount >= 1) {
                    arrayList.add(requestQueue.obtainUpdateOp(null, 2, b, itemCount));
                    final int b2 = requestQueue.updateTypes | 2;
                    requestQueue.updateTypes = b2;
                    if (arrayList.size() == 1) {
                        scheduleLayout();
                    }
                }
            }
            return;
            case 1:
                final DataChangeListener listener = (DataChangeListener) target;
                listener.onDataChanged();
                return;
            default:
                final kotlin.jvm.functions.Function0 switchableFunction0 = (kotlin.jvm.functions.Function0) target;
                switchableFunction0.invoke();
        }
        return;
    }

    @Override
    public void onStateRestorationPolicyChanged() {
        switch (kind) {

            case 0:
                final RecyclerView recyclerView = (RecyclerView) target;
                // Only kind 0 reacts here. It requests layout when d and m are set and
                // m.canRestoreState() returns true; every other kind ignores this callback.
                if (recyclerView.d != null) {
                    final androidx.recyclerview.widget.d m = recyclerView.m;
                    if (m != null && m.canRestoreState()) {
                        recyclerView.requestLayout();
                    }
                }
                return;

            default:
                return;
        }
    }

    /**
     * Casts target to RecyclerView, so it fits kind 0 only, and the range callbacks call it for
     * that kind alone.
     */
    public void scheduleLayout() {

        final RecyclerView recyclerView = (RecyclerView) target;

        // When both t and s are set, the runnable i is posted for the next animation frame;
        // otherwise A is set and layout is requested at once.
        if (recyclerView.t && recyclerView.s) {
            final AnimationRunnable i = recyclerView.i;
            final WeakHashMap a = ViewCompatHelper2.animatorMap;
            recyclerView.postOnAnimation(i);
        } else {
            recyclerView.A = true;
            recyclerView.requestLayout();
        }
    }
}
