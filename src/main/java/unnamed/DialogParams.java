package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.taldaria.wazirx.R;

import java.util.ArrayList;

/**
 * What an AppDialog shows and how; AppDialogBuilder fills it. Several callers name the same
 * setting differently (dialogType and type, backgroundColor, bgColor and color,
 * onDismissListener and dismissListener): the resolved...() methods read them together.
 */
public class DialogParams {
    public Context context;
    public CharSequence message;
    public CharSequence title;
    public CharSequence titless;
    /**
     * #B3000000 is #AARRGGBB: black at alpha 0xB3, 179 of 255, about 70% opaque.
     */
    public int scrimColor = Color.parseColor("#B3000000");
    public int textColor = Color.parseColor("#FFFFFF");
    /**
     * dimAmount, gravity, width, height, iconRes and timeoutMillis start at -1 rather than 0.
     */
    public float dimAmount = -1F;
    public int gravity = -1;
    public int animationStyle;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogType dialogType;
    public final int titleRes;
    public int iconRes;
    public final ArrayList items=new ArrayList<>();
    public AppDialogBuilder presenter;
     public boolean autoDismiss = true;
    public long timeoutMillis = -1;
    public final int minWidth;
    public final int minHeight;
     public int width;
    public int height;
     public View customView;
    public int styleRes;

    public DialogParams() {
        this.cancelable = this.canceledOnTouchOutside = true;
        // titleRes, minWidth and minHeight are final, so they stay -1 for every builder.
        this.minHeight=this.minWidth=this.titleRes=-1;
        this.width = -1;
        this.height = -1;
        styleRes = R.style.CFDialog;
        this.animationStyle = 3;
        this.dialogType = DialogType.ALERT;
        this.iconRes = -1;

    }



    /** Same setting as dialogType; when set, it is the one used (see resolvedType). */
    public DialogType type;
    public DialogInterface.OnDismissListener dismissListener;
    public View headerView;
    public int headerLayoutRes;
    public int themeRes;
    /** Colours; 0 means "not set". */
    public int titleColor;
    public int messageColor;
    public int messageStyle;
    public int messageGravity;
    public int messageTextColor;
    public int labelsColor;
    public int labelsColorSecondary;
    public int backgroundColor;
    public int bgColor;
    public int color;
    public int formBackgroundColor;
    public int dialogBackgroundColor;
    public int backgroundResId = -1;
    public float cornerRadius = -1F;
    public int contentPadding = -1;
    public int padding = -1;
    public int outerMargin = -1;
    public int closeButtonGap;
    public int layoutMode;
    /** Shadow depth of the dialog panel in pixels; -1 keeps the style's. */
    public int elevation = -1;
    /** 1 puts the buttons side by side; 0 stacks them. */
    public int buttonLayout;
    /** The dialog's buttons, in the order added (the builder adds to this list). */
    public final java.util.List<AppDialog.DialogButton> buttons = new ArrayList<>();
    /** An image shown above the text (drawable resource; 0 for none). */
    public int contentImageRes;
    /** The link text's colour, gravity and text appearance (0 for the theme's). */
    public int linkColor;
    public int linkGravity;
    public int linkTextStyle;
    /** Text appearances of the message and the title, and the title's gravity (0 for the theme's). */
    public int messageTextStyle;
    public int titleGravity;
    public int titleTextStyle;
    /** Colour of the line between the content and the buttons (0 for the theme's). */
    public int separatorColor;
    /** 1 puts the buttons side by side; 0 stacks them (the same choice as buttonLayout). */
    public int orientation;
    /** Whether a line separates the content from the buttons. */
    public boolean showDivider;
    /** Colour of the dismiss (close) control; 0 for the theme's. */
    public int dismissDialogColor;
    public boolean isDismissOnBackgroundClick = true;
    /** A notification strip that stays until dismissed. */
    public boolean persistent;
    public String positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public Object image;
    public Object link;
    public Object appearance;

    public DialogType resolvedType() {
        return type != null ? type : (dialogType != null ? dialogType : DialogType.ALERT);
    }

    /** The dialog's fill: backgroundColor, else bgColor, else color, else dialogBackgroundColor; 0 when none is set. */
    public int resolvedBackgroundColor() {
        if (backgroundColor != 0) {
            return backgroundColor;
        }
        if (bgColor != 0) {
            return bgColor;
        }
        if (color != 0) {
            return color;
        }
        return dialogBackgroundColor;
    }

    public int resolvedMessageColor() {
        if (messageColor != 0) {
            return messageColor;
        }
        if (messageTextColor != 0) {
            return messageTextColor;
        }
        return labelsColorSecondary;
    }

    public int resolvedTitleColor() {
        return titleColor != 0 ? titleColor : labelsColor;
    }

    public DialogInterface.OnDismissListener resolvedDismissListener() {
        return onDismissListener != null ? onDismissListener : dismissListener;
    }
}
