/*
 * Static helpers in a holder that cannot be instantiated. Many methods are one-line aliases that
 * pass straight to one worker each: text colours to applyTextColor, icons to applyIconColor,
 * backgrounds to applyBackgroundAttr, press feedback to applyButtonStyle, broadcasts to
 * sendBroadcast and suffix appends to appendAndClose. The colour helpers resolve a theme attribute
 * against the view's own context, and most of them skip a null view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taldaria.wazirx.app.WazirApp;

/**
 * Inflating layouts, colouring views from theme attributes (R.attr.x), the app's local broadcasts,
 * and the small string joins that generated toString() methods use.
 */
public final class LayoutInflaterHelper {

    private LayoutInflaterHelper() {
    }

    // ---- inflating ----

    /** The layout inflated with anchor's context into root (attached when attach). */
    public static View inflate(View anchor, int layout, ViewGroup root, boolean attach) {
        // Using anchor's context applies its theme. With attach true and a non-null root,
        // LayoutInflater returns root itself rather than the new view.
        return LayoutInflater.from(anchor.getContext()).inflate(layout, root, attach);
    }

    /** Inflates the activity's layout (not attached: the screen's getView hands its root on) and gives its binding. */
    public static ViewDataBinding inflate(Activity activity, int layout) {
        // With no parent, the new root gets no layout params from one.
        return DataBindingUtil.inflate(activity.getLayoutInflater(), layout, null, false);
    }

    /** Sets the layout as the activity's content and gives its binding. */
    public static <T extends ViewDataBinding> T inflateContentView(Activity activity, int layout) {
        // T is not checked against the layout: choosing a binding type that does not match makes
        // the caller's assignment throw ClassCastException.
        return DataBindingUtil.setContentView(activity, layout);
    }

    // ---- colours ----

    public static void applyTextColor(TextView view, int attr) {
        // A null view is skipped without error.
        if (view != null) {
            view.setTextColor(ThemeColors.resolveThemeColor(view.getContext(), attr));
        }
    }

    /**
     * Alias of applyTextColor, like the other text colour setters through applyTextColorAttr.
     */
    public static void setTextColorAttr(TextView view, int attr) {
        applyTextColor(view, attr);
    }

    public static void applyThemeTextColor(TextView view, int attr) {
        applyTextColor(view, attr);
    }

    public static void applyHeaderTextColor(TextView view, int attr) {
        applyTextColor(view, attr);
    }

    public static void applyThemeTextColorPlus(TextView view, int attr) {
        applyTextColor(view, attr);
    }

    public static void applyTextPlusColor(TextView view, int attr) {
        applyTextColor(view, attr);
    }

    public static void applyTextColorPlus(TextView view, int attr) {
        applyTextColor(view, attr);
    }

    public static void setTextPlusColorAttr(TextView view, int attr) {
        applyTextColor(view, attr);
    }

    public static void setTextViewColorAttr(TextView view, int attr) {
        applyTextColor(view, attr);
    }

    public static void applyTextColorAttr(TextView view, int attr) {
        applyTextColor(view, attr);
    }

    /**
     * Colours an icon: a text view (the icon fonts) gets the text colour, an image view the
     * image tint, any other view a background tint.
     */
    public static void applyIconColor(View view, int attr) {
        if (view == null) {
            return;
        }
        // The colour is resolved once. The TextView check comes first, so a Button (a TextView)
        // gets a text colour rather than a background tint.
        int color = ThemeColors.resolveThemeColor(view.getContext(), attr);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(color));
        } else {
            // A background tint changes only an existing background drawable; a view without one
            // shows no change.
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Alias of applyIconColor, like the next two methods.
     */
    public static void applyTint(View view, int attr) {
        applyIconColor(view, attr);
    }

    public static void setTintAttr(View view, int attr) {
        applyIconColor(view, attr);
    }

    public static void setIconColorAttr(View view, int attr) {
        applyIconColor(view, attr);
    }

    /** Tints a text view's compound drawables. */
    public static void setCompoundTintAttr(TextView view, int attr) {
        if (view != null) {
            int color = ThemeColors.resolveThemeColor(view.getContext(), attr);
            // The compound drawables and the text get the same colour.
            view.setCompoundDrawableTintList(ColorStateList.valueOf(color));
            view.setTextColor(color);
        }
    }

    public static void applyBackgroundAttr(View view, int attr) {
        if (view != null) {
            // A drawable background such as a shape or ripple gives way to a plain colour.
            view.setBackgroundColor(ThemeColors.resolveThemeColor(view.getContext(), attr));
        }
    }

    /**
     * Alias of applyBackgroundAttr, like the methods through applyThemeBackground.
     */
    public static void applyBackgroundColor(View view, int attr) {
        applyBackgroundAttr(view, attr);
    }

    public static void applyViewColor(View view, int attr) {
        applyBackgroundAttr(view, attr);
    }

    public static void setBackgroundAttr(View view, int attr) {
        applyBackgroundAttr(view, attr);
    }

    public static void applyThemeBackground(View view, int attr) {
        applyBackgroundAttr(view, attr);
    }

    /** Gives a button the shrink-on-press feedback. */
    public static void applyButtonStyle(View button) {
        if (button != null) {
            // A view keeps only one touch listener, so any listener set earlier is replaced.
            button.setOnTouchListener(new PressScaleTouchListener());
        }
    }

    /**
     * Alias of applyButtonStyle, like setup and prepareView.
     */
    public static void styleButton(View button) {
        applyButtonStyle(button);
    }

    public static void setup(View button) {
        applyButtonStyle(button);
    }

    public static void prepareView(View button) {
        applyButtonStyle(button);
    }

    /** view shows String.format(format, args). */
    public static void applyFormattedText(Object[] args, int count, String format, TextView view) {
        // String.format uses the default locale, so for example "%.2f" with 1.5 shows "1,50" on a
        // German-language device.
        view.setText(String.format(format, args));
    }

    // ---- broadcasts ----

    /** Sends intent to the app's local receivers. */
    public static void sendBroadcast(Intent intent) {
        // Only receivers registered with LocalBroadcastManager in this process get the intent.
        LocalBroadcastManager.getInstance(WazirApp.application()).sendBroadcast(intent);
    }

    /**
     * Alias of sendBroadcast, like send.
     */
    public static void broadcast(Intent intent) {
        sendBroadcast(intent);
    }

    public static void send(Intent intent) {
        sendBroadcast(intent);
    }

    // ---- string joins ----

    public static String concatTwo(String first, String second) {
        // A null part is written as "null": concatTwo(null, "x") gives "nullx".
        return first + second;
    }

    /**
     * Each part goes through append(Object), so null becomes "null"; no parts gives "".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Returns the builder still open, so appendAndClose can finish it.
     */
    public static StringBuilder startBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Appends value and the closing char, and gives the text. */
    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        // The builder is changed in place: startBuilder("Item(id=") followed by appendAndClose(b,
        // 5, ')') gives "Item(id=5)".
        return builder.append(value).append(close).toString();
    }

    public static String appendClosing(StringBuilder builder, Object value, char close) {
        return appendAndClose(builder, value, close);
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, char close) {
        return appendAndClose(builder, value, close);
    }

    /**
     * The float is written in Float.toString form, so 1f followed by ')' gives "1.0)".
     */
    public static String appendFloat(StringBuilder builder, float value, char close) {
        return builder.append(value).append(close).toString();
    }

    /**
     * The int is written in decimal: 3 with suffix "px" adds "3px" to the builder.
     */
    public static String appendToString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
