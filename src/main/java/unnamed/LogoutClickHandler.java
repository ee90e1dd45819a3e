package unnamed;

import android.content.res.Resources;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.views.settings.SettingsActivity;

import kotlin.Lazy;

/**
 * Shows a logout confirmation with buttons for the current device, all devices and cancel.
 */
public final class LogoutClickHandler implements SettingsItemBase.SettingsListener {
    public final SettingsActivity activity;

    public LogoutClickHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void itemClicked() {
        int defaultValue = SettingsActivity.DEFAULT_VALUE;
        Lazy lazyInstance = AppComponents.lazyInstance;
        int sessionId = ServiceLocator.getInstance().sessionId;
        SettingsActivity activity = this.activity;
        TaggedDelegate2 builder = new TaggedDelegate2(activity, sessionId);
        String title = activity.getString(R.string.confirm_title);
        // Every option is written into the same builder.params object, so all of them must be set
        // before createDialog.
        Object params = builder.params;
        ((AlertDialogOptions) params).title = title;
        String message = activity.getString(R.string.logout_confirm_message);
        AlertDialogOptions options = (AlertDialogOptions) params;
        options.message = message;
        options.style = 1;
        ((AlertDialogOptions) params).textColor = BackgroundStyler.resolveThemeColor(activity, R.attr.main_text_primary);

        Resources resources = activity.getResources();
        // A 16 dp corner radius is converted to pixels and truncated to a whole pixel; a density
        // of 2.625 gives 42.
        float f = (int) (16 * resources.getDisplayMetrics().density);
        ((AlertDialogOptions) params).radius = f;

        ((AlertDialogOptions) params).backgroundColor = BackgroundStyler.resolveThemeColor(activity, R.attr.colorBackgroundWhite);
        ((AlertDialogOptions) params).margin = (int) activity.getResources().getDimension(R.dimen.alert_outer_margin);

        String currentDeviceLabel = activity.getString(R.string.logout_current_device);
        // Both logout buttons share colours, type and alignment. Only the listener argument
        // differs: 0 for this device, 1 for all devices.
        builder.addButton(
                currentDeviceLabel,
                BackgroundStyler.resolveThemeColor(activity, R.attr.colorTextPrimary),
                BackgroundStyler.resolveThemeColor(activity, R.attr.sell),
                DialogButtonType.NEGATIVE,
                AppDialog.DialogGravity.JUSTIFIED,
                new LogoutOptionListener(activity, 0)
                );

        String allDeviceLabel = activity.getString(R.string.logout_all_device);
        builder.addButton(
                allDeviceLabel,
                BackgroundStyler.resolveThemeColor(activity, R.attr.colorTextPrimary),
                BackgroundStyler.resolveThemeColor(activity, R.attr.sell),
                DialogButtonType.NEGATIVE,
                AppDialog.DialogGravity.JUSTIFIED,
                new LogoutOptionListener(activity, 1)
                );

        String cancelLabel = activity.getString(R.string.cancel);
        builder.addButton(
                cancelLabel,
                BackgroundStyler.resolveThemeColor(activity, R.attr.colorTextSecondary),
                BackgroundStyler.resolveThemeColor(activity, R.attr.colorDefault),
                DialogButtonType.DEFAULT,
                AppDialog.DialogGravity.JUSTIFIED,
                new DismissDialogListener(25)
                );

        builder.createDialog().show();
    }
}
