/*
 * Wraps a ThirdParty and picks its display text from Android string resources. The
 * ThirdPartyType.BINANCE code gets its own title and description, and every other code gets the
 * shared other-wallet texts.
 */
package com.taldaria.wazirx.models;

import android.content.Context;

import com.taldaria.wazirx.R;

import java.io.Serializable;

public class ThirdpartyWallet implements Serializable {

    private ThirdParty thirdParty;

    public ThirdpartyWallet(ThirdParty thirdParty) {
        this.thirdParty = thirdParty;
    }

    public String getTitle(Context context) {
        // Codes are compared ignoring case, so a code that differs from the BINANCE value only in
        // letter case still matches. In that case the title is the third party's own name.
        if (ThirdParty.ThirdPartyType.BINANCE.getValue().equalsIgnoreCase(thirdParty.getCode())) {
            return thirdParty.getName();
        } else {
            return context.getString(R.string.other_wallet);
        }
    }

    public String getDescription(Context context) {
        // Uses the same case-insensitive test as getTitle, so a wallet's title and description
        // always come from the same branch.
        if (ThirdParty.ThirdPartyType.BINANCE.getValue().equalsIgnoreCase(thirdParty.getCode())) {
            return context.getString(R.string.binance_description);
        } else {
            return context.getString(R.string.other_wallet_description);
        }
    }

    public ThirdParty getThirdParty() {
        return thirdParty;
    }
}
