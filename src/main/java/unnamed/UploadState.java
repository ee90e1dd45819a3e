/*
 * Mutable holder for one upload's files, names, label, request, collected chunks and byte
 * counters; the counters start at zero.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

public final class UploadState {
    public final ArrayList chunks = new ArrayList<>();
    public File[] files;
    public String[] names;
    public String label;
    public Multipurpose uploadRequest;
    public long bytesSent = 0;
    public long totalBytes = 0;
}
