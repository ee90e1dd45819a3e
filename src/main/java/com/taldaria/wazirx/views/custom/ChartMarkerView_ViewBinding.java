/*
 * Binding for ChartMarkerView: the constructor looks up the TextView with id marker_label_open in
 * the source view, and unbind has no target to clear.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class ChartMarkerView_ViewBinding implements Unbinder {

    public ChartMarkerView_ViewBinding(ChartMarkerView target, View source) {
        TextView openView = Utils.findRequiredViewAsType(source, R.id.marker_label_open, "field 'open'", TextView.class);
        throw null;
    }

    @Override
    public final void unbind() {
        // Throws IllegalStateException on every call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
