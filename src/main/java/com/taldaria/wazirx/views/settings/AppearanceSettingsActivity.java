/*
 * Shows a settings list with a header and two theme choices, and applies a picked theme across the
 * app. onCreate sets up the RecyclerView and its adapter. onResume and updateAppearance rebuild
 * the rows from the theme id held in the user session. Each theme row gets a
 * ThemeSelectionListener that holds this activity and a row index. applyTheme writes the new theme
 * id to the session, the application context and preferences, drops the saved chart state and
 * sends a broadcast. selectedTheme is the shared state: buildItems captures it and applyTheme
 * compares against it.
 */
package com.taldaria.wazirx.views.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader;
import com.taldaria.wazirx.models.settings.item.SettingsItemSelection;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.ArrayList;

import unnamed.ImageDiskCacheClearTask;
import unnamed.AppContextProvider;
import unnamed.BackgroundStyler;
import unnamed.BaseActivity;
import unnamed.BasePresenter2;
import unnamed.BaseView2;
import unnamed.LayoutInflaterHelper;
import unnamed.Presenter2;
import unnamed.AppPreferenceStore;
import unnamed.ServiceLocator;
import unnamed.SettingsAdapter;
import unnamed.ThemeSelectionListener;
import androidx.core.graphics.Insets;

public class AppearanceSettingsActivity extends BaseActivity {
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

    /**
     * Created in onCreate. buildItems calls updateItems on it, so buildItems cannot run usefully
     * before onCreate has assigned it.
     */
    public SettingsAdapter adapter;
    public ArrayList items;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Theme style resource id copied from the user session at the last buildItems. applyTheme
     * treats a request equal to it as no change.
     */
    public int selectedTheme;

    @Override
    public final View getRootView() {
        return this.bgView;
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_appearance_settings;
    }

    @Override
    public final Presenter2 createPresenter(Bundle savedInstanceState) {
        return new BasePresenter2(3);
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
        // items is still unset at this point. The rows reach the adapter through updateItems when
        // onResume calls buildItems.
        this.adapter = new SettingsAdapter(this.items);
        this.settingsListView.setAdapter(this.adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilding on every resume makes the checked row match the session theme each time the
        // screen comes back.
        this.buildItems();
    }

    @Override
    public final void updateAppearance() {
        final int txtcolorAttr = R.attr.main_navigation_onNavigation;
        LayoutInflaterHelper.applyTextColor(this.title, txtcolorAttr);
        LayoutInflaterHelper.applyIconColor(this.backButton, txtcolorAttr);

        final int bgColorAttr = R.attr.main_navigation_bg;
        this.toolBar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this.toolBar.getContext(), bgColorAttr));
        LayoutInflaterHelper.applyBackgroundAttr(this.bgView, bgColorAttr);
        this.listContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this.bgView.getContext(), R.attr.main_bg_surface));

        TextView txtView = this.title;
        txtView.setTextAppearance(txtView.getContext(), R.style.heading_5_bold);

        // buildItems ends with adapter.updateItems, so the rebuild is skipped when this runs
        // before onCreate has created the adapter.
        if (this.adapter != null) {
            this.buildItems();
        }
    }

    @Override
    public final void updateTextAppearance() {
        final TextView txtView = this.title;
        txtView.setText(R.string.appearance_settings_title);
    }

    @Override
    public final boolean updateWindowsInsets(View view, Insets insetsCompat) {
        // The top inset replaces the toolbar's top padding instead of adding to it, so repeated
        // inset passes do not stack. For example, a top inset of 63 px gives a top padding of
        // exactly 63. The bottom inset is set the same way on the list.
        this.toolBar.setPadding(this.toolBar.getPaddingLeft(), insetsCompat.top, this.toolBar.getPaddingRight(), this.toolBar.getPaddingBottom());
        this.settingsListView.setPadding(this.settingsListView.getPaddingLeft(), this.settingsListView.getPaddingTop(), this.settingsListView.getPaddingRight(), insetsCompat.bottom);
        return true;
    }

    public final void applyTheme(int themeResId) {
        // Picking the theme already in use does nothing. selectedTheme is not updated here; it
        // keeps the old id until buildItems reads the session again.
        if (this.selectedTheme != themeResId) {
            new Thread(new ImageDiskCacheClearTask(this)).start();

            // The session, the application context and the stored preference all receive the same
            // id; the preference stores it as a decimal string.
            ServiceLocator.getUserSession().themeResId = themeResId;
            AppContextProvider.getAppContext().setTheme(themeResId);

            AppPreferenceStore.putString("Wazirx_Current_Theme", String.valueOf(themeResId));
            // Both chart fragment references in the session are dropped, and both saved chart
            // states are overwritten with an empty string.
            ServiceLocator.getUserSession().sharedChartsFragment = null;
            AppPreferenceStore.putString("chart_saved_state", "");
            ServiceLocator.getUserSession().chartFragment = null;
            AppPreferenceStore.putString("futures_chart_saved_state", "");

            // The broadcast goes out last, after the session and preferences already hold the new
            // theme id.
            LayoutInflaterHelper.sendBroadcast(new Intent("current_theme_udpated"));
        }
    }

    public final void buildItems() {
        // Each call builds a fresh list instead of editing the old one: first the header, then the
        // two theme rows.
        this.items = new ArrayList();
        this.items.add(new SettingsItemHeader());
        this.selectedTheme = ServiceLocator.getUserSession().themeResId;

        SettingsItemSelection defItem = new SettingsItemSelection();
        defItem.setTitle(this.getString(R.string.appearance_settings_item_default));
        // A row is checked only when the session theme equals its style exactly. A theme id that
        // matches neither style leaves both rows unchecked.
        defItem.setSelected(this.selectedTheme == R.style.AppThemeBase_AppThemeWhiteKnight);
        // The listener gets this activity and the row index: 0 here, 1 for the second row.
        defItem.setListener(new ThemeSelectionListener(this, 0));
        this.items.add(defItem);
        SettingsItemSelection darkItem = new SettingsItemSelection();
        darkItem.setTitle(this.getString(R.string.appearance_settings_item_midnight_blue));
        darkItem.setSelected(this.selectedTheme == R.style.AppThemeBase_AppThemeDarkKnight);
        darkItem.setListener(new ThemeSelectionListener(this, 1));
        this.items.add(darkItem);
        this.adapter.updateItems(this.items);
    }

    @OnClick({R.id.toolbar_button_back})
    public void backClicked() {
        this.finish();
    }
}
