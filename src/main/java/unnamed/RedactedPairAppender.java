/*
 * Appends each key given to it to the shared StringJoiner, followed by a fixed marker in place of
 * the value, which is ignored; every kind appends the same text.
 */
package unnamed;

import java.util.StringJoiner;
import java.util.function.BiConsumer;

// Used to append `key=OBFUSCATED` pairs
public final class RedactedPairAppender implements BiConsumer {
    public final int kind;
    public final StringJoiner joiner;

    public RedactedPairAppender(StringJoiner joiner, int kind) {
        super();
        this.kind = kind;
        this.joiner = joiner;
    }

    @Override
    public final void accept(final Object join, final Object action) {
        switch (kind) {
            default: {
                this.joiner.add((String) join + "=OBFUSCATED");
                break;
            }
            case 0: {
                this.joiner.add((String) join + "=OBFUSCATED");
                break;
            }
        }
    }

    public BiConsumer andThen(BiConsumer consumer) {
        // Uses the interface's default composition, running this appender and then the given
        // consumer.
        return BiConsumer.super.andThen(consumer);
    }
}
