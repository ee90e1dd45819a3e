/*
 * Binding for the smart-token info row holder: the constructor only checks the row view for
 * st_info_title, and unbind has nothing to clear.
 */
package com.taldaria.wazirx.views.trading.spot_exchanges.smart_tokens;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class STMarketsFragmentAdapter$STInfoRowViewHolder_ViewBinding implements Unbinder {

    public STMarketsFragmentAdapter$STInfoRowViewHolder_ViewBinding(final STMarketsFragmentAdapter$STInfoRowViewHolder target, View source) {
        // Fails with a message naming stInfoTitle if the view is absent or is not a TextViewPlus;
        // the view it finds is not kept.
        Utils.findRequiredViewAsType(source, R.id.st_info_title, "field 'stInfoTitle'", TextViewPlus.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
