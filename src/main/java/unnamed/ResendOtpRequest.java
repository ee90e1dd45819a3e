package unnamed;

/** POST asking for a new e-mail OTP for the request code (email-approval/resend-otp). */
public final class ResendOtpRequest extends ApiRequest {

    public ResendOtpRequest(String tag) {
        super(tag);
    }
}
