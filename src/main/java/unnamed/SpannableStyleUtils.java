/*
 * Turns text styling values into Android spans over a [start, end) range of a Spannable: locale
 * lists, foreground colours and font sizes. It also converts a packed text-unit value into pixels.
 * Each span uses flag 33, SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
 * covered.
 */
package unnamed;

import kotlin.math.MathKt;
import androidx.compose.ui.unit.Density;

import android.os.Build;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public abstract class SpannableStyleUtils {
    public static final void setLocaleList(Spannable spannable, LocaleList2 localeList, int start, int end) {
        // A null list adds no span.
        if (localeList != null) {
            LocaleSpan localeSpan;
            List list = localeList.items;
            // From API 24 one LocaleSpan can carry every locale in the list; older levels accept a
            // single Locale, so only the first one is applied there.
            if (Build.VERSION.SDK_INT >= 24) {
                ArrayList arrayList = new ArrayList(CollectionsKt.t(localeList));
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Locale locale = ((LocaleItem) iterator.next()).locale;
                    arrayList.add(locale);
                }
                Locale[] localeArr = (Locale[]) arrayList.toArray(new Locale[0]);
                localeSpan = LocaleUtils.toSpan(LocaleUtils.toLocaleList(Arrays.copyOf(localeArr, localeArr.length)));
            } else {
                // Falls back to the provider's first locale when the list is empty.
                LocaleItem first = list.isEmpty()
                        ? LocaleProvider2.INSTANCE.getLocaleList().getFirst()
                        : localeList.getFirst();
                localeSpan = new LocaleSpan(first.locale);
            }
            spannable.setSpan(localeSpan, start, end, 33);
        }
    }

    public static final float toPixels(long textUnit, float fontSize, Density density) {
        long type = TextUnit.getType(textUnit);
        // For the first unit type, a font scale up to 1.05, or NaN, converts directly through
        // density. Above that scale, the result is the ratio of the value to fontSize's converted
        // value, times fontSize. For example, value 12, fontSize 48 and toSp(48) value 16 give 12
        // / 16 * 48 = 36.
        if (TextUnitType.a(type, 4294967296L)) {
            if (!(density.getFontScale() > 1.05d)) {
                return density.toPx(textUnit);
            }
            return TextUnit.getValue(textUnit) / TextUnit.getValue(density.toSp(fontSize)) * fontSize;
        }
        // Any type other than the two handled here returns NaN.
        if (!TextUnitType.a(type, 8589934592L)) {
            return Float.NaN;
        }
        // The second type scales fontSize: value 1.5 with fontSize 20 gives 30.
        return fontSize * TextUnit.getValue(textUnit);
    }

    public static final void setForegroundColor(Spannable spannable, long color, int start, int end) {
        // A colour value of 16 adds no span; any other value is converted by Codes.toArgb.
        if (color != 16) {
            spannable.setSpan(new ForegroundColorSpan(Codes.toArgb(color)), start, end, 33);
        }
    }

    public static final void setFontSize(Spannable spannable, long fontSize, Density density, int start, int end) {
        long type = TextUnit.getType(fontSize);
        if (TextUnitType.a(type, 4294967296L)) {
            // dip=false makes the rounded result count as pixels, so 13.6 px becomes 14.
            spannable.setSpan(new AbsoluteSizeSpan(MathKt.roundToInt(density.toPx(fontSize)), false), start, end, 33);
        } else if (TextUnitType.a(type, 8589934592L)) {
            // The raw value becomes a multiplier of the surrounding size; any other type adds no
            // span.
            spannable.setSpan(new RelativeSizeSpan(TextUnit.getValue(fontSize)), start, end, 33);
        }
    }
}
