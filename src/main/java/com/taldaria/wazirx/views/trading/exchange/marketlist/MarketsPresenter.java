package com.taldaria.wazirx.views.trading.exchange.marketlist;

import android.app.Activity;

import unnamed.CurrencySettings;
import unnamed.Presenter2;

/** Presenter of a market list page; the page is filled by its parent's pager. */
public class MarketsPresenter extends Presenter2 {

    /** What a market list page shows. */
    public interface MarketsView {
        void showLoading(boolean shown);

        void onLoadComplete();

        void applySortOrder(CurrencySettings.SortOrder sortOrder);

        Activity getHostActivity();
    }
}
