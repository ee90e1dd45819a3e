/*
 * Two-argument callback that shows its first argument, an ApiError, through the fragment's hosting
 * activity. Both branches of variant do the same thing: when that activity is a BaseActivity the
 * error is shown, otherwise nothing happens. The second argument is never read and Unit is always
 * returned.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebServiceErrorHandler implements Function2 {
    public final int variant;
    public final FuturesTradeFragment fragment;

    public WebServiceErrorHandler(FuturesTradeFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object errorArg, Object flagArg) {
        // A first argument that is not an ApiError throws ClassCastException.
        ApiError error = (ApiError) errorArg;
        switch (this.variant) {
            case 0: {
                // getActivity returns null for a detached fragment; instanceof is then false, so
                // no error is shown.
                FragmentActivity fragmentActivity = this.fragment.getActivity();
                BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
                if (baseActivity != null) {
                    baseActivity.showWebServiceError(error);
                }
                return Unit.INSTANCE;
            }
            default: {
                FragmentActivity fragmentActivity = this.fragment.getActivity();
                BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
                if (baseActivity != null) {
                    baseActivity.showWebServiceError(error);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
