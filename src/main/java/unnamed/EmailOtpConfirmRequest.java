package unnamed;

/** POST of the entered e-mail OTP with its request code (email-approval/confirm). */
public final class EmailOtpConfirmRequest extends ApiRequest {

    public EmailOtpConfirmRequest(String tag) {
        super(tag);
    }
}
