/*
 * Holds one process-wide SecureStorage built from StorageFactory.DEFAULT when the class loads.
 */
package unnamed;

public abstract class SecureStorageHolder {

    public static final SecureStorage storage = new SecureStorage(StorageFactory.DEFAULT);
}
