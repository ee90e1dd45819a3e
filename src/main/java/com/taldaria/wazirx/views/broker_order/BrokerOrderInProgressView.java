/*
 * Shows an order-in-progress overlay with status texts, images and an action button, and reports a
 * close tap to the hosting activity. Views arrive through field binding, and onOverlayShow applies
 * theme colours, drawables and text styles each time the overlay appears. Callers set the order,
 * its details, the exchange info and message fields directly. setLinkedHtmlText turns parts of an
 * HTML text into clickable spans, and tintButton recolours the action button.
 */
package com.taldaria.wazirx.views.broker_order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.SpotExchangeInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.LayoutInflaterHelper;
import unnamed.LoadingOverlayLayout;
import unnamed.OpenWalletSpan;

public class BrokerOrderInProgressView extends LoadingOverlayLayout {

    /**
     * Values a close tap can report to the activity; the close button here always reports NONE.
     */
    public enum CloseAction {NONE, OPEN_REFERRAL, CANCEL_ORDER}

    @BindView(R.id.background_view)
    View bgView;

    @BindView(R.id.indeterminate_progressbar)
    ProgressBar indeterminateProgressBar;
    public Order order;

    public Order orderDetails;

    @BindView(R.id.order_status_textview)
    TextView orderStatusTextview;

    @BindView(R.id.order_amount_textview)
    TextView orderAmountTextview;

    @BindView(R.id.order_status_imageview)
    ImageView statusImageView;

    @BindView(R.id.close_btn)
    TextView closeButton;

    public BrokerOrderBuySellActivity activity;

    @BindView(R.id.hourglass_imageview)
    ImageView hourglassImage;

    @BindView(R.id.background_image)
    ImageView backgroundImage;

    @BindView(R.id.button)
    public Button button;

    public SpotExchangeInfo exchangeInfo;
    public String message;
    /** The accent colour as six hex digits (no alpha), which the status texts' HTML uses for the amounts. */
    public String label;


    public BrokerOrderInProgressView(Context context) {
        super(context);

    }

    @Override
    public final void onOverlayShow() {
        // Colours are resolved from theme attributes on every show rather than once, so a theme
        // change between shows is picked up.
        LayoutInflaterHelper.applyTextColor(closeButton, R.attr.colorTitle);
        LayoutInflaterHelper.applyTextColor(orderStatusTextview, R.attr.colorListItemTitle);
        LayoutInflaterHelper.applyTextColor(orderAmountTextview, R.attr.colorTitle);

        LayoutInflaterHelper.applyBackgroundColor(bgView, R.attr.colorBackgroundWhite);

        backgroundImage.setBackground(backgroundImage.getContext().getDrawable(R.drawable.ic_oval));
        hourglassImage.setBackground(hourglassImage.getContext().getDrawable(R.drawable.ic_hourglass));
        // Uses the hourglass image's context to load the button drawable; all these views share
        // the overlay's context.
        button.setBackground(hourglassImage.getContext().getDrawable(R.drawable.order_action_bg));

        orderStatusTextview.setTextAppearance(orderStatusTextview.getContext(), R.style.heading_6_bold);
        orderAmountTextview.setTextAppearance(orderAmountTextview.getContext(), R.style.large_medium);
        button.setTextAppearance(button.getContext(), R.style.large_bold);
    }


    @Override
    public final void onOverlayHide() {

    }

    /**
     * The order field must be set before this is called, or the call fails on a null order.
     */
    public void setOrderState(Order.OrderState state) {

        order.setState(state);

    }

    public void setOrderDetails(Order details) {
        this.orderDetails = details;
    }

    /**
     * Each map key is text to find and each value is passed to an OpenWalletSpan. The text is set
     * once so the keys can be searched in the rendered plain text, then set again after the spans
     * are added. For "Check your wallet" with key "wallet", start is 11 and the span covers 11 to
     * 17.
     */
    public final void setLinkedHtmlText(HashMap hashMap, TextView view, String htmlText) {
        SpannableString str = new SpannableString(Html.fromHtml(String.format(htmlText)));
        view.setText(str, TextView.BufferType.SPANNABLE);
        for (Map.Entry entry :
                (Set<Map.Entry>) hashMap.entrySet()) {
            int start = view.getText().toString().indexOf((String) entry.getKey());
            // A key absent from the text is skipped, and only its first occurrence gets a span.
            if (start != -1) {
                str.setSpan(new OpenWalletSpan(this, (String) entry.getValue()), start, start + ((String) entry.getKey()).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // Without LinkMovementMethod the spans would show but taps on them would not reach the
        // spans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(str, TextView.BufferType.SPANNABLE);
    }

    /**
     * colorResId must name a string resource holding a colour such as "#FF8800"; Color.parseColor
     * throws IllegalArgumentException for anything it cannot parse.
     */
    public final void tintButton(Context context, int colorResId) {
        Drawable drawable = button.getBackground();
        int colorFromString = Color.parseColor(context.getResources().getString(colorResId));
        // SRC_IN keeps the drawable's shape and alpha but replaces its colour, and the text gets
        // the same colour.
        drawable.setColorFilter(new PorterDuffColorFilter(colorFromString, PorterDuff.Mode.SRC_IN));
        button.setTextColor(colorFromString);
    }


    @OnClick(R.id.close_btn)
    public void onClickCloseBtn() {
        // With no activity set, a close tap does nothing.
        if (activity != null) {
            activity.onProgressAction(CloseAction.NONE);
        }
    }
}
