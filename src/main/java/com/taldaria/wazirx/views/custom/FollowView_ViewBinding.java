/*
 * Binding for FollowView: the constructor keeps the target and fills its three view fields from
 * the source view, and unbind nulls them again. Because this.target is cleared before the fields,
 * a second unbind finds null and goes to FailureThrower.error instead of touching the view.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.FailureThrower;

public class FollowView_ViewBinding implements Unbinder {
    public FollowView target;

    public FollowView_ViewBinding(FollowView target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description if the id is missing from the
        // inflated layout.
        target.followRcv = Utils.findRequiredViewAsType(source, R.id.follow_rcv, "field 'followRcv'", RecyclerView.class);
        target.backgroundView = Utils.findRequiredView(source, R.id.background_view, "field 'backgroundView'");
        target.followTitle = Utils.findRequiredViewAsType(source, R.id.follow_title, "field 'followTitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        FollowView target = this.target;
        if (target == null) {
            FailureThrower.error("Bindings already cleared.");
            return;
        }


        // Clearing the target first is what sends any later unbind to the error branch above.
        this.target = null;

        target.followRcv = null;
        target.backgroundView = null;
        target.followTitle = null;
    }
}
