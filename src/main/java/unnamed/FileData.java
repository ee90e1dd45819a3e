/*
 * Value holder pairing a filename with its raw bytes, compared, hashed and printed by content, so
 * two instances with equal name and bytes match as map keys.
 */
package unnamed;

import java.util.Arrays;

public final class FileData extends FileDataBase {
    public final String filename;
    public final byte[] contents;

    public FileData(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FileDataBase) {
            FileData that = (FileData) o;
            // Arrays.equals compares the bytes element by element, whereas equals on the arrays
            // themselves would match only the same array object.
            return this.filename.equals(that.filename)
                    && Arrays.equals(this.contents, (o instanceof FileData) ? ((FileData) o).contents : that.contents);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in by multiplying by 1000003 and then XORing, so equal filename and
        // bytes give equal hashes, in step with equals.
        int h = 1;
        h *= 1000003;
        h ^= this.filename.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(this.contents);
        return h;
    }

    @Override
    public String toString() {
        // Every byte is printed as a decimal list entry, so large contents give long strings.
        return "File{"
                + "filename=" + filename + ", "
                + "contents=" + Arrays.toString(contents)
                + "}";
    }
}
