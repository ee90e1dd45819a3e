/*
 * Serializable bag of popup settings whose defaults are cancelable, the DEFAULT button style,
 * DEFAULT presentation and ERROR severity. getPresentationType maps the presentation to a display
 * string.
 */
package unnamed;

import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.ShowPopupAction;

import java.io.Serializable;

public final class PopupState implements Serializable {
    public BaseAction action;
    public ShowPopupAction.PopupButton.ButtonStyle buttonStyle = ShowPopupAction.PopupButton.ButtonStyle.DEFAULT;
    public String buttonText;
    public boolean cancelable = true;
    public int code;
    public boolean dismissible;
    public boolean hasImage;
    public String imageUrl;
    public String message;
    public PopupDisplayType presentation = PopupDisplayType.DEFAULT;
    public PopupType severity = PopupType.ERROR;
    public String subtitle;
    public String title;

    public final String getPresentationType() {
        PopupDisplayType presentation = this.presentation;
        // Only BOTTOM_SHEET gives "BottomSheet"; POPUP and every other value give "Alert". A null
        // presentation throws NullPointerException at the switch.
        switch (presentation) {
            case POPUP:
                return "Alert";
            case BOTTOM_SHEET:
                return "BottomSheet";
            default:
                return "Alert";
        }
    }
}
