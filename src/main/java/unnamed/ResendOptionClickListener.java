package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.custom.ResendOtpOptionsView;

/**
 * The OTP resend options' rows, debounced as ButterKnife binds clicks: kind 0 resends by text
 * (otpResendTextClicked), 1 by voice call (otpResendVoiceClicked).
 */
public final class ResendOptionClickListener extends DebouncingOnClickListener {
    public final ResendOtpOptionsView target;
    public final int kind;

    public ResendOptionClickListener(ResendOtpOptionsView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doClick(View view) {
        if (kind == 0) {
            target.otpResendTextClicked();
        } else {
            target.otpResendVoiceClicked();
        }
    }
}
