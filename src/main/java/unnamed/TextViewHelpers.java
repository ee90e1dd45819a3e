/*
 * Static, stateless helpers for text views. Most use the platform call on newer Android versions
 * and fall back to manual work on older ones: building text layout parameters, tinting compound
 * drawables, and wrapping action-mode callbacks. Baseline distances and line height are set
 * through padding and line spacing. One helper builds the path of a datastore file under the app's
 * files directory.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;

public abstract class TextViewHelpers {
    public static final File datastoreFile(Context context, String str) {
        // Example: "settings" maps to datastore/settings inside the files directory.
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(str));
    }

    /**
     * Collects paint, text direction, break strategy and hyphenation frequency into an oh9. From
     * API 28 the platform parameters from fx.F are used instead.
     */
    public static oh9 createTextParams(final AppCompatTextView appCompatTextView) {
        TextDirectionHeuristic heuristic;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            return new oh9(fx.F(appCompatTextView));
        }
        TextPaint textPaint = new TextPaint(appCompatTextView.getPaint());
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        final int breakStrategy = appCompatTextView.getBreakStrategy();
        final int hyphenationFrequency = appCompatTextView.getHyphenationFrequency();
        // Password fields are always laid out left to right.
        if (appCompatTextView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else if (sdk >= 28 && (appCompatTextView.getInputType() & 15) == 3) {
            // Phone input: direction follows the locale's first digit
            byte directionality = Character.getDirectionality(
                    fx.p(jcf.t(appCompatTextView.getTextLocale()))[0].codePointAt(0));
            textDirectionHeuristic = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL
                    : TextDirectionHeuristics.LTR;
        } else {
            boolean z = appCompatTextView.getLayoutDirection() == 1;
            // Maps the view's text direction setting. Case 6 keeps the FIRSTSTRONG_LTR default,
            // and any unlisted value uses first-strong detection, biased right to left only when
            // the layout direction is RTL.
            switch (appCompatTextView.getTextDirection()) {
                case 2:
                    heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    textDirectionHeuristic = heuristic;
                    break;
                case 3:
                    heuristic = TextDirectionHeuristics.LTR;
                    textDirectionHeuristic = heuristic;
                    break;
                case 4:
                    heuristic = TextDirectionHeuristics.RTL;
                    textDirectionHeuristic = heuristic;
                    break;
                case 5:
                    heuristic = TextDirectionHeuristics.LOCALE;
                    textDirectionHeuristic = heuristic;
                    break;
                case 6:
                    break;
                case 7:
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    textDirectionHeuristic = heuristic;
                    break;
                default:
                    if (z) {
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        textDirectionHeuristic = heuristic;
                    }
                    break;
            }
        }
        return new oh9(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
    }

    public static void setCompoundDrawableTint(TextView textView, ColorStateList colorStateList) {
        if (Build.VERSION.SDK_INT >= 24) {
            // Native tinting is used from API 24. Before that only m7c views support it, and any
            // other view is left untinted.
            textView.setCompoundDrawableTintList(colorStateList);
        } else if (textView instanceof m7c) {
            ((m7c) textView).setSupportCompoundDrawablesTintList(colorStateList);
        }
    }

    public static void setFirstBaselineToTopHeight(final TextView textView, final int n) {
        q4f.d(n);
        if (Build.VERSION.SDK_INT >= 28) {
            fx.T(textView, n);
        } else {
            // Ascent and top are negative, so n + ascent is the padding left above the first line.
            // Example: n 40 and ascent -30 give a top padding of 10. If n is not above 30, the
            // padding is unchanged.
            final Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            int ascent;
            if (textView.getIncludeFontPadding()) {
                ascent = fontMetricsInt.top;
            } else {
                ascent = fontMetricsInt.ascent;
            }
            if (n > Math.abs(ascent)) {
                textView.setPadding(textView.getPaddingLeft(), n + ascent, textView.getPaddingRight(), textView.getPaddingBottom());
            }
        }
    }

    public static void setLastBaselineToBottomHeight(final TextView textView, final int n) {
        q4f.d(n);
        // Descent and bottom are positive, so the bottom padding is n - descent. Example: n 20 and
        // descent 8 give 12. This runs on every API level.
        final Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int n2;
        if (textView.getIncludeFontPadding()) {
            n2 = fontMetricsInt.bottom;
        } else {
            n2 = fontMetricsInt.descent;
        }
        if (n > Math.abs(n2)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), n - n2);
        }
    }

    public static void setLineHeightCompat(TextView textView, int n) {
        q4f.d(n);
        // getFontMetricsInt(null) returns the font's recommended line spacing, and the difference
        // is added as extra spacing with multiplier 1. Example: n 60 against 50 adds 10; an equal
        // height changes nothing.
        int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
        if (n != fontMetricsInt) {
            textView.setLineSpacing((float) (n - fontMetricsInt), 1.0f);
        }
    }

    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback callback) {
        // Returns the wrapped callback from API 26 on; on older versions an l3c is returned as it
        // is.
        if (callback instanceof l3c && Build.VERSION.SDK_INT >= 26) {
            callback = ((l3c) callback).a;
        }
        return callback;
    }

    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback callback, final TextView textView) {
        final boolean isWrapped = callback instanceof l3c;
        if (Build.VERSION.SDK_INT >= 26) {
            // Only API 26 and 27 get the l3c wrapper. A null or already wrapped callback, and
            // every other API level, keep the callback unchanged.
            if (Build.VERSION.SDK_INT <= 27 && !isWrapped) {
                if (callback != null) {
                    callback = new l3c(callback, textView);
                }
            }
        }
        return callback;
    }
}
