/*
 * Static helpers with no shared state: int and long arithmetic, random numbers, string assembly,
 * exception logging through HVLogUtils or the error monitoring service of the SDKInternalConfig
 * singleton, and wrappers for formatting, regex matching and rate conversion. Several builder
 * helpers mutate the StringBuilder passed in, so any text it already held stays as a prefix of the
 * result.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.Utils;




import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import kotlin.Pair;
import kotlin.text.Regex;

import org.json.JSONException;

// Small shared helpers.
public abstract class CommonHelpers {

    /** Sets the text colour from the theme attribute attr (the view's own theme). */
    public static void applyTextColor(android.widget.TextView view, int attr) {
        view.setTextColor(BackgroundStyler.resolveThemeColor(view.getContext(), attr));
    }


    /**
     * Evaluates left to right as (a + b) - c + d with wrapping overflow, so 1, 2, 3, 4 gives 4.
     */
    public static int combineDelta(int a, int b, int c, int d) {
        return a + b - c + d;
    }

    public static boolean matches(String pattern, String input) {
        return (new Regex(pattern)).matches(input);
    }

    public static int randomInt() {
        return new Random().nextInt();
    }

    public static int randomIntBelow(int bound) {
        return new Random().nextInt(bound);
    }

    /**
     * Adds the raw bit pattern of value, so 0.0f and -0.0f give different results while every NaN
     * maps to the same bits; the sum and product wrap on overflow.
     */
    public static int hashWithFloat(int hash, float value, int multiplier) {
        return (hash + Float.floatToIntBits(value)) * multiplier;
    }

    /**
     * Java's % takes the sign of the dividend, so a = 1, b = 5, c = 0, mod = 3 gives -4 % 3 = -1,
     * not 2; a mod of zero throws ArithmeticException.
     */
    public static int modulo(int a, int b, int c, int mod) {
        return ((a - b) - c) % mod;
    }

    public static long mixLongs(long a, long b, long c, long d) {
        return a * b + c + d;
    }

    public static WebSocketManager createDefault() {
        WebSocketManager socket = new WebSocketManager();
        socket.connectInternal();
        socket.connectFutures();
        return socket;
    }

    public static void logError(Exception e) {
        SDKInternalConfig cfg = SDKInternalConfig.getInstance();
        cfg.getErrorMonitoringService().captureError(e);
    }

    /**
     * The builder keeps the appended text afterwards, and the throwable handed to the log may
     * differ from e.
     */
    public static void logErrorWithMessage(Exception e,
                                            StringBuilder sb,
                                            String message,
                                            String tag,
                                            Exception throwable) {
        sb.append(Utils.getErrorMessage(e));
        sb.append(message);
        String logText = sb.toString();
        HVLogUtils.e(tag, logText, throwable);
    }

    public static String formatPair(String key, String value, String fmt) {
        return DateParser.format(fmt, kotlin.collections.MapsKt.mapOf(new Pair<>(key, value)));
    }

    public static String appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static BigDecimal multiplyByRate(String code, String group, BigDecimal amount) {
        AppSessionManager ctx = ServiceLocator.getInstance();
        BigDecimal rate = ctx.getConversionRate(code, group);
        BigDecimal product = amount.multiply(rate);
        product.getClass();
        return product;
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void logJsonError(JSONException e,
                                    StringBuilder sb,
                                    String message,
                                    String tag,
                                    JSONException throwable) {
        sb.append(Utils.getErrorMessage(e));
        sb.append(message);
        String logText = sb.toString();
        HVLogUtils.e(tag, logText, throwable);
    }

    /**
     * Each getClass call throws NullPointerException on a null argument, checked in the order a,
     * b, c.
     */
    public static void requireNonNulls(String a, String b, String c) {
        a.getClass();
        b.getClass();
        c.getClass();
    }

    /**
     * StringBuilder.append(Object) writes null as the text null, so 1, x, null, y appends 1xnully.
     */
    public static void appendIntegers(StringBuilder sb,
                                       Integer a, String b, Integer c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * The long goes last despite being the first parameter: 7, a, b, c yields abc7; a null prefix
     * makes the constructor throw.
     */
    public static StringBuilder buildString(long l, String prefix, String newPrefix, String value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(newPrefix);
        sb.append(value);
        sb.append(l);
        return sb;
    }

    /**
     * Arrays.copyOf keeps the first count arguments and pads with nulls past args.length, so {a,
     * b, c} with count 2 and format %s-%s shows a-b; a negative count throws
     * NegativeArraySizeException.
     */
    public static void setFormattedText(Object[] args,
                                        int count,
                                        String format,
                                        TextView textView) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        textView.setText(formatted);
    }

    /**
     * The computed error message is discarded; only the service current at call time is returned.
     */
    public static SDKInternalConfig.ErrorMonitoringService getErrorMonitoringService2(Exception base) {
        Utils.getErrorMessage(base);
        SDKInternalConfig cfg = SDKInternalConfig.getInstance();
        return cfg.getErrorMonitoringService();
    }
}
