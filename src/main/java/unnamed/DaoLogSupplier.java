/*
 * Supplies a fixed log-message prefix naming a DAO operation, chosen by type: 0 bulk insert, 1
 * query, 2 update, 3 entry count, and any other value delete.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DaoLogSupplier implements Function0 {
    public final int type;
    public final CallbackAdapter adapter;

    public DaoLogSupplier(CallbackAdapter callbackAdapter, int i) {
        this.type = i;
        this.adapter = callbackAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // getClass() throws NullPointerException if the adapter is null, before any prefix
                // is returned; every branch does this.
                this.adapter.getClass();
                return "PLATFORM_1.0.0_BaseDao bulkInsert() : ";
            case 1:
                this.adapter.getClass();
                return "PLATFORM_1.0.0_BaseDao query() : ";
            case 2:
                this.adapter.getClass();
                return "PLATFORM_1.0.0_BaseDao update() : ";
            case 3:
                this.adapter.getClass();
                return "PLATFORM_1.0.0_BaseDao queryNumEntries() : ";
            // Every type outside 0 to 3, including negative values, falls through to the delete
            // prefix.
            default:
                this.adapter.getClass();
                return "PLATFORM_1.0.0_BaseDao delete() : ";
        }
    }
}
