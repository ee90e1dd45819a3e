/*
 * Holds the state for building an alert dialog: layout resources resolved from the theme, title,
 * message, icon, list and custom views, and a label plus click Message for each of three buttons.
 * The constructor reads the layouts from the AlertDialog style and prepares the dialog window.
 * setButton then stores each button's text and Message. The two static helpers work on view trees:
 * one searches for a text editor, and the other picks a container from a primary or fallback view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class AlertController {
    public final Context context;
    public final SupportDialog dialog;
    public final Window window;
    public final int layoutResId;
    public final int listLayoutResId;
    public final int singleChoiceLayoutResId;
    public final int listItemLayoutResId;
    public final boolean showTitle;
    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public View customPanel;
    public boolean customTitleSet;
    public CharSequence title;
    public String titleText;
    public NestedScrollView scrollView;
    public Button positiveButton;
    public CharSequence positiveText;
    public Message positiveMessage;
    public Button negativeButton;
    public CharSequence negativeText;
    public Message negativeMessage;
    public Button neutralButton;
    public CharSequence neutralText;
    public Message neutralMessage;
    public final ButtonMessageHandler handler;
    public View customView;
    /**
     * Starts at -1, before any list index has been assigned.
     */
    public int checkedItem;
    public AlertController$RecycleListView listView;
    public ListAdapter listAdapter;
    public final ButtonClickHandler buttonHandler;

    /**
     * The AttributeSet passed below is null, so every value comes from the theme's
     * alertDialogStyle attribute or from the defaults given at each read.
     */
    public AlertController(Context context, SupportDialog dialog, Window window) {
        customTitleSet = false;
        checkedItem = -1;
        buttonHandler = new ButtonClickHandler(this, 2);
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        ButtonMessageHandler handler = new ButtonMessageHandler();
        // The handler holds the dialog only through a weak reference, so pending button messages
        // do not keep the dialog strongly reachable.
        handler.dialog = new WeakReference(dialog);
        this.handler = handler;

        int[] styleable = DialogStyleables.AlertDialog;
        int defStyleAttr = DialogAttrs.alertDialogStyle;
        int defStyleRes = 0;
        TypedArray a = context.obtainStyledAttributes(null, styleable, defStyleAttr, defStyleRes);

        this.layoutResId = a.getResourceId(DialogStyleables.AlertDialog_android_layout, 0);
        a.getResourceId(DialogStyleables.AlertDialog_buttonPanelSideLayout, 0);
        this.listLayoutResId = a.getResourceId(DialogStyleables.AlertDialog_listLayout, 0);
        a.getResourceId(DialogStyleables.AlertDialog_multiChoiceItemLayout, 0);
        this.singleChoiceLayoutResId = a.getResourceId(DialogStyleables.AlertDialog_singleChoiceItemLayout, 0);
        this.listItemLayoutResId = a.getResourceId(DialogStyleables.AlertDialog_listItemLayout, 0);
        // showTitle is true when the theme leaves it unset.
        this.showTitle = a.getBoolean(DialogStyleables.AlertDialog_showTitle, true);
        a.getDimensionPixelSize(DialogStyleables.AlertDialog_buttonIconDimen, 0);

        // recycle must come after the last read, and the TypedArray must not be used after it.
        a.recycle();
        dialog.supportRequestWindowFeature(1);
    }

    /**
     * Depth-first search that returns true as soon as the view or any descendant reports itself as
     * a text editor, visiting children from last to first. Example: a layout holding a TextView
     * and an EditText returns true once the EditText is reached.
     */
    public static boolean hasEditableField(View view) {
        if (view.onCheckIsTextEditor()) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup vg = (ViewGroup) view;
        int i = vg.getChildCount();
        while (0 < i--) {
            if (hasEditableField(vg.getChildAt(i))) return true;
        }

        return false;
    }

    public static ViewGroup resolveContainer(View primary, View fallback) {

        // With no primary view, the fallback is used and is inflated first if it is a ViewStub; if
        // both are null, the result is null.
        if (primary == null) {
            ViewGroup container = (ViewGroup) fallback;
            if (fallback instanceof ViewStub)
                container = (ViewGroup) ((ViewStub) fallback).inflate();
            return container;
        }
        // A primary view takes precedence, so the fallback is detached from its parent to keep it
        // out of the layout.
        if (fallback != null) {
            ViewParent parent = fallback.getParent();

            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(fallback);
        }
        // Inflating a ViewStub replaces it in its parent and returns the inflated view, which
        // becomes the container.
        return (ViewGroup) (primary instanceof ViewStub ?
                ((ViewStub) primary).inflate() : primary);
    }

    /**
     * The Message is obtained from handler with what set to whichButton and obj set to the
     * listener; a null listener leaves the Message null.
     */
    public final void setButton(int whichButton, CharSequence text,
                   DialogInterface.OnClickListener listener) {
        Message msg = null;
        if (listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        // whichButton is one of the DialogInterface constants; calling again for the same button
        // overwrites its earlier text and Message.
        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                positiveMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                negativeMessage = msg;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                neutralText = text;
                neutralMessage = msg;
                break;

            default:
                // Any other value, such as 0, is passed to ThrowUtils.fail and nothing is stored.
                ThrowUtils.fail("Button does not exist");
        }
    }
}
