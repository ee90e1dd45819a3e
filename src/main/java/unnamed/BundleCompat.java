/*
 * Reads saved-state values from a Bundle. One lookup returns a parcelable only when it has the
 * expected type. The other returns a nested bundle and reports the key when none is stored.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class BundleCompat {
   public static Object getParcelableCompat(String key, Bundle bundle) {
      // API 34 and later use the typed lookup
      if (Build.VERSION.SDK_INT >= 34) {
         return BundleApi34.getParcelable(key, bundle);
      }
      // Before API 34 the untyped lookup runs, and the result is kept only if it is a
      // SavedParcelable; a missing key or a value of another type gives null.
      Class<SavedParcelable> type = SavedParcelable.class;
      Parcelable parcelable = bundle.getParcelable(key);
      if (type.isInstance(parcelable)) {
         return parcelable;
      }
      return null;
   }

   public static final Bundle getRequiredBundle(String key, Bundle state) {
      Bundle bundle = state.getBundle(key);
      if (bundle != null) {
         return bundle;
      }
      // A missing value, or one that is not a Bundle, is reported through SavedStateErrors.fail;
      // the null return below is reached only if that call returns.
      SavedStateErrors.fail(TextUtil.concat("No valid saved state was found for the key '", key,
            "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
      return null;
   }
}
