/*
 * Lists a header and two language rows, English and Hindi, and switches the app language when one
 * is picked. The rows are built in onCreate before the adapter exists. updateAppearance and
 * setLanguage rebuild them, and each build reads the current language from the user session. Each
 * language row carries a LanguageSelectionListener that holds this activity, the language code,
 * its title and an index. currentLanguage, captured on each build, is what setLanguage compares a
 * pick against.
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

import unnamed.BackgroundStyler;
import unnamed.BaseActivity;
import unnamed.BasePresenter3;
import unnamed.BaseView2;
import unnamed.LanguageSelectionListener;
import unnamed.LayoutInflaterHelper;
import unnamed.Presenter2;
import unnamed.AppPreferenceStore;
import unnamed.ServiceLocator;
import unnamed.SettingsAdapter;
import androidx.core.graphics.Insets;

public class LanguageSettingsActivity extends BaseActivity {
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

    @BindView(R.id.languages_list_view)
    protected RecyclerView languagesListView;

    /**
     * Created once in onCreate. The guard in updateAppearance relies on it being null before that.
     */
    public SettingsAdapter adapter;
    public ArrayList items;
    /**
     * Language code from the session at the last build. setLanguage calls equals on it, so it has
     * to be set before any pick arrives.
     */
    public String currentLanguage;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_language_settings;
    }

    @Override
    public final View getRootView() {
        return this.bgView;
    }

    @Override
    public final Presenter2 createPresenter(Bundle savedInstanceState) {
        return new BasePresenter3();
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
        this.languagesListView.setLayoutManager(linearLayoutManager);
        // The rows are built before the adapter, so the adapter starts with a filled list. Unlike
        // the other two settings screens, this one has no rebuild in onResume.
        this.buildLanguageItems();
        this.adapter = new SettingsAdapter(this.items);
        this.languagesListView.setAdapter(this.adapter);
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

        // The adapter is null if this runs before onCreate has created it. buildLanguageItems does
        // not push rows itself, so updateItems has to follow it.
        if (this.adapter != null) {
            this.buildLanguageItems();
            this.adapter.updateItems(this.items);
        }
    }

    @Override
    public final void updateTextAppearance() {
        super.updateTextAppearance();

        final TextView txtView = this.title;
        txtView.setText(R.string.language_settings_title);
    }

    @Override
    public final boolean updateWindowsInsets(View view, Insets insetsCompat) {
        // The top inset replaces the toolbar's top padding rather than adding to it. The bottom
        // inset replaces the list's bottom padding.
        this.toolBar.setPadding(this.toolBar.getPaddingLeft(), insetsCompat.top, this.toolBar.getPaddingRight(), this.toolBar.getPaddingBottom());
        this.languagesListView.setPadding(this.languagesListView.getPaddingLeft(), this.languagesListView.getPaddingTop(), this.languagesListView.getPaddingRight(), insetsCompat.bottom);
        return true;
    }

    /**
     * Acts only when langCode differs from the language read at the last build. The code is saved
     * to the session and to preferences, and the broadcast goes out; the list is then built again,
     * so the check mark moves and the next pick is compared with this language.
     */
    public final void setLanguage(String langCode) {
        // currentLanguage comes from the last buildLanguageItems, so picking the language already
        // shown does nothing.
        if (!this.currentLanguage.equals(langCode)) {
            ServiceLocator.getUserSession().setLanguage(langCode);
            AppPreferenceStore.putString("Wazirx_Current_Language", langCode);
            LayoutInflaterHelper.sendBroadcast(new Intent("current_language_udpated"));
            this.buildLanguageItems();
            this.adapter.updateItems(this.items);
        }
    }

    public final void buildLanguageItems() {
        // Only refills items and currentLanguage. Callers must hand items to the adapter
        // themselves, as onCreate, updateAppearance and setLanguage do.
        this.items = new ArrayList();
        this.currentLanguage = ServiceLocator.getUserSession().getLanguage2();

        this.items.add(new SettingsItemHeader());

        String title = this.getString(R.string.language_settings_item_english);
        // Selection compares the session code with this value string, not with the title. A row is
        // checked only on an exact match, and if neither value matches, no row is checked.
        String lang = this.getString(R.string.language_settings_item_english_val);
        SettingsItemSelection defItem = new SettingsItemSelection();
        defItem.setTitle(title);
        defItem.setSelected(lang.equals(currentLanguage));
        // The listener receives the code and the title together with this activity and index 0.
        // The Hindi row uses index 1.
        defItem.setListener(new LanguageSelectionListener(this, lang, title, 0));
        this.items.add(defItem);

        String hindiTitle = this.getString(R.string.language_settings_item_hindi);
        String hindiLang = this.getString(R.string.language_settings_item_hindi_val);
        SettingsItemSelection hindiItem = new SettingsItemSelection();
        hindiItem.setTitle(hindiTitle);
        hindiItem.setSelected(hindiLang.equals(currentLanguage));
        hindiItem.setListener(new LanguageSelectionListener(this, hindiLang, hindiTitle, 1));
        this.items.add(hindiItem);
    }

    @OnClick({R.id.toolbar_button_back})
    public void backClicked() {
        this.finish();
    }
}
