package unnamed;

import com.taldaria.wazirx.R;

/**
 * One Runnable for several socket-status UI actions, chosen by the type given at construction.
 */
public final class StatusRunnable implements Runnable {
    public final int type;
    public final BaseActivity activity;

    public StatusRunnable(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        // 0 shows connecting, 1 disconnected, 2 dismisses the status dialog and 3 restores
        // disabled views.
        switch (this.type) {
            case 0:
                String string = this.activity.getString(R.string.connecting);
                string.getClass();
                this.activity.showSocketStatus(string, R.attr.colorAccent2, true);
                return;
            case 1:
                String string2 = this.activity.getString(R.string.disconnected);
                string2.getClass();
                this.activity.showSocketStatus(string2, R.attr.sell, true);
                return;
            case 2:
                BaseActivity.dismissSocketStatusDialog(this.activity);
                return;
            case 3:
                BaseActivity.restoreDisabledViews(this.activity);
                return;
            // Any type outside 0 to 3 lands here and shows connected, with false as the last flag,
            // unlike the two cases above.
            default:
                String string3 = this.activity.getString(R.string.connected);
                string3.getClass();
                this.activity.showSocketStatus(string3, R.attr.buy, false);
                return;
        }
    }
}
