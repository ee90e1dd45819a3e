/*
 * Shows the peer-to-peer home screen: a convert row filled from the session's visible P2P config,
 * a my-orders row, and three fixed how-it-works steps. onCreateView inflates the layout and binds
 * its views through ButterKnife, which also wires both rows to the click handlers here.
 * setStaticLabels writes fixed strings. applyThemeColors colors and styles every bound view and
 * draws the icon container borders, and when a config is present it fills the convert row and
 * starts the two icon loads that IconLoadTarget completes. Both of those methods touch bound
 * views, so they can only run after onCreateView. The screen and list callbacks do nothing.
 */
package com.taldaria.wazirx.views.trading.peertopeer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.P2PExchangeConfig;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.enums.MarketListSortMode;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import kotlin.Lazy;

import unnamed.BackgroundStyler;
import unnamed.BaseListFragment;
import unnamed.BaseView2;
import com.bumptech.glide.RequestBuilder;
import unnamed.LayoutInflaterHelper;
import unnamed.P2PHomePresenter;
import unnamed.Presenter2;
import unnamed.ServiceLocator;
import unnamed.StringUtils2;
import unnamed.TextFormatUtils;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.AppSessionManager;

public class P2PHomeFragment extends BaseListFragment<Object, P2PHomePresenter> {

    /**
     * Every bound field is protected so that the generated binding class and IconLoadTarget, both
     * in this package, can assign and read them directly.
     */
    @BindView(R.id.background_view)
    protected View bgView;

    @BindView(R.id.p2p_home_convert_row)
    protected View p2pConvertInrView;

    @BindView(R.id.p2p_home_my_orders_row)
    protected View p2pmyOrdersView;

    @BindView(R.id.p2p_inr_separator)
    protected View p2pInrSeparator;

    @BindView(R.id.p2p_place_order_title)
    protected TextViewPlus itemTitle;

    @BindView(R.id.p2p_place_order_description)
    protected TextViewPlus itemDescription;

    @BindView(R.id.p2p_item_arrow_indicator)
    protected TextViewPlus p2pConvertInrArrow;

    /**
     * IconLoadTarget with slot 0 writes the tinted base-market icon here when its load finishes.
     */
    @BindView(R.id.p2p_place_order_image_base)
    protected ImageView baseIcon;

    @BindView(R.id.p2p_place_order_image_base_container)
    protected View baseIconContainer;

    /**
     * IconLoadTarget with slot 1 writes the tinted quote-market icon here.
     */
    @BindView(R.id.p2p_place_order_image_quote)
    protected ImageView quoteIcon;

    @BindView(R.id.p2p_place_order_image_quote_container)
    protected View quoteIconContainer;

    @BindView(R.id.p2p_my_orders_icon_container)
    protected View myOrdersIconContainer;

    @BindView(R.id.p2p_my_orders_icon)
    protected TextViewPlus p2pMyOrdersIcon;

    @BindView(R.id.p2p_my_orders_label)
    protected TextViewPlus p2pMyOrdersTitle;

    @BindView(R.id.p2p_my_orders_description_label)
    protected TextViewPlus p2pMyOrdersDescription;

    @BindView(R.id.p2p_my_orders_arrow_indicator)
    protected TextViewPlus p2pMyOrdersArrow;

    @BindView(R.id.p2p_steps_title)
    protected TextView p2pStepsTitle;

    @BindView(R.id.p2p_instruction_index_1)
    protected TextView p2pInstructionIndex1;

    @BindView(R.id.p2p_instruction_label_1)
    protected TextView p2pInstruction1Title;

    @BindView(R.id.p2p_arrow_down_1)
    protected TextViewPlus p2pStep1ArrowDown;

    @BindView(R.id.p2p_instruction_index_2)
    protected TextView p2pInstructionIndex2;

    @BindView(R.id.p2p_instruction_label_2)
    protected TextView p2pInstruction2Title;

    @BindView(R.id.p2p_arrow_down_2)
    protected TextViewPlus p2pStep2ArrowDown;

    @BindView(R.id.p2p_instruction_index_3)
    protected TextView p2pInstructionIndex3;

    @BindView(R.id.p2p_instruction_label_3)
    protected TextView p2pInstruction3Title;

    @Override
    public void onScreenPaused() {
        // NO OP
    }

    @Override
    public void onScreenResumed() {
        // NO OP
    }

    @Override
    public void onSortModeChanged(MarketListSortMode mode) {
        // No OP
    }

    @Override
    public void onRefreshStateChanged(boolean enabled) {
        // NO OP
    }

    /**
     * Only the my-orders row and the steps section get fixed strings here. The convert row's title
     * and description come from the P2P config in applyThemeColors.
     */
    @Override
    public void setStaticLabels() {
        p2pMyOrdersTitle.setText(R.string.p2p_action_view_orders);
        p2pMyOrdersDescription.setText(R.string.p2p_action_view_orders_description);
        p2pStepsTitle.setText(R.string.p2p_how_it_works);
        p2pInstruction1Title.setText(R.string.p2p_instruction_step_1);
        p2pInstruction2Title.setText(R.string.p2p_instruction_step_2);
        p2pInstruction3Title.setText(R.string.p2p_instruction_step_3);
    }

    @Override
    public void onDataLoaded() {
        // NO OP
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass runs first, but only the fragment_p2p_home layout inflated below is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing false leaves attaching the view to the fragment framework, which adds it to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_p2p_home, container, false);

        // Connect views and handlers
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.p2p_home_convert_row)
    public void p2pBuyClicked() {
        Lazy sessionLazy = AppSessionManager.lazyInstance;
        // The config is fetched at click time, so the tap follows whichever config the session
        // shows now. With no config the tap does nothing.
        P2PExchangeConfig onConfig = ServiceLocator
                .getUserSessionManager().getVisibleP2PConfig();
        BaseAction action;
        if(onConfig != null) {
            action = onConfig.getBuyAction();
            // The source has to be set before trigger, which runs the action against this
            // fragment's context.
            action.setSource("p2p");
            action.trigger(getContext(), null, null);
        }
    }

    @OnClick(R.id.p2p_home_my_orders_row)
    public void p2pViewOrdersClicked() {
        Lazy sessionLazy = AppSessionManager.lazyInstance;
        // Same flow as p2pBuyClicked, but it takes the config's orders action instead of its buy
        // action.
        P2PExchangeConfig onConfig = ServiceLocator
                .getUserSessionManager().getVisibleP2PConfig();
        BaseAction action;
        if(onConfig != null) {
            action = onConfig.getOrdersAction();
            action.setSource("p2p");
            action.trigger(getContext(), null, null);
        }
    }

    @Override
    public P2PHomePresenter createPresenter() {
        // Returns a new presenter on each call. This class keeps no reference to it.
        return new P2PHomePresenter();
    }


    @Override
    public BaseView2 getMvpView() {
        // The fragment is itself the view the presenter drives.
        return this;
    }

    /**
     * Styling comes before content. Colors, text appearances and container borders are applied to
     * every bound view, and only then is the config read to fill the convert row and start the
     * icon loads.
     */
    @Override
    public void applyThemeColors() {
        ///////////////////////// COLORS ////////////////////////////////
        LayoutInflaterHelper.applyTextColor(itemTitle, R.attr.colorListItemTitle);
        LayoutInflaterHelper.applyTextColor(itemDescription, R.attr.colorListItemSubtitle);
        LayoutInflaterHelper.applyTextColor(p2pConvertInrArrow, R.attr.colorListItemTitle);
        LayoutInflaterHelper.applyTextColor(p2pMyOrdersIcon, R.attr.colorBackgroundWhite);
        LayoutInflaterHelper.applyTextColor(p2pMyOrdersTitle, R.attr.colorListItemTitle);
        LayoutInflaterHelper.applyTextColor(p2pMyOrdersDescription, R.attr.colorListItemSubtitle);
        LayoutInflaterHelper.applyTextColor(p2pMyOrdersArrow, R.attr.colorListItemTitle);
        LayoutInflaterHelper.applyHeaderTextColor(p2pStepsTitle, R.attr.colorListHeader);
        LayoutInflaterHelper.applyHeaderTextColor(p2pInstructionIndex1, R.attr.colorListHeader);
        LayoutInflaterHelper.applyHeaderTextColor(p2pInstruction1Title, R.attr.colorTextSecondaryLight);
        LayoutInflaterHelper.applyTextColor(p2pStep1ArrowDown, R.attr.colorListHeader);
        LayoutInflaterHelper.applyHeaderTextColor(p2pInstructionIndex2, R.attr.colorListHeader);
        LayoutInflaterHelper.applyHeaderTextColor(p2pInstruction2Title, R.attr.colorTextSecondaryLight);
        LayoutInflaterHelper.applyTextColor(p2pStep2ArrowDown, R.attr.colorListHeader);
        LayoutInflaterHelper.applyHeaderTextColor(p2pInstructionIndex3, R.attr.colorListHeader);
        LayoutInflaterHelper.applyHeaderTextColor(p2pInstruction3Title, R.attr.colorTextSecondaryLight);
        LayoutInflaterHelper.applyBackgroundAttr(bgView, R.attr.colorBackgroundPrimary);
        LayoutInflaterHelper.applyBackgroundAttr(p2pConvertInrView, R.attr.colorBackgroundWhite);
        LayoutInflaterHelper.applyBackgroundAttr(p2pmyOrdersView, R.attr.colorBackgroundWhite);
        LayoutInflaterHelper.applyBackgroundAttr(p2pInrSeparator, R.attr.colorBackgroundPrimary);

        ///////////////////////// FONTS ////////////////////////////////
        itemTitle.setTextAppearance(itemTitle.getContext(), R.style.large_bold);
        itemDescription.setTextAppearance(itemDescription.getContext(), R.style.small_bold);
        p2pConvertInrArrow.setTextAppearance(p2pConvertInrArrow.getContext(), R.style.heading_4_bold);
        p2pMyOrdersIcon.setTextAppearance(p2pMyOrdersIcon.getContext(), R.style.heading_4_regular);
        p2pMyOrdersTitle.setTextAppearance(p2pMyOrdersTitle.getContext(), R.style.large_bold);
        p2pMyOrdersDescription.setTextAppearance(p2pMyOrdersDescription.getContext(), R.style.small_bold);
        p2pMyOrdersArrow.setTextAppearance(p2pMyOrdersArrow.getContext(), R.style.heading_4_bold);
        p2pStepsTitle.setTextAppearance(p2pStepsTitle.getContext(), R.style.base_bold);
        p2pInstructionIndex1.setTextAppearance(p2pInstructionIndex1.getContext(), R.style.base_bold);
        p2pInstruction1Title.setTextAppearance(p2pInstruction1Title.getContext(), R.style.base_bold);
        p2pStep1ArrowDown.setTextAppearance(p2pStep1ArrowDown.getContext(), R.style.heading_2_regular);
        p2pInstructionIndex2.setTextAppearance(p2pInstructionIndex2.getContext(), R.style.base_bold);
        p2pInstruction2Title.setTextAppearance(p2pInstruction2Title.getContext(), R.style.base_bold);
        p2pStep2ArrowDown.setTextAppearance(p2pStep2ArrowDown.getContext(), R.style.heading_2_regular);
        p2pInstructionIndex3.setTextAppearance(p2pInstructionIndex3.getContext(), R.style.base_bold);
        p2pInstruction3Title.setTextAppearance(p2pInstruction3Title.getContext(), R.style.base_bold);

        // Background color and border stroke for the icon containers
        BackgroundStyler.applyBackgroundColor(baseIconContainer, R.attr.colorListItemSubtitle);
        // The multiply runs before the integer division, so the stroke follows the density scale.
        // For example, densityDpi 480 gives 480 * 3 / 160 = 9 px, 240 gives 4 px, and 120 gives
        // 2 px.
        BackgroundStyler.applyBorderStroke(baseIconContainer,
                StringUtils2.getDisplayMetrics(baseIconContainer).densityDpi * 3 / 160);

        // The quote container gets the same color and the same density-scaled stroke as the base
        // container.
        BackgroundStyler.applyBackgroundColor(quoteIconContainer, R.attr.colorListItemSubtitle);
        BackgroundStyler.applyBorderStroke(quoteIconContainer,
                StringUtils2.getDisplayMetrics(quoteIconContainer).densityDpi * 3 / 160);

        // The my-orders icon container is styled like the two market icon containers, although it
        // holds a text icon rather than an image.
        BackgroundStyler.applyBackgroundColor(myOrdersIconContainer, R.attr.colorListItemSubtitle);
        BackgroundStyler.applyBorderStroke(myOrdersIconContainer,
                StringUtils2.getDisplayMetrics(myOrdersIconContainer).densityDpi * 3 / 160);

        Lazy sessionLazy = AppSessionManager.lazyInstance;
        P2PExchangeConfig exchangeConfig = ServiceLocator
                        .getUserSessionManager().getVisibleP2PConfig();
        // With no visible config, the convert row keeps its layout text and both icons keep
        // whatever the layout shows.
        if(exchangeConfig != null) {

            itemTitle.setText(exchangeConfig.getTitle());
            itemDescription.setText(exchangeConfig.getDescription());

            String baseIconUrl = exchangeConfig.getBaseMarket().getIconUrl(21);
            // A blank or empty URL skips the load entirely, so no placeholder is shown and no
            // target is created for that icon.
            boolean baseIconBlank = TextFormatUtils.isBlankOrEmpty(baseIconUrl);
            if (!baseIconBlank) {
                // The request is keyed by the URL itself through ObjectKey and shows
                // image_loading_bg until IconLoadTarget replaces it. The casts are needed because
                // RequestBuilder is used as a raw type.
                RequestBuilder baseRequest = (RequestBuilder) ((RequestBuilder) Glide.with(baseIcon.getContext())
                        .load(baseIconUrl).signature(new ObjectKey(baseIconUrl)))
                        .placeholder(R.drawable.image_loading_bg);
                // Slot 0 makes IconLoadTarget write into baseIcon. Slot 1 below writes into
                // quoteIcon.
                baseRequest.into(new IconLoadTarget(this, 0));
            }

            // The quote icon follows the same path, whether or not the base load was started.
            String quoteIconUrl = exchangeConfig.getQuoteMarket().getIconUrl(21);
            if (!TextFormatUtils.isBlankOrEmpty(quoteIconUrl)) {
                RequestBuilder quoteRequest = (RequestBuilder) ((RequestBuilder) Glide.with(quoteIcon.getContext())
                        .load(quoteIconUrl).signature(new ObjectKey(quoteIconUrl)))
                        .placeholder(R.drawable.image_loading_bg);
                quoteRequest.into(new IconLoadTarget(this, 1));
            }
        }
    }

}
