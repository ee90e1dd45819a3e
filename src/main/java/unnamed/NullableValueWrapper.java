/*
 * Wraps a value in a yy whose third argument records whether the value is null; the Function0 goes
 * up to mo9.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NullableValueWrapper extends mo9 {
    @Override
    public final yy a(final Object obj) {
        return new yy(this, obj, obj == null, null, false);
    }

    public NullableValueWrapper(final Function0 function0) {
        super(function0);
    }
}
