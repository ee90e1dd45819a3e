/*
 * Unrelated static helpers for string building, map filling, view text, resource lookup, small
 * integer formulas and unpacking two floats stored in one long. Helpers that call getClass() on an
 * argument or result throw NullPointerException when it is null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;


import java.util.HashMap;
import java.util.Locale;

import kotlin.collections.ArraysKt;

public abstract class GeneralUtils {

    /**
     * Copies the builder's current contents after prefix into a new string; sb itself is not
     * modified.
     */
    public static String concatStrings(String prefix, StringBuilder sb) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append((Object) sb);
        return builder.toString();
    }

    /**
     * Mutates sb by appending label and then value, and returns the whole builder; e.g. a builder
     * holding "x=" with label "y=" and value 5 gives "x=y=5".
     */
    public static String appendIntToBuilder(StringBuilder sb, int value, String label) {
        sb.append(label);
        sb.append(value);
        return sb.toString();
    }

    /**
     * Both ints are autoboxed; if key1 equals key2, value2 replaces value1.
     */
    public static void putTwoEntries(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    /**
     * Resolves theme attribute s against the callback's context and applies the resulting color to
     * the text view.
     */
    public static void applyTextColor(ChangeCallback cb, int s, TextView file) {
        Context ctx = cb.getContext();
        int res = BackgroundStyler.resolveThemeColor(ctx, s);
        file.setTextColor(res);
    }


    /**
     * Joins prefix and msg and writes the result at debug level under logTag.
     */
    public static void reportMessage(String prefix, String msg, String logTag) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(msg);
        String message = builder.toString();
        android.util.Log.d(logTag, message);
    }

    /**
     * Throws a message-less NullPointerException when any of the five strings is null; otherwise
     * returns normally.
     */
    public static void checkNotNulls(String a, String b, String c, String d, String e) {
        int i;
        if (a == null || b == null || c == null || d == null || e == null) {
            i = 0;
        } else {
            i = 1;
        }
        if (i == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Case mapping follows the given locale rather than the default one.
     */
    public static void setUpperCaseText(String value, Locale locale, TextView view) {
        String upper = value.toUpperCase(locale);
        upper.getClass();
        view.setText(upper);
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Like putTwoEntries, but value1 arrives already boxed and may be null, while value2 is boxed
     * with Integer.valueOf.
     */
    public static void putTwoEntriesBoxed(HashMap map, String key1, Integer value1, int value2, String key2) {
        Integer valueBox = value1;
        int primitiveValue = value2;
        map.put(key1, valueBox);
        map.put(key2, Integer.valueOf(primitiveValue));
    }

    /**
     * Treats each long as two floats, the high 32 bits first and the low 32 bits second, subtracts
     * them pairwise and repacks the result the same way: (3.0, 5.0) minus (1.0, 2.0) gives (2.0,
     * 3.0). Masking the low half keeps the sign-extended bits of a negative y from overwriting x.
     */
    public static long subtractFloatPairs(long a, long b) {
        float x = Float.intBitsToFloat((int) (a >> 32)) - Float.intBitsToFloat((int) (b >> 32));
        float y = Float.intBitsToFloat((int) (a & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (b & 0xFFFFFFFFL));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    /**
     * Returns (a*b+c) squared with int overflow wrapping; e.g. 2, 3, 1 gives 7*7 = 49.
     */
    public static int squareOfLinear(int a, int b, int c) {
        a = a * b + c;
        return a * a;
    }

    /**
     * Returns (a*b+c)+d; e.g. 2, 3, 1, 4 gives 11.
     */
    public static int linearCombine(int a, int b, int c, int d) {
        a = a * b + c;
        return a + d;
    }

    /**
     * Returns (a*b+c) squared times d plus e; e.g. 2, 3, 1, 2, 5 gives 49*2+5 = 103.
     */
    public static int computeQuadratic(int a, int b, int c, int d, int e) {
        a = a * b + c;
        return a * a * d + e;
    }

    public static DisplayMetrics getDisplayMetrics2(Context c) {
        c.getClass();
        Resources resources = c.getResources();
        return resources.getDisplayMetrics();
    }

    /**
     * Captures a stack trace at this point and returns its first element, or null when the VM
     * recorded no frames.
     */
    public static Object getCallerFrame() {
        Object element;
        StackTraceElement[] trace = new Throwable().getStackTrace();
        trace.getClass();
        StackTraceElement[] elements = trace;
        element = ArraysKt.firstOrNull(elements);
        return element;
    }

    /**
     * Resolves string resource s through the application-wide context from AppContextProvider, so
     * no view or activity is needed.
     */
    public static String getStringFromApp(int s) {
        String value = AppContextProvider.getContext().getString(s);
        value.getClass();
        return value;
    }

    public static String getStringFromView(View file, int s) {
        String str;

        // The view's own context is used, so the string follows that context's resources and
        // configuration.
        Context ctx = file.getContext();
        str = ctx.getString(s);
        str.getClass();
        return str;
    }

    public static String getStringFromTextView(TextView file, int s) {
        String str;

        // Same lookup as getStringFromView, through the text view's context.
        Context ctx = file.getContext();
        str = ctx.getString(s);
        str.getClass();
        return str;
    }

    /**
     * Puts obj after string, appending "null" when obj is null.
     */
    public static String concatObject(Object obj, String string) {
        StringBuilder builder = new StringBuilder(string);
        return builder.append(obj).toString();
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
}
