/*
 * Displays a read-only account-deletion notice: a toolbar whose back button closes the screen, a
 * title, a support description and a bulleted list of three warnings. onCreate binds the annotated
 * fields through ButterKnife, and both update overrides dereference those fields, so they would
 * hit nulls if they ran before the binding. updateAppearance paints colors and text styles from
 * the current theme, while updateTextAppearance fills in the localized strings and rebuilds the
 * warning list. The screen has no presenter logic: it returns a plain BasePresenter, and
 * getLayoutResourceId supplies the layout id.
 */
package com.taldaria.wazirx.views.settings;

import unnamed.ThemeUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import unnamed.BaseActivity;
import unnamed.BasePresenter;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

import unnamed.BulletListFormatter;

public class DeleteAccountActivity extends BaseActivity {

    /**
     * These fields are filled by DeleteAccountActivity_ViewBinding and stay null until
     * ButterKnife.bind runs; the package-private ones are written directly by that class, which
     * sits in the same package.
     */
    @BindView(R.id.background_view)
    protected View bgView;

    @BindView(R.id.toolbar)
    protected Toolbar toolBar;

    @BindView(R.id.delete_account_title)
    TextView deleteAccountTitle;

    @BindView(R.id.delete_account_desc)
    TextView deleteAccountDesc;

    @BindView(R.id.toolbar_title)
    protected TextView title;

    @BindView(R.id.toolbar_button_back)
    protected TextViewPlus backButton;

    /**
     * Holds the formatted warning bullets built by showDeletionWarnings.
     */
    @BindView(R.id.bullet_point_textview)
    TextView bulletTextview;

    /**
     * Reached through the debounced click listener that the binding puts on the toolbar back
     * button; finish() closes this screen without setting a result.
     */
    @OnClick(R.id.toolbar_button_back)
    public void backClicked(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the lookups search whatever content the base
        // activity has set; if an id is missing from that content, the binding throws here.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter(Bundle savedInstanceState) {
        return new BasePresenter();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_delete_account;
    }

    @Override
    public void updateAppearance(){
        super.updateAppearance();

        // Toolbar text uses the navigation foreground color and body texts use the primary text
        // color, each resolved against the view's own context.
        title.setTextColor(ThemeUtils.getColor(R.attr.main_navigation_onNavigation, title.getContext()));
        backButton.setTextColor(ThemeUtils.getColor(R.attr.main_navigation_onNavigation, backButton.getContext()));
        deleteAccountTitle.setTextColor(ThemeUtils.getColor(R.attr.main_text_primary, deleteAccountTitle.getContext()));
        deleteAccountDesc.setTextColor(ThemeUtils.getColor(R.attr.main_text_primary, deleteAccountDesc.getContext()));
        bulletTextview.setTextColor(ThemeUtils.getColor(R.attr.main_text_primary, bulletTextview.getContext()));

        toolBar.setBackgroundColor(ThemeUtils.getColor(R.attr.main_navigation_bg, toolBar.getContext()));
        bgView.setBackgroundColor(ThemeUtils.getColor(R.attr.main_bg_surface, bgView.getContext()));

        // setTextAppearance runs after the colors above, so any text color defined in these styles
        // would replace them.
        title.setTextAppearance(title.getContext(), R.style.heading_5_bold);
        deleteAccountTitle.setTextAppearance(deleteAccountTitle.getContext(), R.style.small_regular);
        deleteAccountDesc.setTextAppearance(deleteAccountDesc.getContext(), R.style.small_regular);
        bulletTextview.setTextAppearance(bulletTextview.getContext(), R.style.small_regular);

        // The bullet box gets its own primary background, then a ThemeUtils style built from the
        // transparent and danger-text attributes, which sets the warnings apart from the body
        // text.
        ThemeUtils.setBackground( bulletTextview, R.attr.main_bg_primary);
        ThemeUtils.setStyle(bulletTextview  ,R.attr.transparent, R.attr.danger_text_primary, 3, 0  );
    }

    @Override
    public void updateTextAppearance(){
        super.updateTextAppearance();

        title.setText(R.string.delete_account);
        deleteAccountTitle.setText(R.string.delete_account_title);
        deleteAccountDesc.setText(R.string.delete_account_support);

        // The list is rebuilt here rather than once in onCreate, so its strings are resolved again
        // through getString whenever text appearance is refreshed, the same as the strings above.
        showDeletionWarnings();
    }

    /**
     * Collects the three warning strings in display order and passes them to BulletListFormatter;
     * a new warning needs one more add call here.
     */
    private void showDeletionWarnings() {
        List<String> bulletsList = new ArrayList<>();
        bulletsList.add(getString(R.string.cancel_orders));
        bulletsList.add(getString(R.string.withdraw_funds_account_deletion));
        bulletsList.add(getString(R.string.services_stopped_account_deletion));

        bulletTextview.setText(BulletListFormatter.Companion.formatBulletList(bulletsList));
    }
}
