/*
 * Listens for telephony display-info changes and reports one of two values to the holder.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

  public final ExecutorHolder holder;

  public NetworkTypeCallback(ExecutorHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
    int typeLevel = telephonyDisplayInfo.getOverrideNetworkType();
    // Override types 3, 4 and 5 are the TelephonyDisplayInfo NR overrides and map to 10; every
    // other type, including none, maps to 5.
    boolean isAdvance = typeLevel == 3 ||
        typeLevel == 4 ||
        typeLevel == 5;
    holder.updateNetworkType(isAdvance ? 10 : 5);
  }

}
