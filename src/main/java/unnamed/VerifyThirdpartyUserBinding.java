/*
 * Finds the views of the third-party verification layout directly with findViewById, including the
 * nested toolbar and its back navigation, each wrapped in its own holder class. This binding
 * tracks no dirty state: nothing is ever pending, and invalidation and binding do nothing. inflate
 * and bind both end in the same constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextInputView;

/** Binding of layout/activity_verify_thirdparty_user. */
public class VerifyThirdpartyUserBinding extends ViewDataBinding {
    public final android.view.ViewGroup bottomContainer;
    public final android.view.View contentLayout;
    public final android.widget.TextView headingText;
    public final TextInputView inputField;
    public final android.widget.Button nextButton;
    public final android.view.View rootLayout;
    public final android.widget.TextView subheadingText;
    public final ToolbarLayoutBinding toolbarLayout;

    public VerifyThirdpartyUserBinding(@NonNull View root) {
        // The 0 means no observed local fields, which matches an onFieldChange that always returns
        // false.
        super(null, root, 0);
        // findViewById returns null when the layout lacks an id, so any of these fields can be
        // null for a layout that differs.
        this.bottomContainer = root.findViewById(R.id.bottom_container);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.headingText = root.findViewById(R.id.heading_text);
        this.inputField = root.findViewById(R.id.input_field);
        this.nextButton = root.findViewById(R.id.next_button);
        // The root passed in serves as rootLayout itself, with no lookup.
        this.rootLayout = root;
        this.subheadingText = root.findViewById(R.id.subheading_text);
        // The toolbar_layout view must exist, because the nested constructor looks up views on it
        // at once and throws on a null root.
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
    }

    @NonNull
    public static VerifyThirdpartyUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyThirdpartyUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; when asked, the root is added afterwards,
        // so attachToParent set to true needs a non-null parent. Passing the parent still lets the
        // inflater take layout parameters from it.
        View root = inflater.inflate(R.layout.activity_verify_thirdparty_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VerifyThirdpartyUserBinding(root);
    }

    @NonNull
    public static VerifyThirdpartyUserBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, without inflating; the view must be the root of
        // this layout.
        return new VerifyThirdpartyUserBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the framework never waits on this binding.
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

    /** The views of the included toolbar_layout. */
    public static final class ToolbarLayoutBinding {
        @NonNull
        public final View root;
        public final android.widget.TextView actionText;
        public final BackNavigationBinding backNavigation;
        public final android.widget.TextView titleText;
        public final android.view.View toolbar;

        /**
         * Package-private, so only the outer binding builds it, from the root of the included
         * layout.
         */
        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.actionText = root.findViewById(R.id.action_text);
            // back_navigation must be present inside the toolbar, for the same reason the toolbar
            // itself must be present.
            this.backNavigation = new BackNavigationBinding(root.findViewById(R.id.back_navigation));
            this.titleText = root.findViewById(R.id.title_text);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }

    /** The views of the toolbar's back navigation: the tappable area with its icon and label. */
    public static final class BackNavigationBinding {
        @NonNull
        public final View root;
        public final android.view.View backButton;
        public final android.widget.TextView backIcon;
        public final android.widget.TextView backLabel;

        BackNavigationBinding(@NonNull View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.back_button);
            this.backIcon = root.findViewById(R.id.back_icon);
            this.backLabel = root.findViewById(R.id.back_label);
        }
    }
}
