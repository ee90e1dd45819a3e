/*
 * Binder interface through which a caller is handed a Bundle result.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleResultCallback extends IInterface {
    void onBundleReceived(Bundle bundle);
}
