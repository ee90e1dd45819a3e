package unnamed;

/** The view side of the forgot-password screen, as its presenter holds it. */
public interface ForgotPasswordView extends BaseView2 {
}
