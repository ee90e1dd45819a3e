/*
 * Runs one of five UI actions on the held BaseActivity, picked by the type given at construction.
 * It can show a connecting, disconnected or connected socket status, dismiss the status dialog, or
 * restore disabled views.
 */
package unnamed;

import com.taldaria.wazirx.R;

public final class StatusRunnable implements Runnable {
    public final int type;
    public final BaseActivity activity;

    public StatusRunnable(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Types 0 and 1 pass true as the last argument. Only the connected status passes
                // false.
                String connectingText = this.activity.getString(R.string.connecting);
                connectingText.getClass();
                // Each status pairs a string resource with a theme attribute: connecting uses
                // colorAccent2, disconnected uses sell, and connected uses buy.
                this.activity.showSocketStatus(connectingText, R.attr.colorAccent2, true);
                return;
            case 1:
                String disconnectedText = this.activity.getString(R.string.disconnected);
                disconnectedText.getClass();
                this.activity.showSocketStatus(disconnectedText, R.attr.sell, true);
                return;
            case 2:
                BaseActivity.dismissSocketStatusDialog(this.activity);
                return;
            case 3:
                BaseActivity.restoreDisabledViews(this.activity);
                return;
            // Any type outside 0 to 3, including negative values, shows the connected status.
            default:
                String connectedText = this.activity.getString(R.string.connected);
                connectedText.getClass();
                this.activity.showSocketStatus(connectedText, R.attr.buy, false);
                return;
        }
    }
}
