/*
 * Holds four int identifiers for image resources. The static block assigns them consecutive
 * constant values once, when the class loads.
 */
package unnamed;

public abstract class MoEngageImageIds {
    public static final int com_moengage_cards_ui_inbox_empty_image;
    public static final int com_moengage_cards_ui_place_holder_image;
    public static final int com_moengage_push_notification_large_icon;
    public static final int com_moengage_push_notification_small_icon;

    static {
        com_moengage_cards_ui_inbox_empty_image = 0x7F0800D6;
        com_moengage_cards_ui_place_holder_image = 0x7F0800D7;
        com_moengage_push_notification_large_icon = 0x7F0800D8;
        com_moengage_push_notification_small_icon = 0x7F0800D9;
    }
}
