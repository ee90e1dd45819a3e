/*
 * Looks up a list of work ids for the stored name through the WorkDatabase's tag loader, then
 * cancels each id through AdapterResolver using the shared WorkManagerContext. The type given at
 * construction picks which query object is run.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class CleanupRunnable implements Runnable {
    public final int type;
    public final WorkDatabase database;
    public final String name;
    public final WorkManagerContext workContext;

    public CleanupRunnable(WorkDatabase workDatabase, String str, WorkManagerContext workManagerContext, int i) {
        this.type = i;
        this.database = workDatabase;
        this.name = str;
        this.workContext = workManagerContext;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                WorkTagLoader w = this.database.w();
                w.getClass();
                String str = this.name;
                // Calling getClass on a null name throws NullPointerException before any query
                // runs.
                str.getClass();
                // The query runs through TransactionRunner on the loader's database. Each id in
                // the returned list is cancelled in list order.
                for (String id : (List<String>) TransactionRunner.perform(w.database, true, false, new WorkIdQuery(str, 1))) {
                    AdapterResolver.cancel(this.workContext, id);
                }
                return;
            // Every type other than 0 lands here, including negative values, and builds a
            // different query object. The cancel loop is the same.
            default:
                WorkTagLoader w2 = this.database.w();
                w2.getClass();
                String str2 = this.name;
                for (String id2 : (List<String>) TransactionRunner.perform(w2.database, true, false, new WorkDatabaseQuery(str2, 28))) {
                    AdapterResolver.cancel(this.workContext, id2);
                }
                return;
        }
    }
}
