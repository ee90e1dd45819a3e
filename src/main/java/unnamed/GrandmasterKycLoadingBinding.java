/*
 * Holds direct references to the views of the level-3 KYC loading layout, each found once by id
 * when the binding is built. inflate inflates the layout without attaching it, then adds the root
 * to the parent only when asked; bind wraps a view that already exists. The included progress and
 * toolbar layouts get their own nested holders, which find their children under the include's
 * root. The data-binding hooks do nothing because the layout declares no variables or observed
 * fields, so callers set every view's state themselves.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_grandmaster_kyc_loading. */
public class GrandmasterKycLoadingBinding extends ViewDataBinding {
    /**
     * Each field is null when the root holds no view with that id, since findViewById returns null
     * in that case.
     */
    public final android.view.View contentLayout;
    public final android.view.View errorLayout;
    public final android.widget.TextView errorMessage;
    public final android.widget.TextView errorTitle;
    public final android.view.View loadingLayout;
    public final ProgressLayoutBinding progressLayout;
    public final android.widget.TextView retryButton;
    public final android.view.View rootLayout;
    public final android.widget.TextView submittingText;
    public final ToolbarLayoutBinding toolbarLayout;
    public final android.widget.ImageView uploadIcon;

    public GrandmasterKycLoadingBinding(@NonNull View root) {
        // No DataBindingComponent and zero local observed fields are passed to the base class.
        super(null, root, 0);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.errorLayout = root.findViewById(R.id.error_layout);
        this.errorMessage = root.findViewById(R.id.error_message);
        this.errorTitle = root.findViewById(R.id.error_title);
        this.loadingLayout = root.findViewById(R.id.loading_layout);
        // The nested holders search only inside the include's root, so ids shared with the outer
        // layout resolve to the included copy.
        this.progressLayout = new ProgressLayoutBinding(root.findViewById(R.id.progress_layout));
        this.retryButton = root.findViewById(R.id.retry_button);
        // rootLayout is the root view itself, not a child found by id; the presenters cast it to
        // ViewGroup to host the progress view.
        this.rootLayout = root;
        this.submittingText = root.findViewById(R.id.submitting_text);
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
        this.uploadIcon = root.findViewById(R.id.upload_icon);
    }

    @NonNull
    public static GrandmasterKycLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GrandmasterKycLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the root view is returned instead of the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_grandmaster_kyc_loading, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView is called on null
        // and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new GrandmasterKycLoadingBinding(root);
    }

    @NonNull
    public static GrandmasterKycLoadingBinding bind(@NonNull View view) {
        // The view's type is not checked; every lookup simply runs against the tree under that
        // view.
        return new GrandmasterKycLoadingBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because executeBindings has nothing to apply.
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

    /** The views of the included progress_layout. */
    public static final class ProgressLayoutBinding {
        @NonNull
        public final View root;
        public final androidx.constraintlayout.widget.ConstraintLayout container;
        public final android.widget.ProgressBar progressBar;

        /**
         * Package-private, so code outside the package reaches these views only through the outer
         * binding's fields.
         */
        ProgressLayoutBinding(@NonNull View root) {
            this.root = root;
            this.container = root.findViewById(R.id.container);
            this.progressBar = root.findViewById(R.id.progress_bar);
        }
    }

    /** The views of the included toolbar_layout. */
    public static final class ToolbarLayoutBinding {
        @NonNull
        public final View root;
        public final com.taldaria.wazirx.views.custom.TextViewPlus backButton;
        public final android.widget.TextView title;
        public final androidx.appcompat.widget.Toolbar toolbar;

        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.back_button);
            this.title = root.findViewById(R.id.title);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
