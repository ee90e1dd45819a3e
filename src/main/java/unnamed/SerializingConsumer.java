/*
 * Serializes one value by writing a header, encoding the content and value, and flushing. I/O
 * errors are turned into unchecked ones to fit BiConsumer. All four fields must be set before
 * accept runs.
 */
package unnamed;

import j$.util.function.BiConsumer$_CC;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BiConsumer;

public final class SerializingConsumer implements BiConsumer {
    public EncodingContext context;
    public SerializerConfig config;
    public ValueEncoder encoder;
    public ProtoWriter writer;

    @Override
    public final void accept(Object content, Object value) {
        try {
            // The header is written first from the config and the context's options, ahead of the
            // encoder's output.
            this.writer.writeHeader(this.config, this.context.getOptions());
            this.encoder.encode(this.writer, content, value, this.context);
            this.writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public BiConsumer andThen(BiConsumer consumer) {
        // Chaining uses the desugared library's default andThen.
        return BiConsumer$_CC.$default$andThen(this, consumer);
    }
}
