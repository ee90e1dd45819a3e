/*
 * Connects a ResendOtpOptionsView to its inflated layout: the constructor assigns nine view fields
 * and attaches a ResendOptionClickListener to each option row, with index 0 for the text row and 1
 * for the voice row. The rows are also held in textOptionView and voiceOptionView, so unbind can
 * detach their listeners after clearing the target's fields. unbind clears this.target first, so a
 * second call reports through FailureThrower.error and returns.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.FailureThrower;
import unnamed.ResendOptionClickListener;

public class ResendOtpOptionsView_ViewBinding implements Unbinder {
    public ResendOtpOptionsView target;

    /**
     * Kept separately because unbind nulls target.resendOtpText before it removes this view's
     * click listener.
     */
    public View textOptionView;

    public View voiceOptionView;

    public ResendOtpOptionsView_ViewBinding(ResendOtpOptionsView target, View source) {
        this.target = target;

        View view;
        // The description names the field and the handler method, and it is what findRequiredView
        // reports if the id is missing.
        view = Utils.findRequiredView(source, R.id.otp_resend_option_text, "field 'resendOtpText' and method 'otpResendTextClicked'");
        target.resendOtpText = view;
        textOptionView = view;
        // Index 0 marks the text option; the voice row below gets index 1.
        view.setOnClickListener(new ResendOptionClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.otp_resend_option_voice, "field 'resendOtpVoice' and method 'otpResendVoiceClicked'");
        target.resendOtpVoice = view;
        voiceOptionView = view;
        view.setOnClickListener(new ResendOptionClickListener(target, 1));
        target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
        target.otpResendTitle = Utils.findRequiredViewAsType(source, R.id.otp_resend_options_title, "field 'otpResendTitle'", TextView.class);
        target.otpResendMessage = Utils.findRequiredViewAsType(source, R.id.otp_resend_options_message, "field 'otpResendMessage'", TextView.class);
        // Both icons are cast to TextViewPlus, so the layout must declare those views with that
        // class or a subclass.
        target.textIcon = Utils.findRequiredViewAsType(source, R.id.otp_resend_option_text_icon, "field 'textIcon'", TextViewPlus.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.otp_resend_option_text_label, "field 'textTitle'", TextView.class);
        target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.otp_resend_option_voice_icon, "field 'voiceIcon'", TextViewPlus.class);
        target.voiceTitle = Utils.findRequiredViewAsType(source, R.id.otp_resend_option_voice_label, "field 'voiceTitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        ResendOtpOptionsView target = this.target;
        if (target == null) {
            FailureThrower.error("Bindings already cleared.");
            return;
        }


        // Clearing the target first makes any repeated unbind take the error branch above.
        this.target = null;

        target.resendOtpText = null;
        target.resendOtpVoice = null;
        target.bgView = null;
        target.otpResendTitle = null;
        target.otpResendMessage = null;
        target.textIcon = null;
        target.textTitle = null;
        target.voiceIcon = null;
        target.voiceTitle = null;

        // Listeners are removed through the binding's own references, because the target's fields
        // are already null at this point.
        textOptionView.setOnClickListener(null);
        textOptionView = null;
        voiceOptionView.setOnClickListener(null);
        voiceOptionView = null;
    }
}
