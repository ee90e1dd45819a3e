/*
 * Holds direct references to the views of the fiat withdrawal layout, each found once by ID when
 * the binding is built. The inflate overloads create the layout and wrap it, and bind wraps a view
 * that already exists. The data-binding overrides report nothing pending and accept no variable,
 * so the binding never schedules any work.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_wallet_fiat_withdrawal. */
public class WalletFiatWithdrawalBinding extends ViewDataBinding {
    public final android.widget.TextView closeButton;
    public final android.view.View contentView;
    public final android.view.View headerLayout;
    public final android.view.View rootLayout;
    public final android.widget.TextView titleView;
    public final wendu.dsbridge.DWebView webView;
    public final android.widget.RelativeLayout webViewContainer;

    public WalletFiatWithdrawalBinding(@NonNull View root) {
        // No binding component and zero observable local fields are passed to the base class.
        super(null, root, 0);
        // Unlike the view-binding classes, nothing checks these lookups; an ID absent from the
        // layout leaves its field null.
        this.closeButton = root.findViewById(R.id.close_button);
        this.contentView = root.findViewById(R.id.content_view);
        this.headerLayout = root.findViewById(R.id.header_layout);
        // rootLayout is the root view itself, not a looked-up child.
        this.rootLayout = root;
        this.titleView = root.findViewById(R.id.title_view);
        this.webView = root.findViewById(R.id.web_view);
        this.webViewContainer = root.findViewById(R.id.web_view_container);
    }

    @NonNull
    public static WalletFiatWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletFiatWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and is added by hand below; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wallet_fiat_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WalletFiatWithdrawalBinding(root);
    }

    @NonNull
    public static WalletFiatWithdrawalBinding bind(@NonNull View view) {
        return new WalletFiatWithdrawalBinding(view);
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
        // Returning false tells the caller that no variable with that ID exists here.
        return false;
    }
}
