/*
 * Row holder for an active-sessions list. applyTheme styles the views from theme attributes. bind
 * copies one session's platform icon, device name, city, active API key count and last-active time
 * into the row, then wires the row's click listener. Each optional field is either filled and made
 * VISIBLE, or emptied and set to GONE, so a reused row never keeps values from an earlier session.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;


import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionInfo;
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity;

import java.util.Date;

import kotlin.text.StringsKt;

public final class DeviceSessionViewHolder extends BaseSectionBinder {
    /**
     * Row views that bind and applyTheme write to.
     */
    public final ActiveSessionItemBinding binding;

    public DeviceSessionViewHolder(ActiveSessionItemBinding binding, ActiveSessionsActivity clickListener) {
        super(binding, clickListener);
        this.binding = binding;
    }

    @Override
    public final void applyTheme() {
        // Colours are resolved from theme attributes through each view's context rather than set
        // as fixed values.
        this.binding.deviceNameText.setTextAppearance(R.style.large_medium);
        LayoutInflaterHelper.setTextColorAttr(this.binding.deviceNameText, R.attr.main_text_primary);
        LayoutInflaterHelper.setIconColorAttr(this.binding.platformIcon, R.attr.main_text_secondary);
        this.binding.cityText.setTextAppearance(R.style.small_regular);
        this.binding.cityText.setTextColor(BackgroundStyler.resolveColor(this.binding.cityText.getContext(), R.attr.main_text_secondary));
        this.binding.lastActiveText.setTextAppearance(R.style.small_regular);
        this.binding.lastActiveText.setTextColor(BackgroundStyler.resolveColor(this.binding.lastActiveText.getContext(), R.attr.main_text_secondary));
        this.binding.apiKeysText.setTextAppearance(R.style.large_medium);
        this.binding.apiKeysText.setTextColor(BackgroundStyler.resolveColor(this.binding.apiKeysText.getContext(), R.attr.main_text_secondary));
        LayoutInflaterHelper.setIconColorAttr(this.binding.trailingIcon, R.attr.main_text_secondary);
        ThemeUtils.tintBackground(this.binding.separator, R.attr.main_bg_surface);
        this.binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveColor(this.binding.rootLayout.getContext(), R.attr.main_bg_primary));
    }

    /**
     * data must be a SessionDeviceItem or the cast throws. When session is null nothing is
     * rebound, not even the click listener.
     */
    @Override
    public final void bind(SectionState data) {
        // The item is stored before the cast, so it is already replaced even when the cast below
        // throws.
        this.item = data;
        SessionDeviceItem deviceSessionModel = (SessionDeviceItem)data;
        DeviceSessionInfo sessionData = deviceSessionModel.session;
        if (sessionData != null) {
            DeviceSessionInfo.Platform platform = sessionData.getPlatform();
            if (platform != null) {
                this.binding.platformIcon.setText(platform.icon());
            } else {
                // A fixed glyph is shown when the session reports no platform.
                this.binding.platformIcon.setText("\uf324");
            }

            String deviceName = sessionData.getDeviceName();
            // Blank text such as "  " counts as missing, just like null.
            if (deviceName != null && !StringsKt.isBlank(deviceName)) {
                this.binding.deviceNameText.setText(sessionData.getDeviceName());
                this.binding.deviceNameText.setVisibility(View.VISIBLE);
            } else {
                this.binding.deviceNameText.setText((CharSequence)"");
                this.binding.deviceNameText.setVisibility(View.GONE);
            }

            String city = sessionData.getCity();
            if (city != null && !StringsKt.isBlank(city)) {
                this.binding.cityText.setText(sessionData.getCity());
                this.binding.cityText.setVisibility(View.VISIBLE);
            } else {
                this.binding.cityText.setText((CharSequence)"");
                this.binding.cityText.setVisibility(View.GONE);
            }

            // Only a positive count is shown; for example 3 displays "3", while 0 hides the view.
            if (sessionData.getActiveApiKeys() > 0) {
                this.binding.apiKeysText.setText((CharSequence)String.valueOf(sessionData.getActiveApiKeys()));
                this.binding.apiKeysText.setVisibility(View.VISIBLE);
            } else {
                this.binding.apiKeysText.setText((CharSequence)"");
                this.binding.apiKeysText.setVisibility(View.GONE);
            }

            DeviceSessionInfo.CurrentDeviceState deviceStatus = sessionData.getDeviceStatus();
            Date lastActiveDate;
            if (deviceStatus != null) {
                switch (deviceStatus) {
                    case ACTIVE:
                        // An ACTIVE session shows no last-active time.
                        this.binding.lastActiveText.setText("");
                        this.binding.lastActiveText.setVisibility(View.GONE);
                        break;
                    case OTHERS:
                        // For OTHERS the text becomes the last_active string, a space and the
                        // relative time; a missing date or relative time hides the line instead.
                        lastActiveDate = sessionData.getLastActiveAt();
                        if (lastActiveDate != null) {
                            TextView lastActiveView = this.binding.lastActiveText;
                            String label = lastActiveView.getContext().getString(R.string.last_active);
                            String prefix = StringUtils2.concat(label, " ");
                            String relativeTime = DateUtils2.relativeTime(lastActiveDate);
                            if (relativeTime != null) {
                                lastActiveView.setVisibility(View.VISIBLE);
                                lastActiveView.setText((CharSequence)prefix.concat(relativeTime));
                            } else {
                                lastActiveView.setVisibility(View.GONE);
                                lastActiveView.setText((CharSequence)null);
                            }
                        } else {
                            this.binding.lastActiveText.setVisibility(View.GONE);
                            this.binding.lastActiveText.setText((CharSequence)null);
                        }
                        break;
                    default:
                        // An unexpected status value leaves bind here, so no click listener is
                        // attached for this session.
                        Errors.noWhenBranchMatched();
                        return;
                }
            } else {
                // A null status hides the last-active line the same way ACTIVE does.
                this.binding.lastActiveText.setText("");
                this.binding.lastActiveText.setVisibility(View.GONE);
            }

            // A new listener is created on every bind, so clicks act on the session now shown
            // rather than one from an earlier bind.
            this.binding.rootLayout.setOnClickListener(new DeviceSessionClickListener(this, sessionData));
        }

    }
}
