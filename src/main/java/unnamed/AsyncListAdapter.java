/*
 * A RecyclerView adapter whose items come from a ListDiffer: submitted lists go to the differ,
 * which compares them on a shared background executor using the supplied item callback. Position
 * lookups and the item count both read the differ's current list. The constructor builds the
 * differ with a deferred target for this adapter and registers a DiffListener on it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncListAdapter extends RecyclerView.Adapter {

    final ListDiffer mDiffer;
    private final ListChangeListener mListener = new DiffListener(this);

    public AsyncListAdapter(ItemDiffCallback mDiffCallback) {
        Object mainThreadExecutor = ListDiffer.mainThreadExecutor;
        DeferredTarget deferredTarget = new DeferredTarget(this, 3);

        // The background diff executor is created once and shared
        synchronized (ExecutorHolder.lock) {
            if (ExecutorHolder.diffExecutor == null) {
                ExecutorHolder.diffExecutor = Executors.newFixedThreadPool(2);
            }
        }

        ExecutorService executor = ExecutorHolder.diffExecutor;
        InAppActionHandler config = new InAppActionHandler(19, executor, mDiffCallback);
        mDiffer = new ListDiffer(deferredTarget, config);
        mDiffer.listeners.add(mListener);
    }

    @NonNull
    public List<java.lang.Object> getCurrentList() {
        return mDiffer.currentList;
    }

    public java.lang.Object getItem(int position) {
        return mDiffer.currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDiffer.currentList.size();
    }

    /**
     * Empty by default, so subclasses may override it.
     */
    public void onCurrentListChanged(@NonNull List<java.lang.Object> list, @NonNull List<java.lang.Object> list2) {
    }

    public void submitList(List<java.lang.Object> list) {
        // A null runnable means no callback accompanies this submission.
        mDiffer.submit(list, null);
    }

    public void submitList(List<java.lang.Object> list, Runnable runnable) {
        mDiffer.submit(list, runnable);
    }
}
