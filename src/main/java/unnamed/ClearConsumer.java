/*
 * Consumer that empties its argument: kind 0 treats it as a Map and any other kind as a List, so
 * an argument of the other type fails with ClassCastException.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class ClearConsumer implements Consumer {
    public final int kind;

    public ClearConsumer(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((Map) obj).clear();
                return;
            default:
                ((List) obj).clear();
                return;
        }
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        // Both kinds use the interface's default chaining, which runs this consumer and then the
        // given one.
        switch (this.kind) {
            case 0:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
