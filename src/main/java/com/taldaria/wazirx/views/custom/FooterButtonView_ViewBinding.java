/*
 * Binding for FooterButtonView: the constructor finds the view with id footer_button and casts it
 * to Button, and unbind throws IllegalStateException on every call.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class FooterButtonView_ViewBinding implements Unbinder {

    public FooterButtonView_ViewBinding(FooterButtonView target, View source) {
        // castView checks the found view against Button and reports the given description if the
        // type differs.
        Button footerButton = Utils.castView(Utils.findRequiredView(source, R.id.footer_button, "field 'footerButton' and method 'footerButtonClicked'"), R.id.footer_button, "field 'footerButton'", Button.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
