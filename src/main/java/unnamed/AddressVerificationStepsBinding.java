/*
 * Gives the address verification steps screen typed fields for the views of its layout, plus two
 * nested holders: one for the included status badge and one for the loading overlay. The
 * constructor looks each view up once from the root, so every field keeps the view found at
 * construction. inflate builds the layout and then wraps it, while bind wraps a root that already
 * exists. Neither nested holder is a ViewDataBinding; each only keeps its own views. The
 * data-binding overrides report no variables and no pending work, which leaves the class a plain
 * view holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_address_verification_steps. */
public class AddressVerificationStepsBinding extends ViewDataBinding {
    public final android.view.View addressRow;
    public final android.widget.TextView addressTo;
    public final android.widget.TextView addressToHint;
    public final android.widget.TextView addressToNote;
    public final android.view.View btnDocument;
    public final android.widget.TextView btnSubmit;
    public final android.view.View btnTakeSelfie;
    public final android.view.View statusBadgeLayout;
    public final android.view.View containerDocument;
    public final android.view.View containerHints;
    public final android.view.View containerSelfie;
    public final android.widget.TextView headingVerificationSteps;
    public final android.view.View imgSelfieDocument;
    public final android.widget.TextView labelAddressTo;
    public final android.widget.TextView labelTagNumber;
    public final android.view.View layoutSelfieDocument;
    public final android.view.View memoNoticeBlock;
    public final android.widget.TextView networkName;
    public final android.widget.TextView networkNameHint;
    public final android.widget.TextView networkNameLabel;
    public final android.widget.TextView networkNameNote;
    public final android.view.View rlStep1;
    public final android.view.View rootLayout;
    /**
     * Holder for the included status badge's own views, built in the constructor.
     */
    public final StatusBadgeBinding statusBadge;
    public final android.widget.TextView stepOneHyperLink;
    public final android.view.View stepTwoHyperLink;
    public final android.widget.TextView tagNumber;
    public final android.widget.TextView tagNumberHint;
    public final android.widget.TextView tagNumberNote;
    public final android.view.View verificationInfoBlock;
    public final android.widget.TextView verificationInfoMessage;
    public final android.widget.TextView verificationInfoTitle;
    public final android.widget.TextView verificationStatusLabel;
    public final android.view.View contentLayout;
    public final LoadingLayoutBinding loadingLayout;
    public final android.view.View submitProgress;
    public final com.taldaria.wazirx.views.custom.TextViewPlus labelNote;
    public final android.view.View groupDestinationStatus;
    public final android.view.View groupConsent;
    public final android.view.View groupVideo;

    /**
     * Each lookup searches from the root once. An id the layout lacks leaves its field null, and a
     * view of another type than the field fails the implicit cast with a ClassCastException.
     */
    public AddressVerificationStepsBinding(@NonNull View root) {
        // No DataBindingComponent and no observed fields are passed, so onFieldChange has nothing
        // to react to.
        super(null, root, 0);
        this.addressRow = root.findViewById(R.id.address_row);
        this.addressTo = root.findViewById(R.id.address_to);
        this.addressToHint = root.findViewById(R.id.address_to_hint);
        this.addressToNote = root.findViewById(R.id.address_to_note);
        this.btnDocument = root.findViewById(R.id.btn_document);
        this.btnSubmit = root.findViewById(R.id.btn_submit);
        this.btnTakeSelfie = root.findViewById(R.id.btn_take_selfie);
        this.statusBadgeLayout = root.findViewById(R.id.c);
        this.containerDocument = root.findViewById(R.id.container_document);
        this.containerHints = root.findViewById(R.id.container_hints);
        this.containerSelfie = root.findViewById(R.id.container_selfie);
        this.headingVerificationSteps = root.findViewById(R.id.heading_verification_steps);
        this.imgSelfieDocument = root.findViewById(R.id.img_selfie_document);
        this.labelAddressTo = root.findViewById(R.id.label_address_to);
        this.labelTagNumber = root.findViewById(R.id.label_tag_number);
        this.layoutSelfieDocument = root.findViewById(R.id.layout_selfie_document);
        this.memoNoticeBlock = root.findViewById(R.id.memo_notice_block);
        this.networkName = root.findViewById(R.id.network_name);
        this.networkNameHint = root.findViewById(R.id.network_name_hint);
        this.networkNameLabel = root.findViewById(R.id.network_name_label);
        this.networkNameNote = root.findViewById(R.id.network_name_note);
        this.rlStep1 = root.findViewById(R.id.rl_step1);
        // rootLayout is the wrapped view itself rather than a child found by id.
        this.rootLayout = root;
        // The badge holder looks up its views only under the view with id status_badge, so they
        // are found inside the included layout.
        this.statusBadge = new StatusBadgeBinding(root.findViewById(R.id.status_badge));
        this.stepOneHyperLink = root.findViewById(R.id.step_one_hyper_link);
        this.stepTwoHyperLink = root.findViewById(R.id.step_two_hyper_link);
        this.tagNumber = root.findViewById(R.id.tag_number);
        this.tagNumberHint = root.findViewById(R.id.tag_number_hint);
        this.tagNumberNote = root.findViewById(R.id.tag_number_note);
        this.verificationInfoBlock = root.findViewById(R.id.verification_info_block);
        this.verificationInfoMessage = root.findViewById(R.id.verification_info_message);
        this.verificationInfoTitle = root.findViewById(R.id.verification_info_title);
        this.verificationStatusLabel = root.findViewById(R.id.verification_status_label);
        this.contentLayout = root.findViewById(R.id.content_layout);
        // The loading holder casts the view with id loading_layout to ConstraintLayout, so that
        // view must be one.
        this.loadingLayout = new LoadingLayoutBinding(root.findViewById(R.id.loading_layout));
        this.submitProgress = root.findViewById(R.id.submit_progress);
        this.labelNote = root.findViewById(R.id.label_note);
        this.groupDestinationStatus = root.findViewById(R.id.group_destination_status);
        this.groupConsent = root.findViewById(R.id.group_consent);
        this.groupVideo = root.findViewById(R.id.group_video);
    }

    @NonNull
    public static AddressVerificationStepsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressVerificationStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout's root rather than the
        // parent, and the root is then added by hand. Passing attachToParent as true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_address_verification_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AddressVerificationStepsBinding(root);
    }

    @NonNull
    public static AddressVerificationStepsBinding bind(@NonNull View view) {
        // Wraps an already inflated view, which must be this layout's root for the lookups to find
        // its children.
        return new AddressVerificationStepsBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since executeBindings has nothing to do.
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
        // Any variable id is reported as unknown, because the layout declares no variables.
        return false;
    }

    /** The upload's loading overlay: its container covers the steps while the files are sent. */
    public static final class LoadingLayoutBinding {
        @NonNull
        public final View root;
        public final androidx.constraintlayout.widget.ConstraintLayout container;

        LoadingLayoutBinding(@NonNull View root) {
            this.root = root;
            // container and root are the same view, kept under both names. The cast throws if that
            // view is not a ConstraintLayout.
            this.container = (androidx.constraintlayout.widget.ConstraintLayout) root;
        }
    }

    /** The views of the included status_badge. */
    public static final class StatusBadgeBinding {
        @NonNull
        public final View root;
        public final androidx.constraintlayout.widget.ConstraintLayout badgeLayout;
        public final android.widget.ProgressBar progressBar;

        StatusBadgeBinding(@NonNull View root) {
            this.root = root;
            // Searches start at the badge root, which findViewById also checks itself, so these
            // fields stay within the included badge.
            this.badgeLayout = root.findViewById(R.id.c);
            this.progressBar = root.findViewById(R.id.progress_bar);
        }
    }
}
