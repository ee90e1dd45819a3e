/*
 * Base encoder: subclasses report their serialized size and write their content. writeTo wraps an
 * OutputStream in a buffered sink, writes the content and then closes the sink.
 */
package unnamed;

import java.io.OutputStream;

public abstract class StreamEncoder {
    public abstract int getSerializedSize();

    public abstract void writeContent(ProtoWriter protoWriter);

    public final void writeTo(OutputStream outputStream) {
        // try-with-resources closes the sink whether writeContent returns or throws.
        try (BufferedOutputSink bufferedOutputSink = new BufferedOutputSink(outputStream)) {
            writeContent(bufferedOutputSink);
        }
    }
}
