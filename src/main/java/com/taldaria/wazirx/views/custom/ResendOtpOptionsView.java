/*
 * Shows a themed sheet that lets the user request a new one-time code by text message or by voice
 * call. The constructor applies the session theme, inflates and binds the layout, calls
 * onOverlayChanged, and gives both option rows a PressScaleTouchListener. onOverlayShow applies
 * colors, text styles and option backgrounds from theme attributes, and onOverlayHide sets the
 * four strings. Each click handler asks the host's OtpPresenter to resend with its own method and
 * then dismisses the host's dialog shortly afterwards if it is showing.
 */
package com.taldaria.wazirx.views.custom;

import unnamed.AppDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.TwoFARequest;
import com.taldaria.wazirx.views.login.OTPActivity;

import kotlin.Lazy;

import unnamed.BackgroundStyler;
import unnamed.LayoutInflaterHelper;
import unnamed.LoadingOverlayLayout;
import unnamed.OtpPresenter;
import unnamed.PressScaleTouchListener;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

public class ResendOtpOptionsView extends LoadingOverlayLayout {


    /**
     * The OTP screen whose presenter resends the code; the clicks do nothing while it is null.
     */
    public final OTPActivity host;

    @BindView(R.id.otp_resend_option_voice_icon)
    TextViewPlus voiceIcon;

    @BindView(R.id.otp_resend_option_voice_label)
    TextView voiceTitle;

    @BindView(R.id.otp_resend_option_text_icon)
    TextViewPlus textIcon;

    @BindView(R.id.otp_resend_option_text_label)
    TextView textTitle;

    @BindView(R.id.otp_resend_options_title)
    TextView otpResendTitle;

    @BindView(R.id.otp_resend_options_message)
    TextView otpResendMessage;

    @BindView(R.id.background_view)
    View bgView;


    /**
     * The two option rows are the click targets, and they also receive the press-scale touch
     * listener and the accent background.
     */
    @BindView(R.id.otp_resend_option_voice)
    View resendOtpVoice;

    @BindView(R.id.otp_resend_option_text)
    View resendOtpText;


    public ResendOtpOptionsView(Context context, OTPActivity host) {
        super(context);
        this.host = host;

        Lazy lazyInstance = ServiceLocator.lazyInstance;
        // The theme must be set before inflation so the layout's theme attributes resolve against
        // it.
        getContext().setTheme(ServiceLocator.getInstance().themeResId);
        View view = inflate(getContext(), R.layout.view_resend_otp_options, null);
        this.addView(view);

        // Binding comes before onOverlayChanged and the touch listeners, because both read the
        // bound fields.
        ButterKnife.bind(this, view);

        onOverlayChanged();

        // These touch listeners are set in addition to the click listeners that the binding
        // installs on the same rows.
        resendOtpText.setOnTouchListener(new PressScaleTouchListener());
        resendOtpVoice.setOnTouchListener(new PressScaleTouchListener());

    }

    @Override
    public final void onOverlayShow() {
        LayoutInflaterHelper.applyTextColor(otpResendTitle, R.attr.colorTextSecondary);
        LayoutInflaterHelper.applyTextColor(otpResendMessage, R.attr.colorTextSecondary);
        LayoutInflaterHelper.applyIconColor(textIcon, R.attr.colorTextPrimary);
        LayoutInflaterHelper.applyTextColor(textTitle, R.attr.colorTextPrimary);
        LayoutInflaterHelper.applyIconColor(voiceIcon, R.attr.colorTextPrimary);
        LayoutInflaterHelper.applyTextColor(voiceTitle, R.attr.colorTextPrimary);
        LayoutInflaterHelper.applyBackgroundColor(bgView, R.attr.colorBackgroundPrimary);

        otpResendTitle.setTextAppearance(otpResendTitle.getContext(), R.style.heading_6_bold);
        otpResendMessage.setTextAppearance(otpResendMessage.getContext(), R.style.small_regular);
        textTitle.setTextAppearance(textTitle.getContext(), R.style.large_bold);
        voiceTitle.setTextAppearance(voiceTitle.getContext(), R.style.large_bold);

        // Both option rows get the same accent color through BackgroundStyler, while the labels
        // and background above go through LayoutInflaterHelper.
        BackgroundStyler.applyBackgroundColor(resendOtpText, R.attr.colorAccentDark);
        BackgroundStyler.applyBackgroundColor(resendOtpVoice, R.attr.colorAccentDark);
    }

    @Override
    public final void onOverlayHide() {
        // Title, message and both option labels come from string resources here, not in the
        // constructor.
        this.otpResendTitle.setText(R.string.otp_resend_options_title);
        this.otpResendMessage.setText(R.string.otp_resend_options_message);
        this.textTitle.setText(R.string.otp_resend_text);
        this.voiceTitle.setText(R.string.otp_resend_call);
    }

    @OnClick(R.id.otp_resend_option_text)
    public void otpResendTextClicked() {
        if (host != null){
            OTPActivity otpActivity = host;
            int mDefaultOtpValue = OTPActivity.DEFAULT_VALUE;
            
            // The host's presenter is cast to OtpPresenter. If it is null, the resend request is
            // skipped but the dialog below is still dismissed.
            OtpPresenter presenter = (OtpPresenter) otpActivity.getPresenter();
            if (presenter != null){
                // The text row requests TwofaResendTypeText; the voice handler below differs only
                // in requesting TwofaResendTypeVoice.
                presenter.resendOtp(TwoFARequest.TwofaResendMethod.TwofaResendTypeText);
            }
            
            AppDialog dialog = otpActivity.getHelper();
            // The host's dialog is dismissed only if it exists and is showing at click time.
            if (dialog != null && dialog.isShowing()) {
                // A Handler created with no arguments uses the current thread's Looper, which is
                // the UI thread during a click. Dismissal therefore runs there about 100 ms after
                // the resend request.
                new Handler().postDelayed(dialog::dismiss, 100);
            }

        }

    }

    @OnClick(R.id.otp_resend_option_voice)
    public void otpResendVoiceClicked() {
        if (host != null){
            OTPActivity otpActivity = host;
            int mDefaultOtpValue = OTPActivity.DEFAULT_VALUE;
            
            // Same flow as the text handler: the presenter request comes first, then the delayed
            // dismissal.
            OtpPresenter presenter = (OtpPresenter) otpActivity.getPresenter();
            if (presenter != null){
                presenter.resendOtp(TwoFARequest.TwofaResendMethod.TwofaResendTypeVoice);
            }
            
            AppDialog dialog = otpActivity.getHelper();
            if (dialog != null && dialog.isShowing()) {
                new Handler().postDelayed(dialog::dismiss, 100);
            }

        }

    }
}
