/*
 * Database open delegate that only carries a version number and two identity hashes to its
 * superclass, while each of its seven callbacks rejects the call. Each callback first null-checks
 * the database, so a null argument raises NullPointerException and any other argument raises
 * IllegalStateException. Nothing on this delegate returns normally apart from construction.
 */
package unnamed;

public final class NopDelegate extends DatabaseOpenDelegate {
    @Override
    public final void onStart(WorkDatabase2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onStop(WorkDatabase2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onPause(WorkDatabase2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onResume(WorkDatabase2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onDestroy(WorkDatabase2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Passes the version and both hashes unchanged to DatabaseOpenDelegate; this is the only work
     * the class does.
     */
    public NopDelegate(int mVersion, String identityHash, String legacyIdentityHash) {
        super(mVersion, identityHash, legacyIdentityHash);
    }

    @Override
    public final void onCreate(WorkDatabase2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final DelegateResult onCreateResult(WorkDatabase2 db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
