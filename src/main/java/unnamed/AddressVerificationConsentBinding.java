/*
 * Gives the address verification consent screen typed fields for the views of its layout, so
 * screen code reaches them directly instead of searching the view tree each time. The constructor
 * looks each view up once from the root. inflate builds the layout and then wraps it, while bind
 * wraps a root that already exists. The data-binding overrides report no variables and no pending
 * work, which leaves the class a plain view holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_address_verification_consent. */
public class AddressVerificationConsentBinding extends ViewDataBinding {
    public final android.widget.TextView bodyText;
    public final android.widget.TextView cancelButton;
    public final android.widget.TextView confirmButton;
    public final android.view.View containerLayout;
    public final android.widget.TextView dangerButton;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView footnoteText;
    public final android.widget.TextView headingText;
    public final android.widget.TextView linkText;
    public final android.widget.TextView nextButton;
    public final android.view.View optionView;
    public final android.widget.TextView primaryText;
    public final android.view.View rootLayout;
    public final android.widget.TextView statusText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView summaryText;
    public final android.widget.TextView tertiaryButton;
    public final android.widget.TextView titleText;
    public final android.view.View toolbar;
    // Step 3 (the document upload) of the consent steps: its status line, done mark and progress spinner.
    public final android.widget.TextView stepThreeStatus;
    public final android.view.View stepThreeDone;
    public final android.view.View stepThreeProgress;

    /**
     * Each view is looked up by id under root once. An id the layout lacks leaves its field null,
     * and a view of another type than the field fails the implicit cast with a ClassCastException.
     */
    public AddressVerificationConsentBinding(@NonNull View root) {
        // No DataBindingComponent and no observed fields are passed, so onFieldChange below never
        // has a field to react to.
        super(null, root, 0);
        this.bodyText = root.findViewById(R.id.body_text);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        this.containerLayout = root.findViewById(R.id.container_layout);
        this.dangerButton = root.findViewById(R.id.danger_button);
        this.descriptionText = root.findViewById(R.id.description_text);
        this.footnoteText = root.findViewById(R.id.footnote_text);
        this.headingText = root.findViewById(R.id.heading_text);
        this.linkText = root.findViewById(R.id.link_text);
        this.nextButton = root.findViewById(R.id.next_button);
        this.optionView = root.findViewById(R.id.option_view);
        this.primaryText = root.findViewById(R.id.primary_text);
        // rootLayout is the wrapped view itself, not a child found by id.
        this.rootLayout = root;
        this.statusText = root.findViewById(R.id.status_text);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.summaryText = root.findViewById(R.id.summary_text);
        this.tertiaryButton = root.findViewById(R.id.tertiary_button);
        this.titleText = root.findViewById(R.id.title_text);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.stepThreeStatus = root.findViewById(R.id.step_three_status);
        this.stepThreeDone = root.findViewById(R.id.step_three_done);
        this.stepThreeProgress = root.findViewById(R.id.step_three_progress);
    }

    @NonNull
    public static AddressVerificationConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressVerificationConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout's own root rather than
        // the parent, and the root is then added by hand. Passing attachToParent as true therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_address_verification_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AddressVerificationConsentBinding(root);
    }

    @NonNull
    public static AddressVerificationConsentBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, which must be this layout's root for the id
        // lookups to find its children.
        return new AddressVerificationConsentBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since executeBindings does no work.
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
        return false;
    }
}
