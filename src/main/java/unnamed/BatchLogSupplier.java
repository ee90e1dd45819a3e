/*
 * Builds a log line only when invoked. Kind 0 reports a dropped event, kind 1 reports dropped
 * device attributes, and any other kind reports the batch number being stored. Each value is read
 * from the ex0 passed in.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BatchLogSupplier implements Function0 {
    public final int kind;
    public final ex0 data;

    public BatchLogSupplier(pc6 helper, ex0 data, int i) {
        this.kind = i;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ex0 meta = this.data;
        switch (i) {
            case 0:
                return "Core_BatchHelper createBatchesForDataPoints() : dropping event " + meta.b + " due of size limitation";
            case 1:
                return "Core_BatchHelper createBatchesForDataPoints() : dropping device attributes " + meta.d + " due of size limitation";
            default:
                return "Core_BatchHelper createBatchesForDataPoints() : storing batch number " + meta.a.c.c;
        }
    }
}
