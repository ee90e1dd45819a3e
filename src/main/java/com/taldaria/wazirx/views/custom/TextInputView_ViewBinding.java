/*
 * ButterKnife binding for TextInputView that looks up its input layout and edit text, then
 * releases both references on unbind.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.taldaria.wazirx.R;

public final class TextInputView_ViewBinding implements Unbinder {
    private TextInputView target;

    public TextInputView_ViewBinding(TextInputView target, View source) {
        this.target = target;

        // Optional lookups: an absent id leaves the field null instead of throwing, so either
        // field may be null after binding.
        target.inputLayout = Utils.findOptionalViewAsType(source, R.id.textinput_layout, "field 'inputLayout'", TextInputLayout.class);
        target.inputEditText = Utils.findOptionalViewAsType(source, R.id.textinput_edittext, "field 'inputEditText'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        TextInputView target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputLayout = null;
        target.inputEditText = null;
    }
}
