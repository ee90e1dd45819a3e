/*
 * View holder for a screen-lock settings row. applyStyle sets theme colours, text appearances and
 * backgrounds, and applyTexts sets the change-passcode label. bind fills the icon, title and check
 * mark from a SettingsItemScreenLock, and shows the change-passcode view only for the passcode
 * type when ServiceLocator holds a non-blank passcode.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemScreenLock;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderBase;

import kotlin.text.StringsKt;

public final class ScreenLockSettingViewHolder extends SettingViewHolderBase {

    public final ListItemSettingsBiometricBinding binding;

    public ScreenLockSettingViewHolder(ListItemSettingsBiometricBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    @Override
    public final void applyStyle() {
        // Colours come from theme attributes resolved through the item view's context, so they
        // follow the active theme.
        Context context = this.itemView.getContext();
        ListItemSettingsBiometricBinding binding = this.binding;
        binding.title.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        TextView changePasscode = binding.changePasscode;
        changePasscode.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_brand_primary));
        // Text appearances are applied after the colours; a style that defines a text colour
        // replaces the colour set just above.
        binding.title.setTextAppearance(R.style.large_medium);
        changePasscode.setTextAppearance(R.style.base_medium);
        BackgroundStyler.applyBackgroundColor(changePasscode, R.attr.brand_bg_muted);
        BackgroundStyler.applyBackgroundColor(binding.container, R.attr.main_bg_primary);
        binding.divider.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_surface));
    }

    @Override
    public final void applyTexts() {
        this.binding.changePasscode.setText(R.string.change_passcode);
    }

    @Override
    public final void bind(SettingsItemBase item) {
        // The cast assumes this holder is bound only to SettingsItemScreenLock items; any other
        // item throws ClassCastException.
        SettingsItemScreenLock settingsItemScreenLock = (SettingsItemScreenLock) item;
        super.bind(settingsItemScreenLock);
        ServiceLocator.getInstance();
        Context context = this.itemView.getContext();
        ListItemSettingsBiometricBinding binding = this.binding;
        ImageView lockTypeIcon = binding.lockTypeIcon;
        View changePasscode = binding.changePasscode;
        LockType type = settingsItemScreenLock.getType();
        // The icon is loaded from the lock type's URL for this context and tinted with the
        // secondary text colour.
        ImageLoader.loadIcon(lockTypeIcon, type.displayIconUrl(context), BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        binding.title.setText(settingsItemScreenLock.getType().DisplayName());
        boolean selected = settingsItemScreenLock.getSelected();
        TextView checkIcon = binding.checkIcon;
        // The selected and unselected states differ in both glyph text and colour, so both are set
        // on every bind.
        if (selected) {
            checkIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));
            checkIcon.setText(context.getString(R.string.icon_check_selected));
        } else {
            checkIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_tertiary));
            checkIcon.setText(context.getString(R.string.icon_check_unselected));
        }
        // A null, empty or whitespace-only passcode counts as none. Other lock types fall through
        // to GONE, and visibility is set explicitly because holders are reused across rows.
        if (settingsItemScreenLock.getType() == LockType.PASSCODE) {
            String passcode = ServiceLocator.getInstance().passcode;
            if (passcode != null && !StringsKt.isBlank(passcode)) {
                changePasscode.setVisibility(View.VISIBLE);
                return;
            }
        }
        changePasscode.setVisibility(View.GONE);
    }
}
