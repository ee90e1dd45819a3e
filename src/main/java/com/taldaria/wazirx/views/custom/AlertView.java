/*
 * Builds a banner-style view with a title, a message and an optional action button, coloured by
 * whether the alert reports success or failure. The constructor stores its arguments and applies
 * the app theme to the context. initView then inflates the layout, binds the three text views,
 * colours them by type, styles them and calls updateViews to fill in text and hide empty parts. A
 * tap on the action button triggers the stored action only when that action reports itself
 * supported.
 */
package com.taldaria.wazirx.views.custom;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;

import unnamed.ServiceLocator;
import unnamed.ButtonStyler;
import unnamed.ColorResolver;
import unnamed.ResponseChecks;

public class AlertView extends FrameLayout {

    AlertType alertType;
    String titleText;
    String messageText;
    BaseAction action;

    @BindView(R.id.alert_title)
    TextView title;

    @BindView(R.id.alert_message)
    TextView message;

    @BindView(R.id.alert_action)
    TextView actionButton;

    public enum AlertType {

        SUCCESS,
        FAILURE;

        /**
         * Matches a name to a constant regardless of case, so "success" gives SUCCESS, while an
         * unknown name such as "warning" returns null instead of throwing. The argument must not
         * be null, because toUpperCase is called on it outside the catch.
         */
        public static AlertType getAlertType(String alertTypeString) {
            AlertType alertType = null;

            try {
                alertType = AlertType.valueOf(alertTypeString.toUpperCase());
            } catch (IllegalArgumentException ignored) {
            }

            return alertType;

        }
    }

    /**
     * Creates an alert with no action, so updateViews hides the action button.
     */
    public AlertView(AlertType alertType, String title, String message, Context context) {
        this(alertType, title, message, null, context);
    }

    public AlertView(AlertType alertType, String title, String message, BaseAction action, Context context) {
        super(context);

        // The theme must be set before initView inflates the layout, so that the colour attributes
        // resolved there come from this theme.
        getContext().setTheme(ServiceLocator.getInstance().getThemeResId());

        this.alertType = alertType;
        this.titleText = title;
        this.messageText = message;
        this.action = action;

        initView();
    }

    private void initView() {

        View view = View.inflate(getContext(), R.layout.view_alert, null);
        addView(view);
        ButterKnife.bind(this, view);

        // alertType must be non-null, because a null value makes the switch throw. SUCCESS uses
        // the buy colour and FAILURE the sell colour, for both the background and the button text.
        switch (alertType) {
            case SUCCESS: {
                ColorResolver colorResolver = ColorResolver.INSTANCE;
                view.setBackgroundColor(colorResolver.resolve(R.attr.btnBuyColor, view.getContext()));
                actionButton.setTextColor(colorResolver.resolve(R.attr.btnBuyColor, view.getContext()));
            }
            break;

            case FAILURE: {
                ColorResolver colorResolver = ColorResolver.INSTANCE;
                view.setBackgroundColor(colorResolver.resolve(R.attr.btnSellColor, view.getContext()));
                actionButton.setTextColor(colorResolver.resolve(R.attr.btnSellColor, view.getContext()));
            }
            break;
        }


        ButtonStyler.INSTANCE.style(actionButton);

        // Styling runs before onSetupComplete, a hook that subclasses can override, and
        // updateViews runs last so that text and visibility reflect the stored fields.
        applyStyles();
        onSetupComplete();
        updateViews();

    }

    @OnClick(R.id.alert_action)
    protected void actionClicked() {

        // Repeats the visibility check from updateViews. The action receives this view's context
        // and a null second argument.
        if (action != null && action.isSupported())
            action.trigger(getContext(), null);
    }

    /**
     * Replaces the title view reference and refreshes, so titleText is written into the new view.
     */
    public void setTitle(TextView title) {
        this.title = title;

        updateViews();
    }

    /**
     * A blank title or message hides its view with GONE, so it takes no space. The button shows
     * the action's title only when the action is non-null and supported.
     */
    public void updateViews() {


        if (!ResponseChecks.Companion.isBlank(titleText)) {
            title.setText(titleText);
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }

        if (!ResponseChecks.Companion.isBlank(messageText)) {
            message.setText(messageText);
            message.setVisibility(VISIBLE);
        } else {
            message.setVisibility(GONE);
        }

        if (action != null && action.isSupported()) {
            actionButton.setVisibility(VISIBLE);
            actionButton.setText(action.getTitle());
        } else {
            actionButton.setVisibility(GONE);
        }


    }

    /**
     * Colours and text appearances come from theme attributes and styles, so they follow the theme
     * set in the constructor.
     */
    public void applyStyles() {

        title.setTextColor(ColorResolver.INSTANCE.resolve(R.attr.colorText, title.getContext()));
        title.setTextAppearance(title.getContext(), R.style.TEXT_18);
        message.setTextAppearance(title.getContext(), R.style.TEXT_16);
        ColorResolver.INSTANCE.applyTint(actionButton, R.attr.colorText);
    }

    public void onSetupComplete() {
    }

}
