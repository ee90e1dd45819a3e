/*
 * Contract for wallet status events: start, stop, wallet update, status change and error, each
 * delivered as a separate method.
 */
package unnamed;

import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.models.Wallet;

/**
 * Callbacks for wallet status updates.
 */
public interface WalletStatusListener {
    void onStopped();
    void onStarted();
    void onWalletUpdated(Wallet wallet);
    void onError();
    void onStatusChanged(StatusInfo info);
}
