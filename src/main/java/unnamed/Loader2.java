/*
 * Contract for loading one object, which may throw IOException, plus a separate release call.
 */
package unnamed;

import java.io.IOException;

public interface Loader2 {
    public Object loadData() throws IOException;

    public void release();
}
