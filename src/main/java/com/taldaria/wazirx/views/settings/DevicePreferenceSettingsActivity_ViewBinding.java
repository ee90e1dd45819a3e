/*
 * Connects a settings activity to its layout through ButterKnife. The constructor looks up each
 * required view in the source hierarchy by id, casts it where a type is needed, and stores it in
 * the activity's fields. It also routes clicks on the back button to the activity's backClicked
 * method. unbind reverses all of this, clearing the fields and the click listener. Because unbind
 * nulls target, it can run only once per binding; a second call throws IllegalStateException.
 */
package com.taldaria.wazirx.views.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.views.custom.TextViewPlus;

public class DevicePreferenceSettingsActivity_ViewBinding implements Unbinder {
    private DevicePreferenceSettingsActivity target;
    /**
     * Kept separately so unbind can still remove the click listener after the activity's
     * backButton field has been cleared.
     */
    private View backButtonView;

    public DevicePreferenceSettingsActivity_ViewBinding(final DevicePreferenceSettingsActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a layout missing any of these ids fails here, while the
        // activity is being bound, rather than later when a field is used.
        View view = Utils.findRequiredView(source, 2131362012, "field 'bgView'");
        target.bgView = view;
        target.toolBar = Utils.findRequiredViewAsType(source, 2131364412, "field 'toolBar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, 2131364441, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, 2131364415, "field 'backButton' and method 'backClicked'");
        target.backButton = Utils.castView(view, 2131364415,
                "field 'backButton'", TextViewPlus.class);
        this.backButtonView = view;
        // ButterKnife's DebouncingOnClickListener filters repeated clicks before calling doClick,
        // so rapid taps do not each trigger backClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.settingsListView = Utils.findRequiredViewAsType(source, 2131363792, "field 'settingsListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DevicePreferenceSettingsActivity devicePreferenceSettingsActivity = this.target;

        if (devicePreferenceSettingsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        devicePreferenceSettingsActivity.bgView = null;
        devicePreferenceSettingsActivity.toolBar = null;
        devicePreferenceSettingsActivity.title = null;
        devicePreferenceSettingsActivity.backButton = null;
        devicePreferenceSettingsActivity.settingsListView = null;

        // Removing the listener drops the anonymous class's reference to the activity, which it
        // captured as a final parameter.
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
