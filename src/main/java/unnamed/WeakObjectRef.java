/*
 * Weak reference with no reference queue, so a cleared referent shows only as get returning null.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakObjectRef extends WeakReference {

    public WeakObjectRef(Object referent) {
        super(referent);
    }
}
