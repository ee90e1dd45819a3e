/*
 * Pairs a FileOutputStream with the File it writes to. The stream goes to the wrapper base class
 * for writing, and getFile returns the file to FileBacked callers.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

public final class FileOutputStreamWithFile extends OutputStreamWrapper implements FileBacked {
    public final FileOutputStream stream;
    public final File file;

    public FileOutputStreamWithFile(FileOutputStream stream, File file) {
        super(stream);
        this.stream = stream;
        this.file = file;
    }

    @Override
    public final File getFile() {
        return file;
    }
}
