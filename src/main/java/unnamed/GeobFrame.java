/*
 * Frame tagged GEOB that holds a MIME type, filename, description and raw bytes. Equality requires
 * the exact same class and compares the three strings and the byte contents, with mimeType allowed
 * to be null on both sides.
 */
package unnamed;

import java.util.Objects;

import java.util.Arrays;

public final class GeobFrame extends Frame {
    public final byte[] data;
    public final String description;
    public final String filename;
    public final String mimeType;

    public GeobFrame(String str, String str2, String str3, byte[] bArr) {
        super("GEOB");
        this.mimeType = str;
        this.filename = str2;
        this.description = str3;
        this.data = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && GeobFrame.class == obj.getClass()) {
                GeobFrame geobFrame = (GeobFrame) obj;
                if (Objects.equals(this.mimeType, geobFrame.mimeType) && this.filename.equals(geobFrame.filename) && this.description.equals(geobFrame.description) && Arrays.equals(this.data, geobFrame.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 527 is 17*31; the four fields equals compares feed the hash, data by content through
        // Arrays.hashCode, so equal frames hash alike.
        return Arrays.hashCode(this.data) + CommonUtils2.hashCombine(CommonUtils2.hashCombine((527 + (this.mimeType != null ? this.mimeType.hashCode() : 0)) * 31, 31, this.filename), 31, this.description);
    }

    @Override
    public final String toString() {
        // The bytes are left out, so frames that differ only in data print the same.
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
