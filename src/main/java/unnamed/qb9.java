package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class qb9 implements ft7 {
    // picture type
    public final int a;
    // MIME type
    public final String b;
    // description
    public final String c;
    // width
    public final int d;
    // height
    public final int e;
    // colour depth
    public final int f;
    // colour count
    public final int g;
    // picture data
    public final byte[] h;

    public qb9(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] pictureData) {
        this.a = pictureType;
        this.b = mimeType;
        this.c = description;
        this.d = width;
        this.e = height;
        this.f = colorDepth;
        this.g = colorCount;
        this.h = pictureData;
    }

    /**
     * Reads fields in a fixed order: type, then length-prefixed MIME type and description, then
     * four ints, then a data length and that many bytes. Reordering these reads misaligns every
     * field after the change.
     */
    public static qb9 d(d59 data) {
        int pictureType = data.m();
        // The MIME type is decoded as US-ASCII, while the description below is decoded as UTF-8.
        String mimeType = lu7.l(data.x(data.m(), StandardCharsets.US_ASCII));
        String description = data.x(data.m(), StandardCharsets.UTF_8);
        int width = data.m();
        int height = data.m();
        int colorDepth = data.m();
        int colorCount = data.m();
        int pictureDataLength = data.m();
        // A negative length read from the data makes this allocation throw
        // NegativeArraySizeException.
        byte[] pictureData = new byte[pictureDataLength];
        data.k(pictureData, 0, pictureDataLength);
        return new qb9(pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public final as4 a() {
        return null;
    }

    @Override
    public final void b(vn7 builder) {
        byte[] pictureData = this.h;
        // Only the picture type and picture data are passed to the builder.
        builder.a(this.a, pictureData);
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
        if (obj == null || qb9.class != obj.getClass()) {
            return false;
        }
        qb9 other = (qb9) obj;
        if (this.a == other.a && this.b.equals(other.b) && this.c.equals(other.c) && this.d == other.d && this.e == other.e && this.f == other.f && this.g == other.g && Arrays.equals(this.h, other.h)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every field that equals compares is folded in, so equal objects hash equally. 527 is 17
        // * 31.
        int hashCode = ((((CommonUtils.appendHash(CommonUtils.appendHash((527 + this.a) * 31, 31, this.b), 31, this.c) + this.d) * 31 + this.e) * 31 + this.f) * 31 + this.g) * 31;
        return Arrays.hashCode(this.h) + hashCode;
    }

    @Override
    public final String toString() {
        // Dimensions, colour fields and picture bytes are left out of the text.
        return "Picture: mimeType=" + this.b + ", description=" + this.c;
    }
}
