/*
 * Binds the withdrawal landing layout and exposes only its container view. Like the form binding,
 * it is built from inflate or bind, and its data-binding overrides report no pending work and
 * accept no variables.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_fiat_withdrawal_landing. */
public class FiatWithdrawalLandingBinding extends ViewDataBinding {
    public final android.view.View container;

    public FiatWithdrawalLandingBinding(@NonNull View root) {
        super(null, root, 0);
        this.container = root.findViewById(R.id.container);
    }

    @NonNull
    public static FiatWithdrawalLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiatWithdrawalLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, so that case
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fiat_withdrawal_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FiatWithdrawalLandingBinding(root);
    }

    @NonNull
    public static FiatWithdrawalLandingBinding bind(@NonNull View view) {
        // The view must be the landing layout's root for the container lookup to succeed.
        return new FiatWithdrawalLandingBinding(view);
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
        // Returns false for every id, because the layout has no variables.
        return false;
    }
}
