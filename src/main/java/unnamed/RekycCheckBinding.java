/*
 * Holds a reference to each view of the activity_rekyc_check layout, each looked up once by id
 * when the binding is built. The inflate methods create the view tree and wrap it, while bind
 * wraps a tree that already exists. The included toolbar gets its own nested binding, built from
 * the include's view. The layout declares no data-binding variables, so the ViewDataBinding hooks
 * do nothing and never report pending work.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_rekyc_check. */
public class RekycCheckBinding extends ViewDataBinding {
    public final android.widget.TextView aadharLabel;
    public final android.widget.TextView aadharValue;
    public final android.widget.TextView addressLabel;
    public final android.widget.TextView addressValue;
    public final android.view.View bottomContainer;
    public final android.view.View contentLayout;
    public final android.widget.TextView dateOfBirthLabel;
    public final android.widget.TextView dateOfBirthValue;
    public final android.widget.TextView drivingLicenseLabel;
    public final android.widget.TextView drivingLicenseValue;
    public final android.widget.TextView headingText;
    public final android.widget.TextView nameLabel;
    public final android.widget.TextView nameValue;
    public final android.view.View negativeOption;
    public final android.widget.TextView negativeOptionIcon;
    public final android.widget.TextView negativeOptionText;
    public final android.view.View optionsCard;
    public final android.widget.TextView panLabel;
    public final android.widget.TextView panValue;
    public final android.widget.TextView passportLabel;
    public final android.widget.TextView passportValue;
    public final android.view.View positiveOption;
    public final android.widget.TextView positiveOptionIcon;
    public final android.widget.TextView positiveOptionText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View statusView;
    public final android.widget.TextView submitButton;
    public final android.widget.TextView subtitleText;
    public final ToolbarLayoutBinding toolbarLayout;

    public RekycCheckBinding(@NonNull View root) {
        // No binding component and zero observed local fields, which matches onFieldChange never
        // reacting to anything.
        super(null, root, 0);
        // Each findViewById here returns null when the tree has no view with that id, and nothing
        // in this constructor checks for it, so a missing view shows up later as a
        // NullPointerException at its use.
        this.aadharLabel = root.findViewById(R.id.aadhar_label);
        this.aadharValue = root.findViewById(R.id.aadhar_value);
        this.addressLabel = root.findViewById(R.id.address_label);
        this.addressValue = root.findViewById(R.id.address_value);
        this.bottomContainer = root.findViewById(R.id.bottom_container);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.dateOfBirthLabel = root.findViewById(R.id.date_of_birth_label);
        this.dateOfBirthValue = root.findViewById(R.id.date_of_birth_value);
        this.drivingLicenseLabel = root.findViewById(R.id.driving_license_label);
        this.drivingLicenseValue = root.findViewById(R.id.driving_license_value);
        this.headingText = root.findViewById(R.id.heading_text);
        this.nameLabel = root.findViewById(R.id.name_label);
        this.nameValue = root.findViewById(R.id.name_value);
        this.negativeOption = root.findViewById(R.id.negative_option);
        this.negativeOptionIcon = root.findViewById(R.id.negative_option_icon);
        this.negativeOptionText = root.findViewById(R.id.negative_option_text);
        this.optionsCard = root.findViewById(R.id.options_card);
        this.panLabel = root.findViewById(R.id.pan_label);
        this.panValue = root.findViewById(R.id.pan_value);
        this.passportLabel = root.findViewById(R.id.passport_label);
        this.passportValue = root.findViewById(R.id.passport_value);
        this.positiveOption = root.findViewById(R.id.positive_option);
        this.positiveOptionIcon = root.findViewById(R.id.positive_option_icon);
        this.positiveOptionText = root.findViewById(R.id.positive_option_text);
        // The root is cast rather than looked up by id, so building this binding on a view that is
        // not a ConstraintLayout throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.statusView = root.findViewById(R.id.status_view);
        this.submitButton = root.findViewById(R.id.submit_button);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        // The toolbar's children are searched only inside the view with id toolbar_layout, so
        // their ids must sit within that include.
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
    }

    @NonNull
    public static RekycCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RekycCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root afterwards keeps the returned view
        // the layout's own root, while parent still supplies layout params; attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_rekyc_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RekycCheckBinding(root);
    }

    @NonNull
    public static RekycCheckBinding bind(@NonNull View view) {
        // Nothing checks that view is this layout's root, so another tree gives null fields or a
        // ClassCastException from the cast.
        return new RekycCheckBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables or observed fields, no change can ever leave a binding pending.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means an observed field's change never schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is refused, and false tells the caller this layout has no such
        // variable.
        return false;
    }

    /** The views of the included toolbar_layout. */
    public static final class ToolbarLayoutBinding {
        @NonNull
        public final View root;
        public final unnamed.ToolbarBinding action;
        public final com.taldaria.wazirx.views.custom.TextViewPlus closeButton;
        public final android.widget.TextView titleText;
        public final androidx.appcompat.widget.Toolbar toolbar;
        public final android.view.View toolbarFrame;

        /**
         * root is the include's own view; the nested action binding is built from the child of
         * root with id action.
         */
        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.action = unnamed.ToolbarBinding.bind(root.findViewById(R.id.action));
            this.closeButton = root.findViewById(R.id.close_button);
            this.titleText = root.findViewById(R.id.title_text);
            this.toolbar = root.findViewById(R.id.toolbar);
            this.toolbarFrame = root.findViewById(R.id.toolbar_frame);
        }
    }
}
