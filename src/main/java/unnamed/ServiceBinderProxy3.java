/*
 * Passes a binder, a descriptor and an index unchanged to the and superclass constructor.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy3 extends and {
    public ServiceBinderProxy3(IBinder binder, String descriptor, int index) {
        super(binder, descriptor, index);
    }
}
