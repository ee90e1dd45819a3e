/*
 * Handles key presses on a view. On a back-key press it logs and hands the view to
 * RatingViewHelper.handleBack with the stored host, context and callback, consuming the event.
 * Other keys, key releases and thrown errors fall through to a final log and return false, so the
 * view's default handling still runs.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final AdRequest host;
    public final Context context;
    public final View view;
    public final PrimaryContainerNativePayload callback;

    public BackKeyListener(AdRequest host, Context context, View view, PrimaryContainerNativePayload callback) {
        this.host = host;
        this.context = context;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        AdRequest host = this.host;
        Context context = this.context;
        View v = this.view;
        PrimaryContainerNativePayload callback = this.callback;
        // The getClass() calls turn a null view or event into a NullPointerException before any
        // logging.
        view.getClass();
        event.getClass();
        try {
            LogUtils.log(host.getLogger(), 0, null, null,
                    new LogMessageSupplier24(event, keyCode, 10), 7);
            // Action 0 is KeyEvent.ACTION_DOWN, so only the press is handled and the matching
            // release returns false.
            if (event.getAction() == 0) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LogUtils.log(host.getLogger(), 0,
                            null, null, new LogSupplier(29), 7);
                    RatingViewHelper.handleBack(context, host, v, callback);
                    return true;
                }
            }
        } catch (Throwable th) {
            LogUtils.log(host.getLogger(), 1, th, null,
                    new LogMessageSupplier9(0), 4);
        }
        LogUtils.log(host.getLogger(), 0, null, null, new LogMessageSupplier9(1), 7);
        return false;
    }
}
