/*
 * Declares a closeable byte source with a position getter, single-byte peek and read, bulk reads
 * into caller buffers, offset full reads, skipping and an end-of-input check.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A representation of an input stream for bytes.
 */
public interface ByteStreamInput extends Closeable {

	void readFullyAt(int offset, byte[] buffer) throws IOException;

	void readFully(byte[] buffer) throws IOException;

	long getPosition();

	int peek() throws IOException;

	boolean isEndOfInput() throws IOException;

	int read() throws IOException;

	int read(byte[] buffer) throws IOException;

	void skipFully(int count) throws IOException;

	byte[] readBytes(int count) throws IOException;
}
