/*
 * Base row holder that listens for the local broadcast action "FundsListNeedsRefresh" only while
 * its view is attached to a window. Subclasses implement bind with a LayoutConfig.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.view.View;

import com.taldaria.wazirx.app.WazirApp;

public abstract class FundsRefreshViewHolder extends BaseViewHolder {
    public final WalletStatusListener listener;
    /**
     * Kept in a field because unregisterReceiver must be given the same instance that was
     * registered.
     */
    private final ActionReceiver refreshReceiver;

    public abstract void bind(LayoutConfig layoutConfig);

    public FundsRefreshViewHolder(View itemView, WalletStatusListener listener) {
        super(itemView);
        this.listener = listener;
        WazirApp app = WazirApp.getInstance();
        // While the row is attached to a window, a receiver for "FundsListNeedsRefresh" is
        // registered on the application context. That receiver holds this holder.
        this.refreshReceiver = new ActionReceiver(this, 20);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Each attach registers the receiver again after a detach, so a recycled row
                // resumes listening; the application context outlives the row's activity.
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext().getApplicationContext()).registerReceiver(refreshReceiver, new IntentFilter("FundsListNeedsRefresh"));
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                LocalBroadcastManager.getInstance(AppContextProvider.getAppContext().getApplicationContext()).unregisterReceiver(refreshReceiver);
            }
        });
    }

    /**
     * Empty hooks; the attach listener above does not call them.
     */
    public void onAttached() {
    }

    public void onDetached() {
    }
}
