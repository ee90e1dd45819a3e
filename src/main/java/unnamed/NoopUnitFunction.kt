/*
 * Keyboard-event callback that ignores every event and returns Unit.
 */
package unnamed

import kotlin.jvm.functions.Function1

public object NoopUnitFunction : Function1<KeyboardEvent, Unit> {
    override fun invoke(keyboardEvent: KeyboardEvent) {
        // Intentionally does nothing.
    }
}
