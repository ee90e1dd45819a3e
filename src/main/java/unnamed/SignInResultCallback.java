/*
 * Acts as a success callback for the sign-in hub: it sets the activity's stored result and then
 * finishes the activity.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/** Finishes the sign-in activity with its stored result once notified. */
public final class SignInResultCallback implements UnitConsumer {

    /**
     * The adapter's target must be a SignInHubActivity, or onSuccess throws ClassCastException.
     */
    public final DelegatingAdapter resultHolder;
    public boolean completed = false;

    public SignInResultCallback(qrd holder, DelegatingAdapter resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Set first, so completed is true even if the activity work below throws.
        completed = true;
        obj = (Void) obj;

        SignInHubActivity activity = (SignInHubActivity) resultHolder.target;
        // The result is set before finish so that it reaches the caller.
        activity.setResult(activity.y2, activity.L2);
        activity.finish();
    }

    @Override
    public final String toString() {
        return this.resultHolder.toString();
    }
}
