/*
 * Shows a header and one switch for skipping the spot order confirmation. The rows are rebuilt
 * from AppSessionManager each time the screen resumes or its appearance is refreshed. onCreate
 * creates the adapter with no rows yet, and buildItems later hands the list to it through
 * updateItems. The switch row carries a SettingsChangeListener created without arguments.
 */
package com.taldaria.wazirx.views.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean;
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.ArrayList;

import unnamed.BackgroundStyler;
import unnamed.BaseActivity;
import unnamed.BasePresenter2;
import unnamed.BaseView2;
import unnamed.LayoutInflaterHelper;
import unnamed.Presenter2;
import unnamed.SettingsAdapter;
import unnamed.SettingsChangeListener;
import unnamed.AppSessionManager;

public class TradeSettingsActivity extends BaseActivity {
    @BindView(R.id.background_view)
    protected View bgView;
    @BindView(R.id.list_container)
    protected View listContainer;
    @BindView(R.id.toolbar)
    protected Toolbar toolBar;
    @BindView(R.id.toolbar_title)
    protected TextView title;
    @BindView(R.id.toolbar_button_back)
    protected TextViewPlus backButton;
    @BindView(R.id.settings_list_view)
    protected RecyclerView settingsListView;

    public SettingsAdapter adapter;
    public ArrayList items;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_trade_settings;
    }

    @Override
    public final View getRootView() {
        return this.bgView;
    }

    @Override
    public final Presenter2 createPresenter(Bundle savedInstanceState) {
        return new BasePresenter2(8);
    }

    @Override
    public final BaseView2 getViewInterface() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.settingsListView.setLayoutManager(linearLayoutManager);
        // items is not built yet at this point; the first onResume fills the list.
        this.adapter = new SettingsAdapter(this.items);
        this.settingsListView.setAdapter(this.adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilding here reads the stored flag again, so the switch matches the current value
        // whenever the screen comes back.
        this.buildItems();
    }

    @Override
    public final void updateAppearance() {
        super.updateAppearance();

        final int txtcolorAttr = R.attr.main_navigation_onNavigation;
        LayoutInflaterHelper.applyTextColor(this.title, txtcolorAttr);
        LayoutInflaterHelper.applyIconColor(this.backButton, txtcolorAttr);

        final int bgColorAttr = R.attr.main_navigation_bg;
        this.toolBar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this.toolBar.getContext(), bgColorAttr));
        LayoutInflaterHelper.applyBackgroundAttr(this.bgView, bgColorAttr);
        this.listContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this.bgView.getContext(), R.attr.main_bg_surface));

        TextView txtView = this.title;
        txtView.setTextAppearance(txtView.getContext(), R.style.heading_5_bold);
        // buildItems ends with adapter.updateItems, so it is called only once onCreate has created
        // the adapter.
        if (this.adapter != null) {
            this.buildItems();
        }
    }

    @Override
    public final void updateTextAppearance() {
        super.updateTextAppearance();

        final TextView txtView = this.title;
        txtView.setText(R.string.trade_settings_title);
    }

    /**
     * Resulting list: a header, then one boolean item. Its initial state is read from
     * AppSessionManager on every rebuild, so a value stored elsewhere shows up the next time the
     * list is rebuilt.
     */
    public final void buildItems() {
        this.items = new ArrayList();
        this.items.add(new SettingsItemHeader());

        boolean isSkipBuySellConf = AppSessionManager.isSkipBuySellConfirm();

        // The stored flag is passed to the item as its initial value.
        SettingsItemBoolean buyConfItem = new SettingsItemBoolean(isSkipBuySellConf);
        buyConfItem.setTitle(this.getString(R.string.trade_setting_skip_spot_order_confirmation));
        buyConfItem.setSubtitle(this.getString(R.string.trade_setting_skip_spot_order_confirmation_info));
        // A fresh listener is built on each rebuild, and it is given no reference to this activity
        // or to the item.
        buyConfItem.setListener(new SettingsChangeListener());
        this.items.add(buyConfItem);

        this.adapter.updateItems(this.items);
    }

    @OnClick({R.id.toolbar_button_back})
    public void backClicked() {
        this.finish();
    }
}
