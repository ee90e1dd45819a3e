/*
 * Pairs the store passed in with a Compose MutableIntState that starts at 0; nothing here changes
 * either of them.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class SessionHolder {

    public final FontSource store;

    public final MutableIntState buffer = SnapshotIntStateKt.mutableIntStateOf(0);

    public SessionHolder(FontFamily store) {
        this.store = store;
    }
}
