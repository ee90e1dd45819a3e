/*
 * Concrete ZoneIdWrapper that only passes a ZoneId to its superclass.
 */
package unnamed;

import java.time.ZoneId;

public final class ZoneIdImpl extends ZoneIdWrapper {
    public ZoneIdImpl(ZoneId zoneId) {
        super(zoneId);
    }
}
