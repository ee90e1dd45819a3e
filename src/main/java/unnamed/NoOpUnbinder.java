/*
 * Unbinder whose unbind has no effect, however many times it is called.
 */
package unnamed;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {

    @Override // butterknife.Unbinder
    public final void unbind() {
    }
}
