/*
 * Runs one of two background jobs for a tracker, chosen by the kind given at construction. Kind 0
 * hands the context to the tracker's d method and does nothing else. Any other kind drains stored
 * records in batches from a repository. Each record goes through repository.f with a database
 * handle: a wca result deletes the record, and an sca result is reported to the tracker and ends
 * the whole run, so the remaining records stay stored.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class BackgroundSyncRunnable implements Runnable
{
    /**
     * Selects the job in run: 0 for the single tracker call, any other value for the batch drain.
     */
    public final int kind;
    public final tmc tracker;
    public final Context context;

    public BackgroundSyncRunnable(tmc tracker, Context context, int i)
    {
        this.kind = i;
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run()
    {
        int i = this.kind;
        Context context = this.context;
        tmc tracker = this.tracker;
        switch (i)
        {
            case 0:
                tracker.d(context);
                break;
            default:
                gqa sdkInstance = tracker.a;
                try {
                    nc7.F(sdkInstance.a(), 0, null, new qmc(tracker, 4), 7);
                    a5e lock = up1.d;
                    up1 repository = fy7.k(context, sdkInstance);
                    xf database = cc5.a(context);
                    // Fetches a new batch after each pass and stops only when the repository
                    // returns an empty list; records leave the store only through the delete on a
                    // wca result.
                    for (ArrayList<umc> dataPoints = repository.d(); !dataPoints.isEmpty(); dataPoints = repository.d()) {
                        for (umc clickRecord : dataPoints) {
                            nc7.F(sdkInstance.a(), 0, null, new sp1(tracker, clickRecord, 5), 7);
                            j98 result = repository.f(clickRecord, database);
                            if (result instanceof wca) {
                                nc7.F(sdkInstance.a(), 0, null, new sp1(tracker, clickRecord, 6), 7);
                                // Deletes the record by its a value so the next d() batch no
                                // longer contains it.
                                repository.c(clickRecord.a);
                            } else if (result instanceof sca) {
                                tracker.c(context, clickRecord, ((sca) result).b);
                                nc7.F(sdkInstance.a(), 2, null, new sp1(tracker, clickRecord, 3), 6);
                                // Ends the drain after the first sca result, leaving this record
                                // and every later one in storage.
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable from the repository or database is logged at level 1 instead
                    // of escaping run.
                    nc7.F(sdkInstance.a(), 1, th, new ugc(tracker, 21), 4);
                }
                break;
        }
    }
}
