/*
 * ButterKnife binding that fills an ActioncardView's recycler view and scroll indicator fields
 * from a source view, and clears both on unbind.
 */
package com.taldaria.wazirx.views.actionCard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.ScrollIndicator;

public class ActioncardView_ViewBinding implements Unbinder {
    private ActioncardView target;

    public ActioncardView_ViewBinding(ActioncardView target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of the wrong type throws IllegalStateException
        // naming the field.
        target.actioncardRecyclerview = Utils.findRequiredViewAsType(source, R.id.actioncard_recyclerview, "field 'actioncardRecyclerview'", RecyclerView.class);
        target.scrollIndicator = Utils.findRequiredViewAsType(source, R.id.scroll_indicator, "field 'scrollIndicator'", ScrollIndicator.class);
    }

    @Override
    public void unbind() {
        ActioncardView target = this.target;
        // Nulling target before the fields makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actioncardRecyclerview = null;
        target.scrollIndicator = null;
    }
}
