/*
 * launchScope creates a ScopeHolder and stores in its job field a job built from the block, with
 * the holder as both receiver and completion.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public class ScopeFactory {

    public ScopeFactory() {
    }

    public static ScopeHolder launchScope(Function2 job) {
        ScopeHolder scopeHolder = new ScopeHolder(0);
        scopeHolder.job = CoroutineLauncher2.create(job, scopeHolder, scopeHolder);
        return scopeHolder;
    }

    /**
     * Accepts an int and ignores it.
     */
    public ScopeFactory(int i) {
    }
}
