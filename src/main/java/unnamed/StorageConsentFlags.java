/*
 * Holds one LongFlag read from the default flag store, with 203600L as its third argument.
 */
package unnamed;

public final class StorageConsentFlags {
    public static final LongFlag STORAGE_CONSENT_SUPPORT_FLAG;

    static {
        FlagStore flagStore = (FlagStore) FlagSources.DEFAULT.value;
        STORAGE_CONSENT_SUPPORT_FLAG = new LongFlag("measurement.service.storage_consent_support_version", flagStore, 203600L);
    }
}
