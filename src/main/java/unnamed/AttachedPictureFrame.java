/*
 * Holds a picture frame tagged "APIC" with a MIME type, a picture type, an optional description
 * and raw bytes, and passes the type and bytes on to a metadata object in b. Equality and hashing
 * cover all four fields, and the byte array is compared by its contents rather than by identity.
 */
package unnamed;

import java.util.Objects;

import java.util.Arrays;

public final class AttachedPictureFrame extends cw5 {
    public final String mimeType;
    public final int pictureType;
    public final String description;
    public final byte[] pictureData;

    public AttachedPictureFrame(String str, String str2, int i, byte[] bArr) {
        super("APIC");
        this.mimeType = str;
        this.description = str2;
        this.pictureType = i;
        this.pictureData = bArr;
    }

    @Override
    public final void b(vn7 metadata) {
        metadata.a(this.pictureType, this.pictureData);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && AttachedPictureFrame.class == obj.getClass()) {
            AttachedPictureFrame attachedPictureFrame = (AttachedPictureFrame) obj;
            // mimeType is dereferenced directly, so it must be non-null. description may be null
            // and is compared with Objects.equals.
            if (this.pictureType == attachedPictureFrame.pictureType && this.mimeType.equals(attachedPictureFrame.mimeType) && Objects.equals(this.description, attachedPictureFrame.description) && Arrays.equals(this.pictureData, attachedPictureFrame.pictureData)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 (17 * 31) plus pictureType, then folds in mimeType through hashCombine,
        // then description (0 when null), then the array contents.
        int hashCombine = CommonUtils2.hashCombine((527 + this.pictureType) * 31, 31, this.mimeType);
        String str = this.description;
        return Arrays.hashCode(this.pictureData) + ((hashCombine + (str != null ? str.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return this.a + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
