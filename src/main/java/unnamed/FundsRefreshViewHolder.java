package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.view.View;

import com.taldaria.wazirx.app.WazirApp;

public abstract class FundsRefreshViewHolder extends BaseViewHolder {
    public final WalletStatusListener listener;

    public abstract void bind(LayoutConfig layoutConfig);

    public FundsRefreshViewHolder(View itemView, WalletStatusListener listener) {
        super(itemView);
        this.listener = listener;
        WazirApp app = WazirApp.getInstance();
        // Each construction registers a new receiver for "FundsListNeedsRefresh" on the
        // application context. That receiver holds this holder.
        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext().getApplicationContext()).registerReceiver(new ActionReceiver(this, 20), new IntentFilter("FundsListNeedsRefresh"));
    }

    public void onAttached() {
    }

    public void onDetached() {
    }
}
