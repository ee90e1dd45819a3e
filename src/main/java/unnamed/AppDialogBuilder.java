/*
 * Collects dialog settings into one DialogParams object through chained setters, each returning
 * the builder, and turns them into an AppDialog. Many setters are aliases that write the same
 * field, so the last call wins. Buttons pile up in the params' own list in the order they are
 * added. build hands the params object and a copy of that list to the AppDialog constructor, and
 * show also displays the result.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.taldaria.wazirx.models.action.ShowPopupAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an AppDialog. The settings go to params (also reachable as target and config); the
 * chained methods set the common ones.
 */
public class AppDialogBuilder {

    public final Context context;
    public final DialogParams params = new DialogParams();
    /**
     * target and config point to the same instance as params, so a write through any of the three
     * is seen by all.
     */
    public final DialogParams target = params;
    public final DialogParams config = params;
    /** The buttons added so far: the params' list, so the dialog's content view reads them there too. */
    private final List<AppDialog.DialogButton> buttons = params.buttons;

    public AppDialogBuilder(Context context) {
        // A themeRes of 0 is passed on unchanged into params.themeRes.
        this(context, 0);
    }

    /** themeRes: the style the dialog's window uses; 0 for the default dialog style. */
    public AppDialogBuilder(Context context, int themeRes) {
        this.context = context;
        // The context is kept both on the builder, for resource lookups such as setTitleRes and
        // backgroundAttr, and in params for the dialog.
        params.context = context;
        params.themeRes = themeRes;
    }

    public AppDialogBuilder type(DialogType type) {
        params.dialogType = type;
        // The type is written to two params fields, so both always hold the same value.
        params.type = type;
        return this;
    }

    public AppDialogBuilder title(CharSequence title) {
        params.title = title;
        return this;
    }

    public AppDialogBuilder setTitle(CharSequence title) {
        return title(title);
    }

    /** The title from a string resource. */
    public AppDialogBuilder setTitleRes(int titleRes) {
        // The string is looked up at once with the builder's context, so the title holds text and
        // not the resource id.
        return title(context.getString(titleRes));
    }

    public AppDialogBuilder message(CharSequence message) {
        params.message = message;
        return this;
    }

    public AppDialogBuilder setMessage(CharSequence message) {
        return message(message);
    }

    /** Gravity of the message text (Gravity.LEFT, CENTER...). */
    public AppDialogBuilder setMessageGravity(int gravity) {
        params.messageGravity = gravity;
        return this;
    }

    /** The dialog's margin from the screen's edges, in pixels. */
    public AppDialogBuilder setOuterMargin(int margin) {
        params.outerMargin = margin;
        return this;
    }

    public AppDialogBuilder titleColor(int color) {
        params.titleColor = color;
        return this;
    }

    public AppDialogBuilder messageColor(int color) {
        params.messageColor = color;
        return this;
    }

    public AppDialogBuilder setMessageColor(int color) {
        return messageColor(color);
    }

    public AppDialogBuilder backgroundColor(int color) {
        params.backgroundColor = color;
        return this;
    }

    public AppDialogBuilder setBackgroundColor(int color) {
        return backgroundColor(color);
    }

    /** The fill from a theme attribute. */
    public AppDialogBuilder backgroundAttr(int attr) {
        // This resolves the attribute at call time and writes the same field as backgroundColor.
        // For example, backgroundAttr(a) followed by backgroundColor(c) leaves c.
        params.backgroundColor = ThemeColors.resolveThemeColor(context, attr);
        return this;
    }

    public AppDialogBuilder dialogBackgroundColor(int color) {
        params.dialogBackgroundColor = color;
        return this;
    }

    public AppDialogBuilder cornerRadius(float radius) {
        params.cornerRadius = radius;
        return this;
    }

    public AppDialogBuilder cancelable(boolean cancelable) {
        params.cancelable = cancelable;
        // Back-button cancelling and dismissing on an outside tap are always set together here.
        // They cannot be split through this builder.
        params.isDismissOnBackgroundClick = cancelable;
        return this;
    }

    public AppDialogBuilder persistent(boolean persistent) {
        params.persistent = persistent;
        return this;
    }

    public AppDialogBuilder onDismissListener(DialogInterface.OnDismissListener listener) {
        params.onDismissListener = listener;
        return this;
    }

    public AppDialogBuilder imageUrl(String url) {
        // This writes the same field as image(), so whichever of the two runs last decides the
        // picture.
        params.image = url;
        return this;
    }

    /** A PopupImage (or an image URL) shown above the title. */
    public AppDialogBuilder image(Object image) {
        params.image = image;
        return this;
    }

    /** An action shown as a link under the message. */
    public AppDialogBuilder link(Object linkAction) {
        params.link = linkAction;
        return this;
    }

    public AppDialogBuilder appearance(Object appearance) {
        params.appearance = appearance;
        return this;
    }

    // ---- content ----

    public AppDialogBuilder customView(View view) {
        // setAnchorView, setContent, setContentView, setView and attach all end here, so only the
        // last view given is kept.
        params.customView = view;
        return this;
    }

    public AppDialogBuilder setAnchorView(View view) {
        return customView(view);
    }

    public AppDialogBuilder setContent(View view) {
        return customView(view);
    }

    public AppDialogBuilder setContentView(View view) {
        return customView(view);
    }

    public AppDialogBuilder setView(View view) {
        return customView(view);
    }

    public AppDialogBuilder attach(View view) {
        return customView(view);
    }

    // ---- buttons ----

    public AppDialogBuilder addButton(CharSequence text, int textColor, int backgroundColor, AppDialog.DialogButtonStyle style,
                                      AppDialog.DialogGravity gravity, DialogInterface.OnClickListener listener) {
        // A button added this way carries only the DialogInterface listener, and its View listener
        // is null.
        buttons.add(new AppDialog.DialogButton(text, textColor, backgroundColor, style, gravity, listener, null));
        return this;
    }

    public AppDialogBuilder addButton(CharSequence text, AppDialog.DialogButtonStyle style, AppDialog.DialogGravity gravity,
                                      DialogInterface.OnClickListener listener) {
        return addButton(text, 0, 0, style, gravity, listener);
    }

    /** A popup button with its own colours; listener gets the click. */
    public AppDialogBuilder addButton(ShowPopupAction.PopupButton button, View.OnClickListener listener) {
        // Only the CANCEL popup style maps to the CANCEL button style. Every other popup style
        // becomes DEFAULT.
        AppDialog.DialogButtonStyle style = button.getStyle() == ShowPopupAction.PopupButton.ButtonStyle.CANCEL
                ? AppDialog.DialogButtonStyle.CANCEL : AppDialog.DialogButtonStyle.DEFAULT;
        // This is the mirror of the other addButton: the View listener is set and the
        // DialogInterface listener is null. The gravity is always JUSTIFIED, and the title and
        // colours come from the popup button.
        buttons.add(new AppDialog.DialogButton(button.getTitle(), button.buttonTitleColor(), button.buttonColor(), style,
                AppDialog.DialogGravity.JUSTIFIED, null, listener));
        return this;
    }

    // ---- result ----

    public AppDialog build() {
        // The button list is copied at this moment, so later addButton calls do not reach a dialog
        // already built. params itself is passed uncopied, so building twice gives both dialogs
        // the same params object.
        return new AppDialog(context, params, new ArrayList<>(buttons));
    }

    public AppDialog create() {
        return build();
    }

    public AppDialog createDialog() {
        return build();
    }

    public AppDialog show() {
        // Every call builds a new dialog, so calling show twice opens two dialogs.
        AppDialog dialog = build();
        dialog.show();
        return dialog;
    }
}
