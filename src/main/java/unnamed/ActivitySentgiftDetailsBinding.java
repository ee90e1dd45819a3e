/*
 * Binds the views of layout activity_sentgift_details: the amount, email, note, status and theme
 * rows with their dividers, and the cancel and gift-again actions. It also holds the
 * SentGiftDetailsPresenter as its one layout variable. The constructor looks each view up by id
 * once, including the toolbar include through the nested ToolbarLayoutBinding. setPresenter or
 * setVariable sets the presenter and getPresenter reads it back; setting it updates no view, and
 * the binding never reports pending work.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_sentgift_details. */
public class ActivitySentgiftDetailsBinding extends ViewDataBinding {
    public final android.widget.TextView amountLabel;
    public final android.widget.TextView amountValue;
    public final android.view.View cancelContainer;
    public final android.widget.TextView cancelGiftButton;
    public final android.widget.TextView cancelNote;
    public final android.view.View contentContainer;
    public final android.widget.TextView dateText;
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final android.view.View divider3;
    public final android.view.View divider4;
    public final android.view.View divider5;
    public final android.widget.TextView emailLabel;
    public final android.widget.TextView emailValue;
    public final android.widget.TextView extraLabel;
    public final android.widget.TextView giftAgainButton;
    public final android.view.View mainContent;
    public final android.widget.TextView noteHeader;
    public final android.widget.TextView noteLabel;
    public final android.widget.TextView noteValue;
    public final android.view.View rootLayout;
    public final android.widget.TextView statusLabel;
    public final android.widget.TextView statusValue;
    public final android.widget.TextView themeLabel;
    public final ToolbarLayoutBinding toolbarLayout;

    /** The layout variable "presenter": the screen's presenter, set when it attaches to the screen. */
    public unnamed.SentGiftDetailsPresenter presenter;

    public ActivitySentgiftDetailsBinding(@NonNull View root) {
        // No binding component and zero observed fields: no field changes are tracked.
        super(null, root, 0);
        // Each lookup returns null when the inflated layout lacks that id, leaving the field null;
        // only rootLayout is certain to be set.
        this.amountLabel = root.findViewById(R.id.amount_label);
        this.amountValue = root.findViewById(R.id.amount_value);
        this.cancelContainer = root.findViewById(R.id.cancel_container);
        this.cancelGiftButton = root.findViewById(R.id.cancel_gift_button);
        this.cancelNote = root.findViewById(R.id.cancel_note);
        this.contentContainer = root.findViewById(R.id.content_container);
        this.dateText = root.findViewById(R.id.date_text);
        this.divider1 = root.findViewById(R.id.divider1);
        this.divider2 = root.findViewById(R.id.divider2);
        this.divider3 = root.findViewById(R.id.divider3);
        this.divider4 = root.findViewById(R.id.divider4);
        this.divider5 = root.findViewById(R.id.divider5);
        this.emailLabel = root.findViewById(R.id.email_label);
        this.emailValue = root.findViewById(R.id.email_value);
        this.extraLabel = root.findViewById(R.id.extra_label);
        this.giftAgainButton = root.findViewById(R.id.gift_again_button);
        this.mainContent = root.findViewById(R.id.main_content);
        this.noteHeader = root.findViewById(R.id.note_header);
        this.noteLabel = root.findViewById(R.id.note_label);
        this.noteValue = root.findViewById(R.id.note_value);
        this.rootLayout = root;
        this.statusLabel = root.findViewById(R.id.status_label);
        this.statusValue = root.findViewById(R.id.status_value);
        this.themeLabel = root.findViewById(R.id.theme_label);
        // The include's root must be found, because the nested binding searches within it. That
        // scoping is why title_text here resolves inside the toolbar and not elsewhere in the
        // screen.
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
    }

    @NonNull
    public static ActivitySentgiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySentgiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own top view rather than the parent; attaching
        // to the parent is done by hand when asked.
        View root = inflater.inflate(R.layout.activity_sentgift_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySentgiftDetailsBinding(root);
    }

    @NonNull
    public static ActivitySentgiftDetailsBinding bind(@NonNull View view) {
        // Wraps an already inflated view; the same lookups run as after inflating.
        return new ActivitySentgiftDetailsBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: setting the presenter schedules no rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever handled.
        return false;
    }

    public void setPresenter(unnamed.SentGiftDetailsPresenter presenter) {
        // Only stores the reference; no view changes and no rebind is requested.
        this.presenter = presenter;
    }

    public unnamed.SentGiftDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Matches on the value's type, whatever variableId is. A SentGiftDetailsPresenter is
        // stored and true returned; null or any other object returns false and leaves presenter as
        // it was.
        if (value instanceof unnamed.SentGiftDetailsPresenter) {
            setPresenter((unnamed.SentGiftDetailsPresenter) value);
            return true;
        }
        return false;
    }

    /** The views of the included toolbar_layout. */
    public static final class ToolbarLayoutBinding {
        /**
         * The include's top view; the fields below are its descendants.
         */
        @NonNull
        public final View root;
        public final com.taldaria.wazirx.views.custom.TextViewPlus actionText;
        public final android.widget.TextView titleText;
        public final androidx.appcompat.widget.Toolbar toolbar;

        /**
         * Package-private: built by the outer binding's constructor from the toolbar_layout
         * include.
         */
        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.actionText = root.findViewById(R.id.action_text);
            this.titleText = root.findViewById(R.id.title_text);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
