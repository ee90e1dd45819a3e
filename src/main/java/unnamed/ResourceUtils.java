package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/** Resource lookups and small text helpers of the list and form views. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** A string of the app's resources. */
    public static String getString(int resId) {
        return AppContextProvider.appContext().getString(resId);
    }

    /** A string resource, read through the context of {@code view}. */
    public static String getString(View view, int resId) {
        return view.getContext().getString(resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    public static DisplayMetrics displayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Shows {@code text} in capitals of {@code locale} on {@code view}. */
    public static void setUpperCaseText(String text, Locale locale, TextView view) {
        view.setText(text.toUpperCase(locale));
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
}
