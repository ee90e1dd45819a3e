/*
 * Single-method callback that receives a Bundle to write saved state into.
 */
package unnamed;

import android.os.Bundle;

public interface SaveStateCallback {
   void onSaveState(Bundle bundle);
}
