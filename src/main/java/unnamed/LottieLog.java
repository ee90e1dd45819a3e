/*
 * Logs warnings under the tag LOTTIE at most once for each message text, and records the messages
 * already seen in the static ic7.a set.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final ic7 helper = new ic7();

    public static void init() {
        helper.getClass();
    }

    public static void warnOnce(String str) {
        ic7 logger = helper;
        logger.getClass();
        HashSet hashSet = ic7.a;
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, null);
        hashSet.add(str);
    }

    public static void warnOnceWithThrowable(String str, Throwable th) {
        ic7 logger = helper;
        logger.getClass();
        HashSet hashSet = ic7.a;
        // Duplicates are judged by the message alone, so a repeated message with a different
        // throwable is not logged again.
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, th);
        hashSet.add(str);
    }
}
