package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemDefault;

/** A settings-style row of the active sessions list: a title, a value and an accessory glyph. */
public final class SessionActionItem implements SectionState {
    public final String title;
    public final String value;
    public final SettingsItemDefault.AccessoryType accessoryType;

    public SessionActionItem(String title, String value, SettingsItemDefault.AccessoryType accessoryType) {
        this.title = title;
        this.value = value;
        this.accessoryType = accessoryType;
    }
}
