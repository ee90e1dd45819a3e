/*
 * Builds one of two log messages on demand, chosen by kind, and includes the current StorageState
 * in it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier19 implements Function0 {
    public final int kind;
    public final StorageState state;

    public LogMessageSupplier19(Object owner, StorageState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "Core_EncryptionHandler onStorageEncryptionDisabled() : Storage Encryption is disabled, will clear the shared pref: " + this.state + " and migrate required data";
            // Every kind other than 0 gives the migration handler's current-state message.
            default:
                return "Core_MigrationHandler getCurrentSharedPreference(): currentState = " + this.state;
        }
    }
}
