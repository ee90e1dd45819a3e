package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_send_gift_currency. */
public class SendGiftCurrencyBinding extends ViewDataBinding {
    public final android.widget.TextView closeButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View rootLayout;
    public final android.view.View toolbar;
    public final android.widget.TextView toolbarTitle;

    public SendGiftCurrencyBinding(@NonNull View root) {
        super(null, root, 0);
        this.closeButton = root.findViewById(R.id.close_button);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.rootLayout = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarTitle = root.findViewById(R.id.toolbar_title);
    }

    @NonNull
    public static SendGiftCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendGiftCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_send_gift_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SendGiftCurrencyBinding(root);
    }

    @NonNull
    public static SendGiftCurrencyBinding bind(@NonNull View view) {
        return new SendGiftCurrencyBinding(view);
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
        return false;
    }
}
