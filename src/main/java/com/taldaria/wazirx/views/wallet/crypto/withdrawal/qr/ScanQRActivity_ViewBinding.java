/*
 * Wires ScanQRActivity to its inflated layout: the constructor looks up each required view by id,
 * stores it in the activity's matching field, and gives the back and flash buttons click
 * listeners. unbind undoes this in reverse, clearing the activity's fields and detaching both
 * listeners. It works once per binding; a second unbind only logs.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.qr;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.utilities.camera.CameraSourcePreview;
import com.taldaria.wazirx.utilities.camera.GraphicOverlay;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.FailureThrower;
import unnamed.ViewClickListener;

public class ScanQRActivity_ViewBinding implements Unbinder {
    public ScanQRActivity target;

    /**
     * Kept so unbind can remove the listener from this view after the activity's field is cleared.
     */
    public View backButtonView;

    public View flashToggleView;

    public ScanQRActivity_ViewBinding(final ScanQRActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // naming the field in the message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
        target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
        backButtonView = view;
        // The integers 0 and 1 tell apart the two listeners that share the same target.
        view.setOnClickListener(new ViewClickListener(target, 0));
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreview'", CameraSourcePreview.class);
        target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.graphic_overlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
        view = Utils.findRequiredView(source, R.id.flash_toggle_btn, "field 'flashToggleButton' and method 'flashToggleClicked'");
        target.flashToggleButton = Utils.castView(view, R.id.flash_toggle_btn, "field 'flashToggleButton'", TextViewPlus.class);
        flashToggleView = view;
        view.setOnClickListener(new ViewClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        ScanQRActivity target = this.target;
        // target is nulled on the first call, which is how a repeat call is detected.
        if (target == null) {
            FailureThrower.log("Bindings already cleared.");
        } else {
            this.target = null;

            target.toolBar = null;
            target.rootView = null;
            target.title = null;
            target.backButton = null;
            target.mPreview = null;
            target.mGraphicOverlay = null;
            target.flashToggleButton = null;

            // Removing the listeners drops the views' references to the target through
            // ViewClickListener.
            backButtonView.setOnClickListener(null);
            backButtonView = null;
            flashToggleView.setOnClickListener(null);
            flashToggleView = null;
        }
    }
}
