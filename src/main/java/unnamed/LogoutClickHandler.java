/*
 * Reacts to a settings item click by building and showing a themed confirmation dialog with three
 * buttons: log out of the current device, log out of all devices, and cancel. The title, message,
 * colours, corner radius and margin are all written into the builder's params, taken from string
 * resources and theme attributes of the activity. The first two buttons hand off to
 * LogoutOptionListener with option 0 or 1, and cancel uses a DismissDialogListener.
 */
package unnamed;

import android.content.res.Resources;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.views.settings.SettingsActivity;

import kotlin.Lazy;

public final class LogoutClickHandler implements SettingsItemBase.SettingsListener {
    public final SettingsActivity activity;

    public LogoutClickHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void itemClicked() {
        int defaultValue = SettingsActivity.DEFAULT_VALUE;
        Lazy lazyInstance = ServiceLocator.lazyInstance;
        // The theme resource id from ServiceLocator styles the dialog builder.
        int sessionId = ServiceLocator.getInstance().themeResId;
        SettingsActivity activity = this.activity;
        AppDialogBuilder builder = new AppDialogBuilder(activity, sessionId);
        String title = activity.getString(R.string.confirm_title);
        // Params are reached through a cast and must all be set before createDialog reads them.
        Object params = builder.params;
        ((DialogParams) params).title = title;
        String message = activity.getString(R.string.logout_confirm_message);
        DialogParams options = (DialogParams) params;
        options.message = message;
        options.messageStyle = 1;
        ((DialogParams) params).textColor = BackgroundStyler.resolveThemeColor(activity, R.attr.main_text_primary);

        Resources resources = activity.getResources();
        // Converts 16dp to pixels and truncates before widening back to float, so a density of 1.5
        // gives 24.0 and a density of 2.75 gives 44.0.
        float f = (int) (16 * resources.getDisplayMetrics().density);
        ((DialogParams) params).cornerRadius = f;

        ((DialogParams) params).backgroundColor = BackgroundStyler.resolveThemeColor(activity, R.attr.colorBackgroundWhite);
        ((DialogParams) params).outerMargin = (int) activity.getResources().getDimension(R.dimen.alert_outer_margin);

        String currentDeviceLabel = activity.getString(R.string.logout_current_device);
        // Option 0, logging out of this device, shares the sell colour with option 1.
        builder.addButton(
                currentDeviceLabel,
                BackgroundStyler.resolveThemeColor(activity, R.attr.colorTextPrimary),
                BackgroundStyler.resolveThemeColor(activity, R.attr.sell),
                AppDialog.DialogButtonStyle.NEGATIVE,
                AppDialog.DialogGravity.JUSTIFIED,
                new LogoutOptionListener(activity, 0)
                );

        String allDeviceLabel = activity.getString(R.string.logout_all_device);
        builder.addButton(
                allDeviceLabel,
                BackgroundStyler.resolveThemeColor(activity, R.attr.colorTextPrimary),
                BackgroundStyler.resolveThemeColor(activity, R.attr.sell),
                AppDialog.DialogButtonStyle.NEGATIVE,
                AppDialog.DialogGravity.JUSTIFIED,
                new LogoutOptionListener(activity, 1)
                );

        String cancelLabel = activity.getString(R.string.cancel);
        // Only this button uses the default style and the secondary text colour.
        builder.addButton(
                cancelLabel,
                BackgroundStyler.resolveThemeColor(activity, R.attr.colorTextSecondary),
                BackgroundStyler.resolveThemeColor(activity, R.attr.colorDefault),
                AppDialog.DialogButtonStyle.DEFAULT,
                AppDialog.DialogGravity.JUSTIFIED,
                new DismissDialogListener(25)
                );

        // The dialog is built only after all three buttons are added, so the buttons appear in the
        // order they were added.
        builder.createDialog().show();
    }
}
