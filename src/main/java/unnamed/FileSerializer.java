/*
 * Describes how one value type is kept in a file: a default value, reading from an input stream
 * and writing to an output stream.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

import kotlin.Unit;

public interface FileSerializer<T> {
    T createDefault();

    /**
     * Read failures are reported as WrappedIoException, while writes may throw IOException.
     */
    T readFrom(FileInputStream input) throws WrappedIoException;

    Unit writeTo(Object data, SwitchingOutputStream output) throws IOException;
}
