/*
 * Binds the views of layout activity_funds by id for a data binding that holds no variables, so
 * every binding callback is a no-op. Both inflate overloads and bind end in the one constructor,
 * which does all the lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_funds. */
public class ActivityFundsBinding extends ViewDataBinding {
    public final android.widget.TextView backButton;
    public final android.view.View contentContainer;
    public final android.view.View headerContainer;
    public final android.view.View rootLayout;
    public final android.widget.TextView titleText;

    public ActivityFundsBinding(@NonNull View root) {
        // No binding component and zero observed fields: nothing here is watched for changes.
        super(null, root, 0);
        // findViewById returns null for an id the inflated layout does not contain, leaving that
        // field null.
        this.backButton = root.findViewById(R.id.back_button);
        this.contentContainer = root.findViewById(R.id.content_container);
        this.headerContainer = root.findViewById(R.id.header_container);
        // The root itself stands for the layout's root, with no lookup.
        this.rootLayout = root;
        this.titleText = root.findViewById(R.id.title_text);
    }

    @NonNull
    public static ActivityFundsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout's own root comes back; it is added to the parent
        // separately when attachToParent is set.
        View root = inflater.inflate(R.layout.activity_funds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityFundsBinding(root);
    }

    @NonNull
    public static ActivityFundsBinding bind(@NonNull View view) {
        return new ActivityFundsBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the binding never asks for a rebind.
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
