/*
 * A picture entry of eight final fields that are filled in by the static parse method. equals and
 * hashCode cover every field and compare the picture bytes by content. b passes the type and the
 * bytes to a builder, and a and c return null.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PictureMetadataEntry implements ft7 {
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    public final byte[] pictureData;

    public PictureMetadataEntry(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    /**
     * The values come off the stream in order, so the statements can't be reordered. Each x call
     * takes its first argument from an m call made just before it, with the MIME text in US-ASCII
     * and the description in UTF-8.
     */
    public static PictureMetadataEntry parse(d59 data) {
        int pictureType = data.m();
        String mimeType = lu7.l(data.x(data.m(), StandardCharsets.US_ASCII));
        String description = data.x(data.m(), StandardCharsets.UTF_8);
        int width = data.m();
        int height = data.m();
        int colorDepth = data.m();
        int colorCount = data.m();
        // A negative length makes the array allocation throw NegativeArraySizeException.
        int pictureDataLength = data.m();
        byte[] pictureData = new byte[pictureDataLength];
        data.k(pictureData, 0, pictureDataLength);
        return new PictureMetadataEntry(pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public final as4 a() {
        return null;
    }

    /**
     * Only the picture type and the bytes reach the builder.
     */
    @Override
    public final void b(vn7 builder) {
        byte[] pictureData = this.pictureData;
        builder.a(this.pictureType, pictureData);
    }

    @Override
    public final byte[] c() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PictureMetadataEntry.class != obj.getClass()) {
            return false;
        }
        PictureMetadataEntry other = (PictureMetadataEntry) obj;
        // The bytes are compared by content, so two entries parsed from equal data are equal.
        if (this.pictureType == other.pictureType && this.mimeType.equals(other.mimeType) && this.description.equals(other.description) && this.width == other.width && this.height == other.height && this.colorDepth == other.colorDepth && this.colorCount == other.colorCount && Arrays.equals(this.pictureData, other.pictureData)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from 527 plus the type, times 31: type 3 gives 530 times 31, which is
        // 16430. It then folds in the other fields in the same order as equals, so equal entries
        // get equal hashes.
        int hashCode = ((((CommonUtils.appendHash(CommonUtils.appendHash((527 + this.pictureType) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31 + this.height) * 31 + this.colorDepth) * 31 + this.colorCount) * 31;
        return Arrays.hashCode(this.pictureData) + hashCode;
    }

    @Override
    public final String toString() {
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
