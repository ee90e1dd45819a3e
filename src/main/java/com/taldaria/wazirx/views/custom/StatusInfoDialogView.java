/*
 * Shows a StatusInfo as dialog content: an emoji, a title, an HTML message and one action button.
 * The constructor stores the info and the listener. initView then themes the context, inflates the
 * layout and binds it, and bindData fills or hides each view. A tap on the button hands the stored
 * StatusInfo back to the listener, which decides what happens next.
 */
package com.taldaria.wazirx.views.custom;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.StatusInfo;

import unnamed.ServiceLocator;
import unnamed.ButtonStyler;
import unnamed.ColorResolver;
import unnamed.ResponseChecks;

public class StatusInfoDialogView extends FrameLayout {

    @BindView(R.id.emoji)
    protected TextViewPlus emoji;

    @BindView(R.id.status_info_title)
    protected TextViewPlus title;

    @BindView(R.id.status_info_message)
    protected TextViewPlus message;

    @BindView(R.id.status_info_action)
    protected Button action;

    private StatusInfo statusInfo;
    private StatusInfoDialogView.OnActionListener listener;

    /**
     * Receives the same StatusInfo that was passed to the constructor, which may be null.
     */
    public interface OnActionListener {
        void onAction(StatusInfo statusInfo);
    }

    public StatusInfoDialogView(Context context,
                                StatusInfo statusInfo,
                                StatusInfoDialogView.OnActionListener listener) {
        super(context);
        this.statusInfo = statusInfo;
        this.listener = listener;
        // initView must run before bindData, because bindData writes to views that exist only
        // after binding.
        initView();
        bindData();
    }

    private void initView() {

        getContext().setTheme(ServiceLocator.getInstance().getThemeResId());

        View view = View.inflate(getContext(), R.layout.view_status_info_dialog, null);
        addView(view);
        ButterKnife.bind(this, view);

        ButtonStyler.INSTANCE.style(action);
    }

    private void bindData() {

        // With no info, the views keep the defaults they were inflated with.
        if (statusInfo == null) return;

        ResponseChecks.Companion checks = ResponseChecks.Companion;

        if (checks.isBlank(statusInfo.getTitleEmoji())) {
            emoji.setVisibility(GONE);
        } else {
            emoji.setVisibility(VISIBLE);
            emoji.setText(statusInfo.getTitleEmoji());
        }

        if (checks.isBlank(statusInfo.getTitle())) {
            title.setVisibility(GONE);
        } else {
            title.setVisibility(VISIBLE);
            title.setText(statusInfo.getTitle());
        }

        if (checks.isBlank(statusInfo.getMessage())) {
            message.setVisibility(GONE);
        } else {
            message.setVisibility(VISIBLE);
            // The message is parsed as HTML, so tags in it render as styled text rather than as
            // literal characters.
            message.setText(Html.fromHtml(statusInfo.getMessage()));
        }

        // Unlike the other views, the button is visible in both branches. Without an action it
        // shows the OK string, so there is always a button that reaches the listener.
        if (statusInfo.getAction() == null) {
            action.setVisibility(VISIBLE);
            action.setText(getContext().getString(R.string.button_title_ok));
        } else {
            action.setVisibility(VISIBLE);
            action.setText(statusInfo.getAction().getTitle());
        }
    }


    @OnClick(R.id.status_info_action)
    public void actionClicked() {
        if (listener != null) {
            listener.onAction(statusInfo);
        }
    }

    /**
     * Construction does not call this, so a caller must invoke it after the constructor, once the
     * views are bound. Colours come from theme attributes, and the button uses the medium text
     * colour plus a control tint.
     */
    public void applyStyles() {
        emoji.setTextColor(ColorResolver.INSTANCE.resolve(R.attr.colorText, emoji.getContext()));
        title.setTextColor(ColorResolver.INSTANCE.resolve(R.attr.colorText, title.getContext()));
        message.setTextColor(ColorResolver.INSTANCE.resolve(R.attr.colorText, message.getContext()));
        action.setTextColor(ColorResolver.INSTANCE.resolve(R.attr.colorTextMedium, action.getContext()));

        title.setTextAppearance(title.getContext(), R.style.TEXT_33_BOLD);
        message.setTextAppearance(message.getContext(), R.style.TEXT_17);
        action.setTextAppearance(action.getContext(), R.style.TEXT_16);

        ColorResolver.INSTANCE.applyTint(action, R.attr.colorControl);
    }
}
