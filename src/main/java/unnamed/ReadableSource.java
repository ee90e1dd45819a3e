/*
 * Yields one Component for each readNext call; any call may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ReadableSource {
    public abstract Component readNext() throws IOException;
}
