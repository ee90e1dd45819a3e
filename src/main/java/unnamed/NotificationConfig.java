/*
 * Immutable notification settings: icon resources, colour and four behaviour flags. It has value
 * semantics through equals and hashCode, which cover all seven fields. One constructor fills unset
 * fields from a presence bitmask, defaulting icons and colour to -1, multiple-in-drawer and direct
 * posting to false, and back stack and large icon display to true. The other constructor takes
 * every value as given.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SerializeWith
public final class NotificationConfig {
    @NotNull
    public static final NotificationConfigCompanion Companion = new NotificationConfigCompanion();
    public final int smallIcon;
    public final int largeIcon;
    public final int notificationColor;
    public final boolean isMultipleNotificationInDrawerEnabled;
    public final boolean isBuildingBackStackEnabled;
    public final boolean isLargeIconDisplayEnabled;
    public final boolean isDirectPostingForHeadsUpEnabled;

    /**
     * Bit n of presentMask marks argument n+1 as supplied; for example, mask 0x01 keeps smallIcon,
     * sets largeIcon and notificationColor to -1, and sets back stack and large icon display to
     * true.
     */
    public NotificationConfig(int presentMask, int smallIcon, int largeIcon, int notificationColor, boolean multipleInDrawer, boolean buildingBackStack, boolean largeIconDisplay, boolean directPostingForHeadsUp) {
        this.smallIcon = (presentMask & 1) == 0 ? -1 : smallIcon;
        this.largeIcon = (presentMask & 2) == 0 ? -1 : largeIcon;
        this.notificationColor = (presentMask & 4) == 0 ? -1 : notificationColor;
        this.isMultipleNotificationInDrawerEnabled = (presentMask & 8) == 0 ? false : multipleInDrawer;
        this.isBuildingBackStackEnabled = (presentMask & 0x10) == 0 ? true : buildingBackStack;
        this.isLargeIconDisplayEnabled = (presentMask & 0x20) == 0 ? true : largeIconDisplay;
        this.isDirectPostingForHeadsUpEnabled = (presentMask & 0x40) == 0 ? false : directPostingForHeadsUp;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NotificationConfig)) {
            return false;
        }
        NotificationConfig notificationConfig = (NotificationConfig)object;
        if (this.smallIcon != notificationConfig.smallIcon) {
            return false;
        }
        if (this.largeIcon != notificationConfig.largeIcon) {
            return false;
        }
        if (this.notificationColor != notificationConfig.notificationColor) {
            return false;
        }
        if (this.isMultipleNotificationInDrawerEnabled != notificationConfig.isMultipleNotificationInDrawerEnabled) {
            return false;
        }
        if (this.isBuildingBackStackEnabled != notificationConfig.isBuildingBackStackEnabled) {
            return false;
        }
        if (this.isLargeIconDisplayEnabled != notificationConfig.isLargeIconDisplayEnabled) {
            return false;
        }
        return this.isDirectPostingForHeadsUpEnabled == notificationConfig.isDirectPostingForHeadsUpEnabled;
    }

    public final int hashCode() {
        int n = this.smallIcon;
        n = n * 31 + this.largeIcon;
        n = n * 31 + this.notificationColor;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the result
        // equals combining each field's standard hash with factor 31.
        n = n * 31 + (this.isMultipleNotificationInDrawerEnabled ? 1231 : 1237);
        n = n * 31 + (this.isBuildingBackStackEnabled ? 1231 : 1237);
        n = n * 31 + (this.isLargeIconDisplayEnabled ? 1231 : 1237);
        return n * 31 + (this.isDirectPostingForHeadsUpEnabled ? 1231 : 1237);
    }

    public final String toString() {
        // The last boolean and the closing ')' are passed to CurrencyFormatter.appendBoolChar to
        // finish the text.
        return CurrencyFormatter.appendBoolChar(new StringBuilder("NotificationConfig(smallIcon=").append(this.smallIcon).append(", largeIcon=").append(this.largeIcon).append(", notificationColor=").append(this.notificationColor).append(", isMultipleNotificationInDrawerEnabled=").append(this.isMultipleNotificationInDrawerEnabled).append(", isBuildingBackStackEnabled=").append(this.isBuildingBackStackEnabled).append(", isLargeIconDisplayEnabled=").append(this.isLargeIconDisplayEnabled).append(", isDirectPostingForHeadsUpEnabled="), this.isDirectPostingForHeadsUpEnabled, ')');
    }

    /**
     * Applies no defaults; -1 and false are only produced by the masked constructor.
     */
    public NotificationConfig(int smallIcon, int largeIcon, int notificationColor, boolean multipleInDrawer, boolean buildingBackStack, boolean largeIconDisplay, boolean directPostingForHeadsUp) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.notificationColor = notificationColor;
        this.isMultipleNotificationInDrawerEnabled = multipleInDrawer;
        this.isBuildingBackStackEnabled = buildingBackStack;
        this.isLargeIconDisplayEnabled = largeIconDisplay;
        this.isDirectPostingForHeadsUpEnabled = directPostingForHeadsUp;
    }
}
