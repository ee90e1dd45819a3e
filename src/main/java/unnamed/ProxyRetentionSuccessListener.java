/*
 * Once the task succeeds, saves the retainProxy flag under "proxy_retention" in the preferences
 * from PreferencesUtils. Nothing is saved if the task fails.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

/** Stores the proxy retention flag once the task has succeeded. */
public final class ProxyRetentionSuccessListener implements OnSuccessListener<Void> {

  public final Context context;
  public final boolean retainProxy;

  public ProxyRetentionSuccessListener(Context context, boolean retainProxy) {
    this.context = context;
    this.retainProxy = retainProxy;
  }

  @Override
  public final void onSuccess(Void aVoid) {
    SharedPreferences.Editor metadata = PreferencesUtils.getPreferences(context).edit();
    metadata.putBoolean("proxy_retention", retainProxy);
    // apply commits to memory at once and writes to disk in the background, so this callback does
    // not block.
    metadata.apply();
  }
}
