/*
 * Pairs a broadcast receiver with its intent filter and tracks two flags, registration and death.
 * toString prints both objects and adds DEAD when the record is dead, for example "Receiver{r
 * filter=f DEAD}".
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord {
    public final IntentFilter filter;
    public boolean isDead;
    public boolean isRegistered;
    public final BroadcastReceiver receiver;

    public ReceiverRecord(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        this.filter = intentFilter;
        this.receiver = broadcastReceiver;
    }

    @Override
    public final String toString() {
        // 128 is only the builder's starting capacity; longer text still fits.
        StringBuilder sb = new StringBuilder(128);
        sb.append("Receiver{");
        sb.append(this.receiver);
        sb.append(" filter=");
        sb.append(this.filter);
        if (this.isDead) {
            sb.append(" DEAD");
        }
        sb.append("}");
        return sb.toString();
    }
}
