package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import java.util.UUID;

/** Small string joins, a view's display metrics and fresh ids. */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** name between quote and closing: quote + name + closing. */
    public static String concat(char quote, String closing, String name) {
        return quote + name + closing;
    }

    public static DisplayMetrics getDisplayMetrics(View view) {
        return view.getResources().getDisplayMetrics();
    }

    /** A new random id. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
