/*
 * Runs one of two deferred jobs, chosen by taskId. Task 0 treats target as a SchedulerIdSource and
 * hands out the next id from a counter stored in its WorkDatabase, using fallbackId as the upper
 * limit. Every other taskId treats target as a LottieAnimationView and loads a composition, using
 * fallbackId as the resource id. The same three fields serve both jobs, so fallbackId means a
 * bound in one case and a resource id in the other.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class AsyncJobCallable implements Callable {
    public final int taskId;

    public final Object target;

    public final int fallbackId;

    public AsyncJobCallable(Object target, int fallbackId, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.fallbackId = fallbackId;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0: {
                // Hands out the stored scheduler id and stores the next one; out-of-range ids reset the counter.
                WorkDatabase workDatabase = (WorkDatabase) ((SchedulerIdSource) target).workDatabase;
                Long l = workDatabase.s().getLongValue("next_job_scheduler_id");
                int result = 0;
                // A missing stored value counts as 0.
                int currentId = l != null ? (int) l.longValue() : 0;
                PreferenceStore store = workDatabase.s();
                // The next value wraps from Integer.MAX_VALUE to 0 instead of overflowing. It is
                // written before the range check, so the reset below replaces it when the id is
                // out of range.
                PreferenceEntry nextEntry = new PreferenceEntry("next_job_scheduler_id", (long) (currentId == Integer.MAX_VALUE ? 0 : currentId + 1));
                DatabaseTasks.perform(store.database, false, true, new DaoAction(21, store, nextEntry));
                // Example: stored 5 with fallbackId 10 returns 5 and leaves 6 stored. Stored 11
                // returns 0 and stores 1, so the following call returns 1.
                if (currentId >= 0 && currentId <= fallbackId) {
                    result = currentId;
                } else {
                    PreferenceStore resetStore = workDatabase.s();
                    PreferenceEntry resetEntry = new PreferenceEntry("next_job_scheduler_id", 1L);
                    DatabaseTasks.perform(resetStore.database, false, true, new DaoAction(21, resetStore, resetEntry));
                }
                return Integer.valueOf(result);
            }
            default: {
                LottieAnimationView lottieAnimationView = (LottieAnimationView) target;
                Context context = lottieAnimationView.getContext();
                // When the view's q flag is set, a cached composition for the resource id is
                // looked up and passed to load; otherwise load receives null.
                return lottieAnimationView.q ? CompositionLoader.load(context, CompositionLoader.loadCached(context, this.fallbackId), this.fallbackId) : CompositionLoader.load(lottieAnimationView.getContext(), null, this.fallbackId);
            }
        }
    }
}
