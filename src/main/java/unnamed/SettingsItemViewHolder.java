/*
 * bindViews only applies text styles, colors and backgrounds from theme attributes. bindState
 * fills the content from a SessionActionItem: it always hides the icon and subtitle, and it shows
 * the value and accessory only when they have non-blank text.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity;

/** A settings-style row of the active sessions list (title, value, accessory glyph); it has no icon. */
public final class SettingsItemViewHolder extends BaseSectionBinder {
    public final SettingsItemBinding binding;

    public SettingsItemViewHolder(SettingsItemBinding binding, ActiveSessionsActivity sessionsView) {
        super(binding, sessionsView);
        this.binding = binding;
    }

    @Override
    public void bindViews() {
        // The color attribute is applied after setTextAppearance, so it is not overwritten by any
        // color the appearance style carries.
        binding.title.setTextAppearance(R.style.large_medium);
        LayoutInflaterHelper.setTextColorAttr(binding.title, R.attr.main_text_primary);
        binding.value.setTextAppearance(R.style.large_medium);
        LayoutInflaterHelper.setTextColorAttr(binding.value, R.attr.main_text_secondary);
        LayoutInflaterHelper.setTextColorAttr(binding.accessory, R.attr.main_text_secondary);
        ThemeUtils.tintBackground(binding.separator, R.attr.main_bg_surface);
        binding.root.setBackgroundColor(BackgroundStyler.resolveColor(binding.root.getContext(), R.attr.main_bg_primary));
    }

    @Override
    public void bindState(SectionState state) {
        // The cast assumes only SessionActionItem states reach this holder; any other SectionState
        // throws ClassCastException.
        SessionActionItem item = (SessionActionItem) state;
        binding.icon.setVisibility(View.GONE);
        binding.subtitle.setVisibility(View.GONE);
        binding.title.setText(item.title);
        showOrHide(binding.value, item.value);
        // A null accessoryType passes null and hides the accessory; otherwise its icon string goes
        // through the same blank check.
        showOrHide(binding.accessory, item.accessoryType == null ? null : item.accessoryType.iconString());
    }

    /** Blank text is cleared and hidden, so a recycled row keeps nothing of the last item. */
    private static void showOrHide(android.widget.TextView view, String text) {
        // For example, a value of "   " trims to empty, so the view is set to "" and GONE rather
        // than showing spaces.
        if (text == null || text.trim().isEmpty()) {
            view.setText("");
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
