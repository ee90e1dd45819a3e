/*
 * Data binding class for the fiat deposit screen's layout: a header with title and close button
 * over a container holding a DSBridge web view. Its views are looked up by id in the constructor.
 * The layout declares no variables or observable fields, so every binding hook does nothing or
 * reports that nothing was handled.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_wallet_fiat_deposit. */
public class FiatDepositBinding extends ViewDataBinding {
    public final android.widget.ImageView closeButton;
    public final android.view.ViewGroup header;
    public final android.view.View rootLayout;
    public final android.widget.TextView titleText;
    public final wendu.dsbridge.DWebView webView;
    public final android.widget.RelativeLayout webViewContainer;

    public FiatDepositBinding(@NonNull View root) {
        // No binding component and zero local observable fields. This agrees with onFieldChange
        // never having a field to report.
        super(null, root, 0);
        this.closeButton = root.findViewById(R.id.close_button);
        this.header = root.findViewById(R.id.header);
        this.titleText = root.findViewById(R.id.title_text);
        // The root view itself, not a child found by id. A child id missing from the layout leaves
        // its field null.
        this.rootLayout = root;
        this.webView = root.findViewById(R.id.web_view);
        this.webViewContainer = root.findViewById(R.id.web_view_container);
    }

    @NonNull
    public static FiatDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiatDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent only when attachToParent is true. In
        // that case parent must not be null.
        View root = inflater.inflate(R.layout.activity_wallet_fiat_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FiatDepositBinding(root);
    }

    @NonNull
    public static FiatDepositBinding bind(@NonNull View view) {
        return new FiatDepositBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because executeBindings has no work to do.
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
        // false tells callers that no variable id is accepted, whatever the value.
        return false;
    }
}
