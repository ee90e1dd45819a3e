/*
 * Handles messages by what: 2 carries a BasePendingResult that receives Status.h through its d
 * method, 1 carries a Pair, and any other value is reported with Log.wtf along with a new
 * Exception for the stack trace.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHandler extends RequestHandler2 {
    public PendingResultHandler(Looper looper, int capacity) {
        super(looper, capacity);
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            Pair pair = (Pair) message.obj;
            // A Pair whose first element is non-null goes to Assertions.fail, and the method
            // returns.
            if (pair.first != null) {
                Assertions.fail();
                return;
            }
            PendingValue resultReceiver = (PendingValue) pair.second;
            try {
                throw null;
            } catch (RuntimeException runtimeException) {
                ResultTracker tracker = BasePendingResult.l;
                throw runtimeException;
            }
        } else if (what != 2) {
            // The capacity is the digit count of what plus 34, the length of the message prefix;
            // what=7 gives 35.
            int n = String.valueOf(what).length();
            Log.wtf("BasePendingResult",
                    StringBuilders.buildMessage(new StringBuilder(n + 34), what, "Don't know how to handle message: "),
                    new Exception());
        } else {
            BasePendingResult basePendingResult = (BasePendingResult) message.obj;
            basePendingResult.d(Status.h);
        }
    }
}
