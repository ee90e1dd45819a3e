/*
 * Backend whose keyframes wrap the list kept in the inherited storage field.
 */
package unnamed;

import java.util.List;

public final class ListStateSource extends AbstractAndroidBackend {
    public ListStateSource(Object obj, int i) {
        super(obj, i);
    }

    @Override
    public final KeyframeSource getKeyframes() {
        // storage must hold a List, and each call builds a new animation over it.
        return new KeyframeListAnimation((List) this.storage);
    }
}
