/*
 * Binds ScrollIndicator's background bar and slider views from the source view and nulls them on
 * unbind. this.target is cleared first, so a second unbind finds null and reports through
 * FailureThrower.error instead of touching the view.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.FailureThrower;

public class ScrollIndicator_ViewBinding implements Unbinder {
    public ScrollIndicator target;

    public ScrollIndicator_ViewBinding(ScrollIndicator target, View source) {
        this.target = target;

        // Each lookup fails with its quoted description if the id is missing from the inflated
        // layout.
        target.scrollBarBg = Utils.findRequiredView(source, R.id.scroll_bar_bg, "field 'scrollBarBg'");
        target.scrollBarSlider = Utils.findRequiredView(source, R.id.scroll_bar_slider, "field 'scrollBarSlider'");
    }

    @Override
    public final void unbind() {
        ScrollIndicator target = this.target;
        if (target == null) {
            FailureThrower.error("Bindings already cleared.");
            return;
        }


        this.target = null;

        target.scrollBarBg = null;
        target.scrollBarSlider = null;
    }
}
