/*
 * Lists the three app lock modes and maps each one to a stored string value, a display name, a
 * prompt title and a png icon reference resolved from a Context. Each mapping is a switch over the
 * constant. The default branches throw NoWhenBranchMatchedException and cannot be reached with the
 * three declared constants.
 */
package unnamed;

import android.content.Context;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.app.WazirApp;

import org.jetbrains.annotations.NotNull;

public enum LockType {
    OFF("Off"),
    BIO_METRIC("BioMetric"),
    PASSCODE("Passcode");

    @NotNull
    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

    @NotNull
    public static final LockTypeCompanion Companion = new LockTypeCompanion();

    @NotNull
    private final String value;

    LockType(String str) {
        this.value = str;
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String DisplayName() {
        LockType lockType = this;
        switch (lockType) {
            case OFF:
                WazirApp app = WazirApp.getInstance();
                return GeneralUtils.getStringFromApp(R.string.off);
            case BIO_METRIC:
                WazirApp app2 = WazirApp.getInstance();
                return GeneralUtils.getStringFromApp(R.string.biometric);
            case PASSCODE:
                WazirApp app3 = WazirApp.getInstance();
                return GeneralUtils.getStringFromApp(R.string.passcode);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final String actionTitle() {
        LockType lockType = this;
        switch (lockType) {
            case OFF:
                // OFF maps to an empty title rather than to a resource string, so callers that
                // show it get no text.
                return "";
            case BIO_METRIC:
                WazirApp app = WazirApp.getInstance();
                return GeneralUtils.getStringFromApp(R.string.verify_lock_type);
            case PASSCODE:
                WazirApp app2 = WazirApp.getInstance();
                return GeneralUtils.getStringFromApp(R.string.enter_passcode);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public final String displayIconUrl(@NotNull Context context) {
        context.getClass();
        LockType lockType = this;
        switch (lockType) {
            case OFF:
                return IconResolver.resolve(context, "settings_unlock", IconResources.png, "");
            case BIO_METRIC:
                return IconResolver.resolve(context, "settings_touch_id", IconResources.png, "");
            case PASSCODE:
                return IconResolver.resolve(context, "settings_password", IconResources.png, "");
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
