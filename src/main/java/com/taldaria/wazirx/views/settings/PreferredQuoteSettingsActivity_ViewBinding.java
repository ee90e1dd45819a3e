/*
 * Binds a PreferredQuoteSettingsActivity to its layout. The background view, toolbar, title, back
 * button and settings list are found by id and assigned to the activity's fields, and a tap on the
 * back button calls backClicked. unbind may run once; it nulls those fields and detaches the back
 * button's listener.
 */
package com.taldaria.wazirx.views.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class PreferredQuoteSettingsActivity_ViewBinding implements Unbinder {
    private PreferredQuoteSettingsActivity target;

    private View backButtonView;

    public PreferredQuoteSettingsActivity_ViewBinding(final PreferredQuoteSettingsActivity target, View source) {
        this.target = target;

        View view;
        // bgView is taken as a plain View with no type check. The other views are cast to their
        // declared widget types and throw an exception naming the field if the layout uses a
        // different type.
        target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'backClicked'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", TextViewPlus.class);
        // Held here because unbind nulls target.backButton before it removes the listener.
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClicked();
            }
        });
        target.settingsListView = Utils.findRequiredViewAsType(source, R.id.settings_list_view, "field 'settingsListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PreferredQuoteSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgView = null;
        target.toolBar = null;
        target.title = null;
        target.backButton = null;
        target.settingsListView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
