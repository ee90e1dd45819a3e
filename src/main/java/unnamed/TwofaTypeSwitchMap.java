package unnamed;

import com.taldaria.wazirx.models.TwoFARequest;

// Ordinal lookup table used by the OTP screen's switch over the 2FA type: None is 1, MobileOTP 2, Authenticator 3,
// EmailOTP 4, and 0 marks a constant with no case.
public abstract class TwofaTypeSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$TwoFARequest$TwofaType;

    static {
        int[] types = new int[TwoFARequest.TwofaType.values().length];
        types[TwoFARequest.TwofaType.TwofaTypeNone.ordinal()] = 1;
        types[TwoFARequest.TwofaType.TwofaTypeMobileOTP.ordinal()] = 2;
        types[TwoFARequest.TwofaType.TwofaTypeAuthenticator.ordinal()] = 3;
        types[TwoFARequest.TwofaType.TwofaTypeEmailOTP.ordinal()] = 4;
        $SwitchMap$com$wrx$wazirx$models$TwoFARequest$TwofaType = types;
    }
}
