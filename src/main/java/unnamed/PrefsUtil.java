/*
 * Small helpers that round a rectangle to integer edges and keep one process-wide preferences
 * instance, created on first use and shared by later calls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsUtil {
   public static SharedPreferences prefs;
   public static final String[] COLUMNS = new String[]{"_id", "batch_data", "retry_count", "retry_reason"};

   public static final IntRect toIntRect(ActionScope rect) {
      // Math.round rounds halves up, so an edge of 1.5 becomes 2 and an edge of -1.5 becomes -1.
      return new IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
   }

   public static SharedPreferences getPrefs(Context context) throws Exception {
      SharedPreferences result;
      // Locking on the class object means concurrent first calls create the instance only once;
      // only the first call's context is used.
      synchronized (SharedPreferences.class) {
         if (PrefsUtil.prefs == null) {
            PrefsUtil.prefs = (SharedPreferences) CallableRunner.call(new ContextCallable(context, 5));
         }
         result = PrefsUtil.prefs;
      }
      return result;
   }
}
