/*
 * Keeps logout data in the parent's data slot. toString casts that slot to AccountMeta, so it
 * fails if any other type was stored.
 */
package unnamed;

public final class LogoutData extends AbstractAndroidBackend {
    public LogoutData(Object obj, int i) {
        super(obj, i);
    }

    @Override
    public final String toString() {
        return "LogoutData(accountMeta=" + ((AccountMeta) data) + ")";
    }
}
