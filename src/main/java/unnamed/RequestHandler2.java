/*
 * Handler whose behavior is chosen by mode, which is fixed at construction. In mode 0 it delivers
 * image-load work on its looper: completing one action, passing a batch of finished hunters'
 * results to their actions, or resuming a batch of actions from the memory cache or by handing
 * them to the loader. In mode 1 it answers every message by sending itself an empty message one
 * second later, so a single message starts a repeating tick. Other modes use Handler's default
 * handleMessage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

public class RequestHandler2 extends Handler {
    public final int mode;

    public RequestHandler2(Looper looper, int i) {
        super(looper);
        this.mode = i;
        // Every value reaches the same branch, so this constructor only stores mode.
        switch (i) {
            case 4:
            case 5:
            default:
                Looper.getMainLooper();
                return;
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                int i = message.what;
                // what 3 passes one action's target to its loader's a method.
                if (i == 3) {
                    ImageAction action = (ImageAction) message.obj;
                    action.loader.a(action.getTarget());
                } else if (i == 8) {
                    // what 8 carries a list of ImageHunter. Each hunter's result, origin and
                    // exception go to loader.b once for its main action and once for each joined
                    // action. Hunters with neither kind of action are skipped.
                    List batch = (List) message.obj;
                    int size = batch.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ImageHunter hunter = (ImageHunter) batch.get(i2);
                        kb9 loader = hunter.loader;
                        loader.getClass();
                        ImageAction single = hunter.action;
                        List<ImageAction> joined = hunter.actions;
                        boolean hasJoined = true;
                        // A null or empty joined list counts as no joined actions.
                        if (joined == null || joined.isEmpty()) {
                            hasJoined = false;
                        }
                        if (single != null || hasJoined) {
                            Object requestSource = hunter.request.source;
                            Exception exception = hunter.exception;
                            Bitmap result = hunter.result;
                            ib9 from = hunter.loadedFrom;
                            if (single != null) {
                                loader.b(result, from, single, exception);
                            }
                            if (hasJoined) {
                                int n = joined.size();
                                for (int k = 0; k < n; k++) {
                                    loader.b(result, from, joined.get(k), exception);
                                }
                            }
                        }
                    }
                } else if (i != 13) {
                    throw new AssertionError("Unknown handler message received: " + message.what);
                } else {
                    // what 13 carries a list of ImageAction. Each action is served from the memory
                    // cache when CachePolicy allows a read for 0 and the key is found, with
                    // ib9.MEMORY and a null exception. Otherwise it goes to loader.c.
                    List batch2 = (List) message.obj;
                    int size = batch2.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ImageAction action2 = (ImageAction) batch2.get(i2);
                        kb9 loader2 = action2.loader;
                        Bitmap bitmap = CachePolicy.shouldReadFromMemoryCache(0) ? loader2.e(action2.cacheKey) : null;
                        if (bitmap != null) {
                            loader2.b(bitmap, ib9.MEMORY, action2, null);
                        } else {
                            loader2.c(action2);
                        }
                    }
                }
                return;
            case 1:
                // Mode 1 keeps itself going by re-posting a blank message after one second, until
                // such messages are removed from the queue.
                sendMessageDelayed(obtainMessage(), 1000L);
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }

    public RequestHandler2(Looper looper, Callback callback, int i) {
        super(looper, callback);
        this.mode = i;
    }

    public RequestHandler2(Looper looper, int i, boolean z) {
        super(looper);
        this.mode = i;
    }

    public RequestHandler2(Looper looper, Callback callback) {
        super(looper, callback);
        // Mode 2 falls to default handling in handleMessage, so messages are left to the callback.
        this.mode = 2;
        Looper.getMainLooper();
    }
}
