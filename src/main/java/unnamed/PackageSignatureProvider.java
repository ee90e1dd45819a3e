package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageSignatureProvider extends ApkLibraryFinder {
    public PackageSignatureProvider(int b) {
        super(b);
    }

    /**
     * Get array of package signatures for a specific package.
     * Note that Android requires you to request the GET_SIGNATURES flag when querying
     * for the signatures of a specific package.
     */
    @Override
    public Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        // An unknown package name throws NameNotFoundException to the caller rather than returning
        // null.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
