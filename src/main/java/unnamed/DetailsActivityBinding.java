/*
 * Data binding class for the wallet details screen that accepts no binding variables: every view
 * is found by id once in the constructor and kept in a final field. The three factories all end in
 * the same constructor, inflate building the layout first and bind wrapping a view that already
 * exists. The overridden binding hooks all report nothing to do, so view contents are set through
 * the fields rather than through layout expressions.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_wallet_details. */
public class DetailsActivityBinding extends ViewDataBinding {
    public final android.view.View Anything;
    public final android.widget.TextView availableLabel;
    public final android.widget.TextView availableValue;
    public final android.widget.TextView backButton;
    public final android.view.View balanceCard;
    public final android.view.View bottomLayout;
    public final android.view.View contentLayout;
    public final android.widget.TextView currencyName;
    public final android.widget.TextView currencyUnit;
    public final android.widget.TextView depositButton;
    public final android.view.View headerLayout;
    /**
     * findViewById casts its result to the field's type, so a view of another type under this id
     * throws ClassCastException when assigned.
     */
    public final com.taldaria.wazirx.views.custom.StatusInfoView infoView;
    public final android.widget.TextView inrDepositButton;
    public final android.widget.TextView learnMoreButton;
    public final android.view.View loadingView;
    public final android.widget.TextView lockedInfo;
    public final android.widget.TextView lockedLabel;
    public final android.widget.TextView lockedValue;
    public final android.view.View navigationBar;
    public final android.widget.TextView navigationTitle;
    public final android.widget.TextView rapidListingMessage;
    public final android.widget.TextView rapidListingTitle;
    public final android.widget.TextView reservedFeeLabel;
    public final android.widget.TextView reservedFeeValue;
    public final android.view.View reservedFeeContainer;
    public final android.widget.TextView totalBalanceText;
    public final android.view.View rootLayout;
    public final android.view.View separator;
    public final android.widget.TextView spotLabel;
    public final android.view.View swapInfoView;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final android.widget.TextView withdrawButton;

    public DetailsActivityBinding(@NonNull View root) {
        // No DataBindingComponent and zero locally observed fields, which matches onFieldChange
        // never having a field to react to.
        super(null, root, 0);
        this.Anything = root.findViewById(R.id.anything);
        this.availableLabel = root.findViewById(R.id.available_label);
        this.availableValue = root.findViewById(R.id.available_value);
        this.backButton = root.findViewById(R.id.back_button);
        this.balanceCard = root.findViewById(R.id.balance_card);
        this.bottomLayout = root.findViewById(R.id.bottom_layout);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.currencyName = root.findViewById(R.id.currency_name);
        this.currencyUnit = root.findViewById(R.id.currency_unit);
        this.depositButton = root.findViewById(R.id.deposit_button);
        this.headerLayout = root.findViewById(R.id.header_layout);
        this.infoView = root.findViewById(R.id.info_view);
        this.inrDepositButton = root.findViewById(R.id.inr_deposit_button);
        this.learnMoreButton = root.findViewById(R.id.learn_more_button);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.lockedInfo = root.findViewById(R.id.locked_info);
        this.lockedLabel = root.findViewById(R.id.locked_label);
        this.lockedValue = root.findViewById(R.id.locked_value);
        this.navigationBar = root.findViewById(R.id.navigation_bar);
        this.navigationTitle = root.findViewById(R.id.navigation_title);
        this.rapidListingMessage = root.findViewById(R.id.rapid_listing_message);
        this.rapidListingTitle = root.findViewById(R.id.rapid_listing_title);
        this.reservedFeeLabel = root.findViewById(R.id.reserved_fee_label);
        this.reservedFeeValue = root.findViewById(R.id.reserved_fee_value);
        this.reservedFeeContainer = root.findViewById(R.id.reserved_fee_container);
        this.totalBalanceText = root.findViewById(R.id.total_balance_text);
        // The root itself, not looked up, so it is the same view ViewDataBinding returns from
        // getRoot.
        this.rootLayout = root;
        this.separator = root.findViewById(R.id.separator);
        this.spotLabel = root.findViewById(R.id.spot_label);
        this.swapInfoView = root.findViewById(R.id.swap_info_view);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.withdrawButton = root.findViewById(R.id.withdraw_button);
    }

    @NonNull
    public static DetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even with a parent, which still lends its layout params; the root is
        // added to it afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wallet_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DetailsActivityBinding(root);
    }

    @NonNull
    public static DetailsActivityBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout; each field is looked up under it, so a
        // view from another layout leaves the missing ids null.
        return new DetailsActivityBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables means no binding can ever be pending.
        return false;
    }

    /**
     * Nothing to mark dirty, since executeBindings has no work to redo.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // False tells the caller the variable id is not one this layout takes, whatever the value.
        return false;
    }
}
