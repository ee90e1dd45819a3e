/*
 * Collects stateless helpers: building strings on caller-supplied or fresh builders, resource
 * lookups for strings, string arrays and theme colors, view inflation, setting a touch listener,
 * and choosing a currency config. The methods share no state. Each reads only its arguments,
 * except selectCurrency, which also reads the service locator's current selection.
 */
package unnamed;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.IntrinsicMeasureScope;

import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.DynamicConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;


public abstract class CommonUtils2 {
   public static CurrencyConfig selectCurrency(DynamicConfig dynamicConfig) {
      // Reads the selected currency code from the process-wide locator on every call, so the
      // result follows later selection changes.
      return dynamicConfig.getCurrency(ServiceLocator.getInstance().getSelectedCurrencyCode());
   }

   public static String joinIntsAndStrings(int first, int second, String prefix, String separator) {
      // Example: first 3, second 4, prefix "w=" and separator "x" yield "w=3x4".
      StringBuilder builder = (new StringBuilder(prefix)).append(first).append(separator).append(second);
      return builder.toString();
   }

   public static String joinIntAndStrings(int value, String prefix, String suffix) {
      StringBuilder builder = (new StringBuilder(prefix)).append(value).append(suffix);
      return builder.toString();
   }

   /**
    * Mutates the passed builder, so the appended text stays in it after the call returns.
    */
   public static String appendLongAndString(long value, String suffix, StringBuilder builder) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String getIntentAction(Context context, Intent intent) {
      return intent.getAction();
   }

   public static String getStringResource(Context context, String defaultValue, int stringResId) {
      String string = context.getString(stringResId);
      return string;
   }

   public static String getTrimmedString(Resources resources, int id) {
      String string = resources.getString(id);
      // Kotlin trim strips characters for which Char.isWhitespace is true, a different rule from
      // String.trim, which removes characters up to the space character.
      return StringsKt.trim((CharSequence) string).toString();
   }

   public static String toUpperCaseDefault(String value) {
      // Depends on the device default locale; under Turkish, for example, lowercase i becomes a
      // dotted capital I.
      Locale locale = Locale.getDefault();
      String upper = value.toUpperCase(locale);
      return upper;
   }

   public static String appendWithObject(StringBuilder builder, String first, String second, ViewDimension dimension) {
      builder.append(first);
      builder.append(second);
      // Appended through String.valueOf, so a null dimension adds the text "null".
      builder.append(dimension);
      return builder.toString();
   }

   public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   public static StringBuilder newBuilderWith(String cacheKey) {
      StringBuilder builder = new StringBuilder();
      builder.append(cacheKey);
      return builder;
   }

   public static List getStringArrayList(Resources resources, int id) {
      String[] stringArray = resources.getStringArray(id);
      // Keeps resource order and duplicates.
      return ArraysKt.toList(stringArray);
   }

   public static Set getStringArraySet(Resources resources, int id) {
      String[] stringArray = resources.getStringArray(id);
      // Duplicates collapse; with more than one element, Kotlin toSet keeps first-seen order.
      return ArraysKt.toSet(stringArray);
   }

   public static void setNoOpTouchListener(Button button) {
      button.setOnTouchListener(new PressScaleTouchListener());
   }

   public static int hashCombine(int seed, int multiplier, String value) {
      // Example: seed 1, multiplier 31 and value "a" (hash 97) give (97 + 1) * 31 = 3038; the
      // product wraps on int overflow.
      return (value.hashCode() + seed) * multiplier;
   }

   /** Same as getThemeColor. */
   public static int resolveColor(Resources.Theme theme, int resId, int[] attrs, int index, int defaultColor) {
      return getThemeColor(theme, resId, attrs, index, defaultColor);
   }

   public static int getThemeColor(Resources.Theme theme, int resId, int[] attrs, int index, int defaultColor) {
      // A styled TypedArray must be recycled after use, and the finally block releases it even if
      // getColor throws.
      TypedArray array = theme.obtainStyledAttributes(resId, attrs);
      try {
         // Returns defaultColor when the attribute at index is undefined.
         return array.getColor(index, defaultColor);
      } finally {
         array.recycle();
      }
   }

   public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
      // Only the parent's context is used; the view is attached only when root is non-null and
      // attachToRoot is true.
      return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
   }
}
