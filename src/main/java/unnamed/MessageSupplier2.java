/*
 * Supplies log-message text lazily as a Function0: invoke returns one fixed string chosen by the
 * kind set at construction. The texts name a component and operation, mostly crash tracking, crash
 * sync and core utility checks, and many end with a separator so that detail can be appended.
 * Kinds 22 and 23 share one text, and any kind not listed gets the default.
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class MessageSupplier2 implements Function0 {
    /**
     * Fixed at construction; each invoke switches on it again.
     */
    public final int kind;

    public MessageSupplier2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // For example, kind 26 returns the "no remaining crashes to sync" text, and kinds 24 and
        // 28 return identical strings.
        switch (this.kind) {
            case 0:
                return "Core_CoreRepository saveSyncedCrashData(): ";
            case 1:
                return "saveSyncedCrashData(): ";
            case 2:
                return "Core_CoreRepository syncReports(): ";
            case 3:
                return "Core_Utils isGif() : ";
            case 4:
                // Kinds 4, 5 and 6 are complete messages for the three outcomes of the
                // registration check and carry no trailing separator.
                return "Core_Utils isUserRegistered(): User registration is enabled, but the user is not registered.";
            case 5:
                return "Core_Utils isUserRegistered(): User registration is enabled, all checks passed.";
            case 6:
                return "Core_Utils isUserRegistered(): User registration is not enabled, the check is not required.";
            case 7:
                return "Core_Utils cancelPendingJobSchedulers() : ";
            case 8:
                return "Core_Utils getNetworkType() : ";
            case 9:
                return "Core_Utils hasPermission() : ";
            case 10:
                return "Core_Utils getIntegratedModuleInfo : failed loading modules";
            case 11:
                return "Core_Utils isMainThread() : ";
            case 12:
                return "Core_Utils jsonToMap() : ";
            case 13:
                return "Core_Utils getAppVersionMeta() : ";
            case 14:
                return "Core_Utils jsonToBundle() : ";
            case 15:
                // Reading dp2.a ensures that the static initialization of dp2 has run before this
                // text is returned.
                Set set = dp2.a;
                return "Core_CouponCodeHandler showDialogIfRequired() : ";
            case 16:
                return "Core_CrashExceptionHandler saveCrashLogs(): ";
            case 17:
                return "Core_CrashExceptionHandler saveCrashLogs(): logs already synced or processed";
            case 18:
                return "Core_CrashExceptionHandler uncaughtException(): processing crash";
            case 19:
                return "Core_CrashExceptionHandler uncaughtException(): ";
            case 20:
                return "Core_CrashExceptionHandler processException(): ";
            case 21:
                return "Core_CrashExceptionHandler processException(): crash tracker not enabled for instance";
            case 22:
            case 23:
                return "Core_CrashSyncHandler syncPendingCrashLogsAsync(): ";
            case 24:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): ";
            case 25:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): Crash tracker not enabled";
            case 26:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): no remaining crashes to sync";
            case 27:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): failed to sync log";
            case 28:
                return "Core_CrashSyncHandler syncPendingCrashLogs(): ";
            // Any kind above 28 or below 0 lands here and gets the register() text.
            default:
                return "Core_CrashTrackerManager register(): ";
        }
    }

    public MessageSupplier2(Object source, int kind) {
        this.kind = kind;
    }
}
