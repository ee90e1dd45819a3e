/*
 * Forwards every check change of the disclaimer box to checkBoxChanged on the activity it was
 * built with.
 */
package unnamed;

import android.widget.CompoundButton;

import com.taldaria.wazirx.views.wallet.crypto.withdrawal.network.NetworkSelectActivity;

/** The network screen's disclaimer check box (NetworkSelectActivity_ViewBinding): each change goes to checkBoxChanged. */
public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final NetworkSelectActivity activity;

    public CheckBoxChangeListener(NetworkSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not passed on, so checkBoxChanged gets no state from this call.
        this.activity.checkBoxChanged();
    }
}
