/*
 * Builds the platform dialog lazily on the first show() and then reuses it. createWindow picks a
 * BottomSheetDialog or an AppCompatDialog, fills the container FrameLayout with either the lone
 * custom view or the column from buildContent, and styleWindow applies the background, corners,
 * padding, dim and size. Listeners set before the first show are kept in fields and attached when
 * the window is built; listeners set later go straight to the live dialog. swapContent and update
 * act on the built window through the slot and container fields, so they only change what is
 * visible after show.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.views.PopupImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialog: a centred alert, a bottom sheet or a notification strip at the top (see
 * DialogParams). Its content is an image, title, message, the custom view it was given, link and
 * a row or column of buttons; a custom view with no title, message or button stands alone.
 * Notification strips go away by themselves after a while unless they are persistent or
 * autoDismiss is off.
 */
public class AppDialog {

    /** How a button looks. */
    public enum DialogButtonStyle {
        /**
         * Only POSITIVE and NEGATIVE change anything in buildButton. POSITIVE gets primary text
         * and the brand fill, and NEGATIVE gets the sell fill; DEFAULT and CANCEL both get
         * secondary text and a zero, transparent fill.
         */
        DEFAULT,
        POSITIVE,
        NEGATIVE,
        CANCEL
    }

    /** Where a button sits in its row. */
    public enum DialogGravity {
        /**
         * Read only in a horizontal row, where JUSTIFIED buttons share the width equally (width 0,
         * weight 1) and the others wrap their text; START, CENTER and END are never compared, and
         * in a vertical row every button fills the width.
         */
        JUSTIFIED,
        START,
        CENTER,
        END
    }

    /** One button: its text, colours (0: the theme's) and what a click does. */
    public static final class DialogButton {
        public final CharSequence text;
        public final int textColor;
        public final int backgroundColor;
        public final DialogButtonStyle style;
        public final DialogGravity gravity;
        /**
         * On click, viewListener wins over listener; a button with neither just dismisses the
         * dialog.
         */
        public final DialogInterface.OnClickListener listener;
        public final View.OnClickListener viewListener;

        public DialogButton(CharSequence text, int textColor, int backgroundColor, DialogButtonStyle style,
                            DialogGravity gravity, DialogInterface.OnClickListener listener, View.OnClickListener viewListener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.style = style;
            this.gravity = gravity;
            this.listener = listener;
            this.viewListener = viewListener;
        }
    }

    /**
     * Used when params.timeoutMillis is zero or negative.
     */
    private static final long NOTIFICATION_MILLIS = 2500L;

    public final Context context;
    public final DialogParams params;
    public final List<DialogButton> buttons;
    /**
     * Null until the first show(); after that the same window is reused, so later params changes
     * show only through update() or swapContent().
     */
    private Dialog dialog;
    /**
     * Carries the styled rounded background and padding; a lone custom view sits in it directly.
     */
    private FrameLayout container;
    /** Where the custom view sits: the container itself, or its place in the built column. */
    private FrameLayout slot;

    /**
     * A null button list becomes an empty list; a given list is kept as passed, so later changes
     * to it affect the first build.
     */
    public AppDialog(Context context, DialogParams params, List<DialogButton> buttons) {
        this.context = context;
        this.params = params;
        this.buttons = buttons == null ? new ArrayList<>() : buttons;
    }

    /** Told each time the dialog's window is shown. */
    private DialogInterface.OnShowListener onShowListener;

    /**
     * Before the first show the listener waits in the field and is attached in show(); after that
     * it is set on the live dialog.
     */
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.onShowListener = listener;
        if (dialog != null) {
            dialog.setOnShowListener(listener);
        }
    }

    /** Told when the dialog is cancelled (back key, touch outside). */
    private DialogInterface.OnCancelListener onCancelListener;

    /**
     * Same pattern as setOnShowListener, but show() attaches it only when it is not null.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
    }

    /** Told when the dialog goes away, however it does (it replaces the params' dismiss listener). */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Kept on params so that createWindow can pick it up through resolvedDismissListener when
        // the window is built later.
        params.onDismissListener = listener;
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void show() {
        // The window is built once, so params read during building (type, theme, cancelable) have
        // no effect after the first show.
        if (dialog == null) {
            dialog = createWindow();
            dialog.setOnShowListener(onShowListener);
            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            }
        }
        dialog.show();
        // A new timer is posted on every show() call, so showing a strip twice posts two delayed
        // runnables.
        if (params.resolvedType() == DialogType.NOTIFICATION && params.autoDismiss && !params.persistent) {
            long delay = params.timeoutMillis > 0 ? params.timeoutMillis : NOTIFICATION_MILLIS;
            new Handler(Looper.getMainLooper()).postDelayed(new DialogRunnable(this, 1), delay);
        }
    }

    /**
     * Does nothing if the dialog was never shown or is already hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Puts view in place of the current custom view. */
    public void swapContent(View view) {
        // params are updated even before the first show, so that build uses the new view; until
        // then slot is null and nothing else happens.
        params.customView = view;
        if (slot != null) {
            slot.removeAllViews();
            // A View that already has a parent cannot be added elsewhere (addView throws), so it
            // is removed from its old parent first.
            detach(view);
            slot.addView(view);
        }
    }

    public void replaceContentView(View view) {
        swapContent(view);
    }

    /** Applies the dialog's colours and size again (after params changed while it shows). */
    public static void update(AppDialog appDialog) {
        // Before the first show there is no window yet; createWindow styles it anyway when it is
        // built.
        if (appDialog.dialog != null) {
            appDialog.styleWindow(appDialog.dialog);
        }
    }

    /** The closing animation ended: the dialog goes. */
    public static void onAnimationEnd(AppDialog appDialog) {
        appDialog.dismiss();
    }

    // ---- building the window ----

    private Dialog createWindow() {
        DialogType type = params.resolvedType();
        // A non-zero themeRes wins over styleRes.
        int theme = params.themeRes != 0 ? params.themeRes : params.styleRes;
        Dialog window = type == DialogType.BOTTOM_SHEET ? new BottomSheetDialog(context, theme) : new AppCompatDialog(context, theme);
        window.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        CharSequence title = params.title != null ? params.title : params.titless;
        // For example, a custom view with no buttons, title or message goes straight into the
        // container, without the 20dp column or its extra padding.
        boolean alone = params.customView != null && buttons.isEmpty()
                && (title == null || title.length() == 0) && (params.message == null || params.message.length() == 0);
        if (alone) {
            slot = container;
            detach(params.customView);
            container.addView(params.customView);
        } else {
            container.addView(buildContent());
        }
        window.setContentView(container);
        window.setCancelable(params.cancelable);
        // Touching outside cancels only when cancelable, canceledOnTouchOutside and
        // isDismissOnBackgroundClick are all true.
        window.setCanceledOnTouchOutside(params.cancelable && params.canceledOnTouchOutside && params.isDismissOnBackgroundClick);
        DialogInterface.OnDismissListener onDismiss = params.resolvedDismissListener();
        if (onDismiss != null) {
            window.setOnDismissListener(onDismiss);
        }
        styleWindow(window);
        if (window instanceof BottomSheetDialog) {
            // A sheet opens whole: held at its peek height, a short screen would hide its main action at the bottom.
            ((BottomSheetDialog) window).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            ((BottomSheetDialog) window).getBehavior().setSkipCollapsed(true);
        }
        return window;
    }

    private void styleWindow(Dialog window) {
        int fill = params.resolvedBackgroundColor();
        // Zero means no colour was set, so the theme's surface colour is used.
        if (fill == 0) {
            fill = ThemeColors.resolveThemeColor(context, R.attr.main_bg_surface);
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(fill);
        // A negative radius means the default of 12dp, and 0 gives square corners. A sheet rounds
        // only its top-left and top-right corners (the first four x/y values).
        float radius = params.cornerRadius >= 0 ? params.cornerRadius : dp(12);
        if (params.resolvedType() == DialogType.BOTTOM_SHEET) {
            background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            background.setCornerRadius(radius);
        }
        container.setBackground(background);
        // contentPadding is tried first, then padding, then 0; negative values mean unset.
        int padding = params.contentPadding >= 0 ? params.contentPadding : (params.padding >= 0 ? params.padding : 0);
        container.setPadding(padding, padding, padding, padding);

        Window w = window.getWindow();
        // Without a window, only the container is styled.
        if (w == null) {
            return;
        }
        // The window itself is made transparent so the container's rounded background shows
        // through at the corners.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dim strength comes from the scrim colour's alpha. For example, alpha 128 gives
        // 128/255 ≈ 0.5, and alpha 0 dims nothing even though the flag is set.
        int alpha = Color.alpha(params.scrimColor);
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        w.setDimAmount(alpha / 255f);
        int margin = params.outerMargin >= 0 ? params.outerMargin : (int) dp(16);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        switch (params.resolvedType()) {
            case NOTIFICATION:
                // Strips pin to the top without dim, and since they are not touch-modal, touches
                // outside reach the screen behind.
                w.setGravity(Gravity.TOP);
                w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                w.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case BOTTOM_SHEET:
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            default:
                // With no fixed width the dialog spans the screen minus both margins. For example,
                // a 1080px screen at density 3 gives a 48px margin and a width of 1080 − 96 =
                // 984px.
                int width = params.width > 0 ? params.width : screenWidth - 2 * margin;
                int height = params.height > 0 ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
                w.setLayout(width, height);
                // Gravity is applied only when it has a vertical part; a purely horizontal value
                // such as CENTER_HORIZONTAL is ignored and the window keeps its default placement.
                if (params.gravity > 0 && (params.gravity & Gravity.VERTICAL_GRAVITY_MASK) != 0) {
                    w.setGravity(params.gravity);
                }
                break;
        }
    }

    private View buildContent() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) dp(20);
        column.setPadding(pad, pad, pad, pad);

        // The image is a centred 64dp square loaded by Glide; only a PopupImage or a String URL is
        // shown (see imageUrl).
        String imageUrl = imageUrl();
        if (imageUrl != null) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) dp(64), (int) dp(64));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = (int) dp(12);
            column.addView(image, lp);
            Glide.with(context).load(imageUrl).into(image);
        }
        // Zero colours fall back to the theme. The message uses its own colour first, then
        // params.textColor only for notification strips, then the secondary text colour.
        int titleColor = params.resolvedTitleColor() != 0 ? params.resolvedTitleColor()
                : ThemeColors.resolveThemeColor(context, R.attr.main_text_primary);
        int messageColor = params.resolvedMessageColor() != 0 ? params.resolvedMessageColor()
                : (params.textColor != 0 && params.resolvedType() == DialogType.NOTIFICATION ? params.textColor
                : ThemeColors.resolveThemeColor(context, R.attr.main_text_secondary));
        CharSequence title = params.title != null ? params.title : params.titless;
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // titleColor is applied here.
            titleView.setTextColor(titleColor);
            column.addView(titleView);
        }
        if (params.message != null && params.message.length() > 0) {
            TextView messageView = new TextView(context);
            messageView.setText(params.message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageView.setTextColor(messageColor);
            // This makes link spans in a styled message clickable.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setPadding(0, (int) dp(8), 0, 0);
            if (params.messageGravity != 0) {
                messageView.setGravity(params.messageGravity);
            }
            column.addView(messageView);
        }
        if (params.customView != null) {
            // A fresh slot wraps the custom view inside the column so that swapContent can replace
            // it later.
            slot = new FrameLayout(context);
            detach(params.customView);
            slot.addView(params.customView);
            column.addView(slot);
        }
        // The link row appears only for a BaseAction with a title. A click dismisses the dialog
        // before triggering the action, so any screen the action opens is not covered by the
        // dialog.
        if (params.link instanceof BaseAction && ((BaseAction) params.link).getTitle() != null) {
            BaseAction link = (BaseAction) params.link;
            TextView linkView = new TextView(context);
            linkView.setText(link.getTitle());
            linkView.setTextColor(ThemeColors.resolveThemeColor(context, R.attr.brand_text_primary));
            linkView.setPadding(0, (int) dp(8), 0, 0);
            linkView.setOnClickListener(v -> {
                dismiss();
                link.trigger(context, null, null);
            });
            column.addView(linkView);
        }
        if (!buttons.isEmpty()) {
            LinearLayout row = new LinearLayout(context);
            // One or two buttons share a row; three or more stack in a column, each full width.
            row.setOrientation(buttons.size() > 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            row.setPadding(0, (int) dp(16), 0, 0);
            for (int i = 0; i < buttons.size(); i++) {
                row.addView(buildButton(buttons.get(i), i, row.getOrientation()));
            }
            column.addView(row);
        }
        return column;
    }

    private View buildButton(DialogButton button, int index, int orientation) {
        TextView view = new TextView(context);
        view.setText(button.text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) dp(12);
        view.setPadding(pad, pad, pad, pad);
        int textColor = button.textColor != 0 ? button.textColor : ThemeColors.resolveThemeColor(context,
                button.style == DialogButtonStyle.POSITIVE ? R.attr.main_text_primary : R.attr.main_text_secondary);
        view.setTextColor(textColor);
        int fill = button.backgroundColor;
        if (fill == 0 && button.style == DialogButtonStyle.POSITIVE) {
            fill = ThemeColors.resolveThemeColor(context, R.attr.brand_bg_primary);
        } else if (fill == 0 && button.style == DialogButtonStyle.NEGATIVE) {
            fill = ThemeColors.resolveThemeColor(context, R.attr.sell);
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        shape.setCornerRadius(dp(8));
        view.setBackground(shape);
        LinearLayout.LayoutParams lp = orientation == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(button.gravity == DialogGravity.JUSTIFIED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, button.gravity == DialogGravity.JUSTIFIED ? 1f : 0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int gap = (int) dp(4);
        lp.setMargins(gap, gap, gap, gap);
        view.setLayoutParams(lp);
        view.setOnClickListener(v -> {
            if (button.viewListener != null) {
                button.viewListener.onClick(v);
            } else if (button.listener != null) {
                // which is the button's position in the list (0, 1, …), not one of the
                // DialogInterface BUTTON_ constants.
                button.listener.onClick(dialog, index);
            } else {
                dismiss();
            }
        });
        return view;
    }

    private String imageUrl() {
        if (params.image instanceof PopupImage) {
            return ((PopupImage) params.image).getImageUrl();
        }
        if (params.image instanceof String) {
            return (String) params.image;
        }
        return null;
    }

    /**
     * Converts dp to pixels with the screen density. For example, 12dp at density 2.75 is 33px.
     */
    private float dp(float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
