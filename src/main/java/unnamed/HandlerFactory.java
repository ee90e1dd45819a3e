/*
 * Offers one shared factory that wraps a new Handler, bound to the given looper and callback, in a
 * HandlerHolder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    public final HandlerHolder createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerHolder(new Handler(looper, callback));
    }
}
