/*
 * Checks a runtime permission together with its app op for a given pid, uid and package, and
 * separately derives a restriction flag from nested config data. checkOpPermission checks the
 * plain permission first, then maps it to an app op, resolves a package name if needed, and
 * requires the op mode to be 0. checkSelfOpPermission fills in this process's own pid, uid and
 * package.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.util.Objects;

public abstract class AppOpsPermissions {
    /**
     * Returns false only when style.c, its a field and an iv3 built from a.b with a == 1 are all
     * present; any missing level yields true.
     */
    public static final boolean isUnrestricted(ConfigData style) {
        sd9 platformStyle = style.c;
        fd9 paragraphStyle;
        int mode;
        iv3 encoded = null;
        if (platformStyle != null) {
            paragraphStyle = platformStyle.a;
            if (paragraphStyle != null) {
                mode = paragraphStyle.b;
                iv3 enc =  new iv3(mode);
                encoded = enc;
            }
        }

        return !(encoded != null && encoded.a == 1);
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
    public static int checkOpPermission(Context context,
                                        String permission,
                                        int pid,
                                        int uid,
                                        String packageName) {
        int opMode;
        // -1 is PackageManager.PERMISSION_DENIED, so the app op is never consulted for a denied
        // permission.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        } else {
            // permissionToOp gives null for permissions without an app op, and those fall straight
            // through to 0.
            String op = AppOpsManager.permissionToOp(permission);
            if (op != null) {
                String callerPackage = packageName;
                // A null package is replaced by the first package registered for the uid; a uid
                // with no packages is treated as denied.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    callerPackage = packagesForUid[0];
                }

                int myUid = android.os.Process.myUid();
                String ownPackage = context.getPackageName();
                // For this app's own uid and package on API 29 and above, the op must be allowed
                // for the calling uid and then for uid with the context's op package name. A
                // missing AppOpsManager yields mode 1, which denies.
                if (myUid == uid && Objects.equals(ownPackage, callerPackage)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);

                        int callingUid = Binder.getCallingUid();
                        if (appOps == null) {
                            opMode = 1;
                        } else {
                            opMode = appOps.checkOpNoThrow(op, callingUid, callerPackage);
                        }

                        if (opMode == 0) {
                            String opPackage = context.getOpPackageName();
                            if (appOps != null) {
                                opMode = appOps.checkOpNoThrow(op, uid, opPackage);
                            } else {
                                opMode = 1;
                            }
                        }
                    } else {
                        // Below API 29 the op is noted as proxied for callerPackage instead of
                        // being checked twice.
                        opMode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, callerPackage);
                    }
                } else {
                    // Any other uid or package always goes through noteProxyOpNoThrow, whatever
                    // the API level.
                    opMode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, callerPackage);
                }

                // 0 is AppOpsManager.MODE_ALLOWED; every other mode, including the 1 used for a
                // missing manager, maps to -2.
                if (opMode != 0) {
                    return -2;
                }
            }

            // Also reached when the permission has no associated app op.
            return 0;
        }
    }

    public static int checkSelfOpPermission(Context context,
                                            String permission) {
        // Checks against this process's own identity, so on API 29 and above it takes the
        // double-check branch above.
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        return checkOpPermission(context,
                permission,
                myPid,
                myUid,
                packageName);
    }
}
