/*
 * Shows an order detail page in the shared web view screen and, when a market is supplied, makes
 * the toolbar title a way back to that market. The presenter is built from three intent extras,
 * and the market read there drives the title lookup in onCreate. Tapping the title returns that
 * market to the caller and closes the screen.
 */
package com.taldaria.wazirx.views.orders.myorders.OrderFilterWebView;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.views.settings.GenericWebViewActivity;

import kotlin.Unit;

import unnamed.ServiceLocator;

import unnamed.BulletListFormatter;
import unnamed.ButtonStyler;

public class OrderDetailWebViewActivity extends GenericWebViewActivity {

    @BindView(R.id.toolbar_market_title)
    protected TextView marketTitle;

    private String market;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_order_detail_web_view;
    }

    /**
     * Callback for the market lookup. It returns Unit so it fits a Kotlin function type. It fills
     * the title with the base and quote currencies in upper case: for example, base "btc" and
     * quote "inr" pass "BTC" and "INR" to the format string. A null exchange leaves the title
     * unchanged.
     */
    private Unit updateMarketTitle(MarketExchange exchange) {
        if (exchange != null) {
            marketTitle.setText(String.format(getString(R.string.variable_market_currency),
                    exchange.getBaseCurrency().toUpperCase(), exchange.getQuoteCurrency().toUpperCase()));
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public OrderDetailPresenter createPresenter(Bundle savedInstanceState) {
        // Stores the market for use in onCreate and openExchangeScreen. The authenticated flag
        // arrives as a string: null or empty gives false, and anything else goes through
        // Boolean.parseBoolean, so any text other than "true" in any case is also false.
        market = getIntent().getExtras().getString("web_view_market");
        String url = getIntent().getExtras().getString("web_view_url");
        String authString = getIntent().getExtras().getString("web_view_authenticated");
        boolean authenticated = BulletListFormatter.instance.isNullOrEmpty(authString) ? false : Boolean.parseBoolean(authString);
        return new OrderDetailPresenter(url, authenticated, market);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the market stored by createPresenter. While it is null or empty, the title gets no
        // extra styling and no market lookup starts.
        if (!BulletListFormatter.instance.isNullOrEmpty(market)) {
            ButtonStyler.applyStyle(marketTitle);
            ServiceLocator.getInstance().fetchMarketExchange(market, this::updateMarketTitle);
        }
    }

    @OnClick(R.id.toolbar_market_title)
    void openExchangeScreen() {
        // Hands the market back under the "market" key as an OK result, so the launching screen
        // receives it with the result, then closes this screen.
        Intent instaResponse = new Intent();
        instaResponse.putExtra("market", market);
        setResult(RESULT_OK, instaResponse);
        finish();
    }
}
