/*
 * Shows a bottom-sheet wallet chooser for one currency, and opens the matching withdrawal screen
 * when asked. onCreate reads the currency code, collects the third parties plus the current
 * exchange, and marks the current exchange disabled according to that currency's withdrawal
 * setting. It wraps each entry in a ThirdpartyWallet and passes the list to BottomSheetView under
 * the "list" argument. openWithdrawScreen is called later from the sheet's tap handling and sends
 * INR to the fiat flow and every other currency to crypto withdrawal.
 */
package com.taldaria.wazirx.views;

import android.content.Intent;
import android.os.Bundle;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.ThirdParty;
import com.taldaria.wazirx.models.ThirdpartyWallet;
import com.taldaria.wazirx.views.base.BottomSheetView;
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity;
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalLandingActivity;

import java.util.ArrayList;

import kotlin.Lazy;

import unnamed.ServiceLocator;
import unnamed.BaseActivity;
import unnamed.AppSessionManager;

public class BottomSheetActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    public String currencyCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_sheet);

        // The currency code arrives under the "list" extra key. The getCurrency call below and
        // openWithdrawScreen both dereference it.
        currencyCode = getIntent().getStringExtra("list");
        BottomSheetView bottomSheetView = new BottomSheetView();

        Lazy instanceLazy = AppSessionManager.instanceLazy;
        ArrayList<ThirdParty> thirdPartyList = ServiceLocator.getInstance().getThirdPartyRepository().getThirpartyList();

        // Appends the current exchange to the list returned by the repository, so it is always the
        // last row.
        thirdPartyList.add(ServiceLocator.getInstance().getThirdPartyRepository().getCurrentExchange());
        ArrayList<ThirdpartyWallet> walletList = new ArrayList<>();
        for (ThirdParty thirdParty : thirdPartyList) {
            // Case-insensitive code match. Only the current-exchange entry has its disabled flag
            // changed here.
            if (ThirdParty.ThirdPartyType.CURRENT_EXCHANGE.getValue().equalsIgnoreCase(thirdParty.getCode())) {
                Lazy configLazy = AppSessionManager.instanceLazy;
                // The result of getCurrency is used without a null check, so the currency must
                // exist in the dynamic config.
                thirdParty.setDisabled(ServiceLocator.getInstance().dynamicConfig.getCurrency(currencyCode).getDisableWithdrawal());
            }
            walletList.add(new ThirdpartyWallet(thirdParty));
        }
        Bundle bundle = new Bundle();
        // Uses the key that BottomSheetView reads in onCreateView.
        bundle.putSerializable("list", walletList);
        bottomSheetView.setArguments(bundle);
        bottomSheetView.show(getSupportFragmentManager(), "show");
    }

    public final void openWithdrawScreen() {
        // Case-insensitive match against the short INR string, so "inr" and "INR" both open the
        // fiat screen. Only the crypto intent carries the currency extra.
        if (currencyCode.equalsIgnoreCase(getString(R.string.currency_inr_short))) {
            Intent fiatWithdrawalIntent = new Intent(BottomSheetActivity.this, FiatWithdrawalLandingActivity.class);
            startActivity(fiatWithdrawalIntent);
        } else {
            Intent cryptoWithdrawalIntent = new Intent(BottomSheetActivity.this, WithdrawalActivity.class);
            cryptoWithdrawalIntent.putExtra("currency", currencyCode);
            startActivity(cryptoWithdrawalIntent);
        }
    }
}
