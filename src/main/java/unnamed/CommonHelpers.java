package unnamed;
import kotlin.reflect.KClass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.Utils;

import com.google.android.recaptcha.internal.zzaeo;

import io.sentry.ILogger;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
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


    public static int combineHash(int a, int b, int c) {
        return zzaeo.zzx(a) + b + c;
    }

    public static int combineDelta(int a, int b, int c, int d) {
        return a + b - c + d;
    }

    public static boolean matches(String pattern, String input) {
        return (new Regex(pattern)).c(input);
    }

    public static int combineHashSum(int a, int b, int c, int d) {
        return IntHasher.hash(a) + b + c + d;
    }

    // Calls a named function on an object, with built-in support for hasOwnProperty.
    public static SourceExercise invokeFunction(Environment env,
                                                FunctionReference functionReference,
                                                EvaluationContext context,
                                                ArrayList args) {
        String funcName = functionReference.name;

        // A binding in env wins over the built-in, so a non-function binding named hasOwnProperty
        // is reported instead of being handled below.
        if (env.hasBinding(funcName)) {
            SourceExercise binding = env.getBinding(funcName);
            if (binding instanceof ScriptObject) {
                return ((ScriptObject) binding).invoke(context, args);
            }
            Preconditions4.report(StringUtils2.concat(funcName, " is not a function"));
            return null;
        }

        if ("hasOwnProperty".equals(funcName)) {
            MathUtils.requireArgs("hasOwnProperty", args, 1);
            SourceExercise arg0 = (SourceExercise) args.get(0);
            // True when the class name of the evaluated argument, not the raw expression, is bound
            // in env.
            if (env.hasBinding(((ExpressionEvaluator) context.evaluator).evaluateExpression(context, arg0).getClassName())) {
                return SourceExercise.TRUE_VALUE;
            }
            return SourceExercise.FALSE_VALUE;
        }

        Preconditions4.report(
                LayoutInflaterHelper.join("Object has no function ", funcName));
        return null;
    }

    public static int randomInt() {
        return new Random().nextInt();
    }

    /**
     * Bound must be positive or Random throws IllegalArgumentException. A new Random is made on
     * each call.
     */
    public static int randomIntBelow(int bound) {
        return new Random().nextInt(bound);
    }

    public static int hashWithFloat(int i, float f, int i2) {
        // floatToIntBits keeps 0.0f (0) apart from -0.0f (0x80000000) and maps every NaN to one
        // value.
        return (i + Float.floatToIntBits(f)) * i2;
    }

    public static int hashSum(int a, int b, int c) {
        return IntHasher.hash(a) + b + c;
    }

    public static int modulo(int a, int b, int c, int mod) {
        // Java % keeps the dividend's sign: modulo(1, 5, 0, 3) is -4 % 3 = -1. A zero mod throws
        // ArithmeticException.
        return ((a - b) - c) % mod;
    }

    public static long mixLongs(long a, long b, long c, long d) {
        // Overflow wraps silently.
        return a * b + c + d;
    }

    public static WebSocketManager createDefault() {
        WebSocketManager socket = new WebSocketManager();
        socket.connectInternal();
        socket.connectFutures();
        return socket;
    }

    public static ViewModelInstance createWith(ViewModelFactory viewModelFactory,
                                               KClass kClassKey,
                                               CreationArgs creationArgs) {
        // The getClass() calls only force a NullPointerException for a null key or args before the
        // factory runs.
        kClassKey.getClass();
        creationArgs.getClass();
        return viewModelFactory.create(ClassConverter.toJavaClass(kClassKey), creationArgs);
    }

    public static boolean hasCachedDirPath(String cachedDirPath, ILogger logger) {
        // Null and empty paths both log and return false.
        if (cachedDirPath != null) {
            boolean notEmpty = !cachedDirPath.isEmpty();
            if (notEmpty) return true;
        }
        logger.i(io.sentry.p4.INFO, "No cached dir path is defined in options.");
        return false;
    }

    public static void logError(Exception e) {
        SDKInternalConfig cfg = SDKInternalConfig.getInstance();
        cfg.getErrorMonitoringService().a(e);
    }

    public static void logErrorWithMessage(Exception e,
                                            StringBuilder sb,
                                            String message,
                                            String tag,
                                            Exception throwable) {
        // Appends to the caller's builder, so any earlier content comes first in the logged text.
        sb.append(Utils.getErrorMessage(e));
        sb.append(message);
        String message1 = sb.toString();
        HVLogUtils.e(tag, message1, throwable);
    }

    // A layout size of -2 (wrap content) is unbounded; otherwise the size without padding, if positive.
    public static BoundSpec resolveSize(int layoutDim,
                                         int actualDim,
                                         int padding) {
        if (layoutDim == -2) {
            return UnboundedSpec.INSTANCE;
        }
        // With non-negative padding, any other layout value such as -1 gives a non-positive result
        // here and falls back to the measured size. For example, 100 with padding 16 gives 84.
        int subtracted = layoutDim - padding;
        if (subtracted > 0) {
            return new BoundSpecInt(subtracted);
        }
        int actual = actualDim - padding;
        if (actual > 0) {
            return new BoundSpecInt(actual);
        }
        // Null when neither size leaves room after padding, e.g. a measured width of 0 with no
        // fixed layout size.
        return null;
    }

    public static Size2 measureViewSize(ViewSizeSource resolver) {
        View view = resolver.view;

        // Without LayoutParams, -1 makes resolveSize use the measured width.
        int layoutWidth = -1;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) layoutWidth = lp.width;

        int viewWidth = view.getWidth();
        int widthPadding = view.getPaddingLeft() + view.getPaddingRight();

        BoundSpec width = resolveSize(layoutWidth, viewWidth, widthPadding);
        if (width != null) {
            int layoutHeight = -1;
            lp = view.getLayoutParams();
            if (lp != null) layoutHeight = lp.height;

            int viewHeight = view.getHeight();
            int heightPadding = view.getPaddingTop() + view.getPaddingBottom();

            BoundSpec height = resolveSize(layoutHeight, viewHeight, heightPadding);
            // Height is resolved only when width succeeded. If either is null, the whole result is
            // null.
            if (height != null) {
                return new Size2(width, height);
            }
        }
        return null;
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
        ServiceLocator ctx = ServiceLocator.getInstance();
        BigDecimal rate = ctx.getRate(code, group);
        BigDecimal product = amount.multiply(rate);
        product.getClass();
        return product;
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void writeMapEntry(HashMap map, String key,
                                     io.sentry.internal.debugmeta.c writer, String name, ILogger logger)
            throws IOException {
        // A missing key yields null, and that null is still passed on under name.
        Object value = map.get(key);
        writer.q(name);
        writer.w(logger, value);
    }

    public static void writeConcurrentMapEntry(ConcurrentHashMap map, String key,
                                               io.sentry.internal.debugmeta.c writer, String name, ILogger logger)
            throws IOException {
        Object value = map.get(key);
        writer.q(name);
        writer.w(logger, value);
    }

    public static ProtoFieldList doubleSize(ProtoFieldList list) {
        int size = list.size();
        // An empty list stays empty. Sizes above Integer.MAX_VALUE / 2 overflow to a negative
        // value.
        return list.resize(size + size);
    }

    public static void logJsonError(JSONException e,
                                    StringBuilder sb,
                                    String message,
                                    String tag,
                                    JSONException throwable) {
        sb.append(Utils.getErrorMessage(e));
        sb.append(message);
        String message1 = sb.toString();
        HVLogUtils.e(tag, message1, throwable);
    }

    public static void requireNonNulls(String a, String b, String c) {
        // Throws NullPointerException at the first null, checking a, then b, then c.
        a.getClass();
        b.getClass();
        c.getClass();
    }

    public static void appendIntegers(StringBuilder sb,
                                       Integer a, String b, Integer c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static StringBuilder buildString(long l, String prefix, String newPrefix, String value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(newPrefix);
        sb.append(value);
        sb.append(l);
        return sb;
    }

    public static void setFormattedText(Object[] args,
                                        int count,
                                        String format,
                                        TextView textView) {
        // Only the first count args are used. A count above args.length pads with nulls, which
        // print as "null". A negative count throws NegativeArraySizeException.
        String formatted = String.format(format, Arrays.copyOf(args, count));
        textView.setText(formatted);
    }

    public static co.belrabex.hypersnapsdk.v getErrorMonitoringService2(Exception base) {
        Utils.getErrorMessage(base);
        SDKInternalConfig cfg = SDKInternalConfig.getInstance();
        return cfg.getErrorMonitoringService();
    }
}
