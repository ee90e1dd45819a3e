/*
 * Callback that writes using a FileSegmentInputStream and an int argument, and may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamWriter {
  void write(FileSegmentInputStream fileSegmentInputStream, int i) throws IOException;
}
