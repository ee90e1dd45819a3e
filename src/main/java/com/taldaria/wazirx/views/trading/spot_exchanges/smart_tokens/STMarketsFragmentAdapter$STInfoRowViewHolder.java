/*
 * Abstract row holder whose only constructor hands null to the BaseViewHolder constructor.
 */
package com.taldaria.wazirx.views.trading.spot_exchanges.smart_tokens;

import unnamed.BaseViewHolder;


public abstract class STMarketsFragmentAdapter$STInfoRowViewHolder extends BaseViewHolder {

    protected STMarketsFragmentAdapter$STInfoRowViewHolder() {
        super(null);
    }
}
