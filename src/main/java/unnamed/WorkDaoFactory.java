/*
 * Function0 that builds one of seven accessor objects over the same WorkDatabase_Impl, chosen by
 * the index fixed at construction. Each call to invoke creates a new instance, so callers that
 * want to share one must cache it.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class WorkDaoFactory implements Function0 {
    public final WorkDatabase_Impl database;
    public final int index;

    public WorkDaoFactory(WorkDatabase_Impl workDatabase_Impl, int index) {
        this.index = index;
        this.database = workDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        int i = index;
        final WorkDatabase_Impl workDatabase_Impl = this.database;
        // Indexes 0 to 5 map to fixed types; any other value, such as 6 or -1, yields
        // WorkPreferenceAccessor.
        switch (i) {
            case 0:
                return new WorkTagLoader(workDatabase_Impl);
            case 1:
                return new WorkDependencyAccessor(workDatabase_Impl);
            case 2:
                return new WorkSpecStatusUpdater(workDatabase_Impl);
            case 3:
                return new WorkSpecAccessor(workDatabase_Impl);
            case 4:
                return new TaskCallbackHolder(workDatabase_Impl);
            case 5:
                return new WorkTagUpdater(workDatabase_Impl);
            default:
                return new WorkPreferenceAccessor(workDatabase_Impl);
        }
    }
}
