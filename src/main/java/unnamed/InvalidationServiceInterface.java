/*
 * Binder interface that reports invalidated table names with a client id; the descriptor swaps '$'
 * for '.'.
 */
package unnamed;

import android.os.IInterface;

public interface InvalidationServiceInterface extends IInterface {

    static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void notifyTablesInvalidated(String[] tables, int clientId);
}
