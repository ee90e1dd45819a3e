/*
 * Base for contracts that build an Intent from an input and parse the returned Intent and result
 * code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class IntentResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * Returns null by default, so there is no shortcut result unless a subclass supplies one.
     */
    public androidx.activity.result.contract.ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        return null;
    }
}
