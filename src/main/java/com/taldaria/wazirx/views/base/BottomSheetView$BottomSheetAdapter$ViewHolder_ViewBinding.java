/*
 * Connects a wallet row holder's fields to views found by id in the row, and clears them on
 * unbind. ButterKnife.bind finds this class by the target's class name plus "_ViewBinding" and
 * calls the constructor. Every lookup is required, so a missing or wrongly typed view fails here,
 * and the field name appears in the message.
 */
package com.taldaria.wazirx.views.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.FailureThrower;

public class BottomSheetView$BottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind. The guard in unbind relies on this.
     */
    public BottomSheetView$BottomSheetAdapter$ViewHolder target;

    public BottomSheetView$BottomSheetAdapter$ViewHolder_ViewBinding(BottomSheetView$BottomSheetAdapter$ViewHolder target, View source) {
        this.target = target;

        target.walletTextview = Utils.findRequiredViewAsType(source, R.id.wallet_title, "field 'walletTextview'", TextView.class);
        target.walletImageview = Utils.findRequiredViewAsType(source, R.id.wallet_icon, "field 'walletImageview'", ImageView.class);
        target.nextImageview = Utils.findRequiredViewAsType(source, R.id.next_image, "field 'nextImageview'", ImageView.class);
        target.walletTDescriptionTextview = Utils.findRequiredViewAsType(source, R.id.wallet_subtitle, "field 'walletTDescriptionTextview'", TextView.class);
        // The container is fetched as a plain View, so no type cast is needed.
        target.container = Utils.findRequiredView(source, R.id.wallet_background, "field 'container'");
    }

    @Override
    public final void unbind() {
        BottomSheetView$BottomSheetAdapter$ViewHolder target = this.target;
        // A second unbind reports through FailureThrower.fail and returns without touching the fields.
        if (target == null) {
            FailureThrower.fail("Bindings already cleared.");
            return;
        }
        // The reference is cleared before the fields, so any later call hits the guard above.
        this.target = null;

        target.walletTextview = null;
        target.walletImageview = null;
        target.nextImageview = null;
        target.walletTDescriptionTextview = null;
        target.container = null;
    }
}
