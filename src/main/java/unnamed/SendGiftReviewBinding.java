/*
 * Holds typed references to the views of the send-gift review layout, each found once by id when
 * the binding is built. Both inflate overloads create the layout and pass its root to the
 * constructor, and bind wraps a view inflated elsewhere, so every path ends in the same lookups.
 * The layout has no data variables, so the data-binding hooks below do nothing and report no
 * pending bindings, no field change and no accepted variable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_send_gift_review. */
public class SendGiftReviewBinding extends ViewDataBinding {
    public final android.view.View themeDivider;
    public final android.widget.ImageView themeImage;
    public final android.widget.TextView themeLabel;
    public final android.view.View rootLayout;
    public final android.view.View toolbarLayout;
    public final android.widget.TextView backButton;
    public final android.widget.TextView closeButton;
    public final android.widget.TextView titleText;
    public final android.view.View themeLabelView;
    public final android.view.View disclaimerContainer;
    public final android.view.View footerLayout;
    public final android.view.View contentLayout;
    public final android.widget.TextView disclaimerText;
    public final android.widget.CheckBox consentCheckBox;
    public final android.widget.TextView sendButton;
    public final android.view.View amountDivider;
    public final android.widget.TextView amountLabel;
    public final android.widget.TextView amountText;
    public final android.widget.TextView convertedAmountText;
    public final android.view.View emailDivider;
    public final android.widget.TextView emailLabel;
    public final android.widget.TextView emailText;
    public final android.view.View noteDivider;
    public final android.widget.TextView noteLabel;
    public final android.widget.TextView noteText;

    /**
     * Passes no binding component and zero observable local fields to the superclass, since the
     * layout has nothing to observe. findViewById returns null for an id that is not in the view's
     * subtree, and there is no check here, so a missing view only shows up later when its field is
     * used.
     */
    public SendGiftReviewBinding(@NonNull View root) {
        super(null, root, 0);
        this.themeDivider = root.findViewById(R.id.a);
        this.themeImage = root.findViewById(R.id.b);
        this.themeLabel = root.findViewById(R.id.c);
        this.rootLayout = root.findViewById(R.id.d);
        this.toolbarLayout = root.findViewById(R.id.e);
        this.backButton = root.findViewById(R.id.f);
        this.closeButton = root.findViewById(R.id.g);
        this.titleText = root.findViewById(R.id.h);
        // Uses the same id as themeLabel, so both fields refer to the one view; this one is typed
        // as a plain View.
        this.themeLabelView = root.findViewById(R.id.c);
        this.disclaimerContainer = root.findViewById(R.id.k);
        this.footerLayout = root.findViewById(R.id.l);
        this.contentLayout = root.findViewById(R.id.m);
        this.disclaimerText = root.findViewById(R.id.n);
        this.consentCheckBox = root.findViewById(R.id.o);
        this.sendButton = root.findViewById(R.id.p);
        this.amountDivider = root.findViewById(R.id.q);
        this.amountLabel = root.findViewById(R.id.r);
        this.amountText = root.findViewById(R.id.s);
        this.convertedAmountText = root.findViewById(R.id.t);
        this.emailDivider = root.findViewById(R.id.u);
        this.emailLabel = root.findViewById(R.id.v);
        this.emailText = root.findViewById(R.id.w);
        this.noteDivider = root.findViewById(R.id.x);
        this.noteLabel = root.findViewById(R.id.y);
        this.noteText = root.findViewById(R.id.z);
    }

    @NonNull
    public static SendGiftReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendGiftReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot means a non-null parent only supplies layout params;
        // attaching is done separately below. If attachToParent is true, parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_send_gift_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SendGiftReviewBinding(root);
    }

    @NonNull
    public static SendGiftReviewBinding bind(@NonNull View view) {
        // Inflates nothing. The view must be the root of this layout, because the lookups search
        // only the view and its descendants.
        return new SendGiftReviewBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells the caller the variable id was not taken, because the layout
        // declares none.
        return false;
    }
}
