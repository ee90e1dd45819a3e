/*
 * Keeps protocol-buffer fields that have no known meaning as parallel arrays of tags and values,
 * so they can be written back out and measured. A mutable instance grows through addField and
 * ensureCapacity. writeTo sends each entry to the FieldWriter held by the delegate and recurses
 * into nested sets for groups, while getSerializedSize adds up the same entries and caches the
 * total. equals and hashCode look only at the first count entries.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * Shared empty instance with zero-length arrays and mutable set to false, so addField on it
     * stores nothing.
     */
    public static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    public int count;
    /**
     * -1 means the size has not been computed yet; getSerializedSize fills it in on its first
     * call.
     */
    public int memoizedSize = -1;
    public boolean mutable;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSetLite(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    public static UnknownFieldSetLite newMutable() {
        // Starts with room for 8 entries; tags and values must stay the same length, because
        // ensureCapacity grows both together.
        return new UnknownFieldSetLite(0, new int[8], new Object[8], true);
    }

    public final void writeTo(TaggedDelegate taggedDelegate) throws IOException {
        FieldWriter o = (FieldWriter) taggedDelegate.target;
        if (this.count != 0) {
            for (int i = 0; i < this.count; i++) {
                int i2 = this.tags[i];
                Object obj = this.values[i];
                // low three bits of the tag hold the wire type, the rest the field number
                switch (i2 & 7) {
                    case 0:
                        o.writeVarint(i2 >>> 3, (Long) obj);
                        break;
                    case 1:
                        o.writeFixed64(i2 >>> 3, (Long) obj);
                        break;
                    case 2:
                        o.writeBytes(i2 >>> 3, (ByteBlock) obj);
                        break;
                    case 3:
                        int i3 = i2 >>> 3;
                        // A group is framed by a start tag (wire type 3) and an end tag (wire type
                        // 4) around the nested set's own fields.
                        o.writeTag(i3, 3);
                        ((UnknownFieldSetLite) obj).writeTo(taggedDelegate);
                        o.writeTag(i3, 4);
                        break;
                    case 5:
                        o.writeFixed32(i2 >>> 3, (Integer) obj);
                        break;
                    default:
                        // Wire types 4, 6 and 7 land here; writing stops at this entry and later
                        // entries are not written.
                        Logger4.handle(new InvalidWireTypeException());
                        return;
                }
            }
        }
    }

    public final int getSerializedSize() {
        int i2 = this.memoizedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.count; i4++) {
            int i5 = this.tags[i4];
            int i6 = i5 >>> 3;
            switch (i5 & 7) {
                case 0:
                    long longValue = (Long) this.values[i4];
                    // Sizing the field number shifted back by three gives the same varint length
                    // as the full tag, because the low three bits never change how many bytes a
                    // varint needs.
                    i3 += FieldWriter.varintSize(i6 << 3) + FieldWriter.varint64Size(longValue);
                    break;
                case 1:
                    ((Long) this.values[i4]).getClass();
                    i3 += FieldWriter.varintSize(i6 << 3) + 8;
                    break;
                case 2:
                    ByteBlock bytes = (ByteBlock) this.values[i4];
                    int a = FieldWriter.varintSize(i6 << 3);
                    int b = bytes.size();
                    i3 = CommonHelpers.combineHashSum(b, b, a, i3);
                    break;
                case 3:
                    int a2 = FieldWriter.varintSize(i6 << 3);
                    // The tag size is counted twice, once for the group start tag and once for the
                    // end tag.
                    i3 += a2 + a2 + ((UnknownFieldSetLite) this.values[i4]).getSerializedSize();
                    break;
                case 5:
                    ((Integer) this.values[i4]).getClass();
                    i3 += FieldWriter.varintSize(i6 << 3) + 4;
                    break;
                default:
                    Logger9.handle(new InvalidWireTypeException());
                    return 0;
            }
        }
        // Later calls return this cached total without walking the entries again.
        this.memoizedSize = i3;
        return i3;
    }

    public final void addField(int i, Object obj) {
        if (this.mutable) {
            ensureCapacity(this.count + 1);
            int[] iArr = this.tags;
            int i2 = this.count;
            iArr[i2] = i;
            this.values[i2] = obj;
            this.count = i2 + 1;
            return;
        }
        // An immutable set stores nothing, and the call goes to Logger9.rejectWrite instead.
        Logger9.rejectWrite();
    }

    public final void ensureCapacity(int i) {
        int[] iArr = this.tags;
        if (i > iArr.length) {
            int i2 = this.count;
            // The new capacity is the larger of what is needed and 1.5 times count, and at least
            // 8. For example, a count of 8 and a need of 9 give 8 / 2 + 8 = 12.
            int i3 = (i2 / 2) + i2;
            if (i3 >= i) {
                i = i3;
            }
            if (i < 8) {
                i = 8;
            }
            this.tags = Arrays.copyOf(iArr, i);
            this.values = Arrays.copyOf(this.values, i);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSetLite)) {
            return false;
        }
        UnknownFieldSetLite unknownFieldSetLite = (UnknownFieldSetLite) obj;
        int i = this.count;
        if (i != unknownFieldSetLite.count) {
            return false;
        }
        int[] iArr = this.tags;
        int[] iArr2 = unknownFieldSetLite.tags;
        for (int i2 = 0; i2 < i; i2++) {
            if (iArr[i2] != iArr2[i2]) {
                return false;
            }
        }
        Object[] objArr = this.values;
        Object[] objArr2 = unknownFieldSetLite.values;
        int i3 = this.count;
        for (int i4 = 0; i4 < i3; i4++) {
            // Values are compared with equals, so a Long and an Integer holding the same number
            // count as different.
            if (!objArr[i4].equals(objArr2[i4])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.count;
        int[] iArr = this.tags;
        int i2 = 17;
        int i3 = 17;
        for (int i4 = 0; i4 < i; i4++) {
            i3 = (i3 * 31) + iArr[i4];
        }
        // 527 is 17 * 31, which folds count into the seed. For example, an empty set has both loop
        // hashes at 17, giving (527 * 31 + 17) * 31 + 17 = 506991.
        int i5 = (((i + 527) * 31) + i3) * 31;
        Object[] objArr = this.values;
        int i6 = this.count;
        for (int i7 = 0; i7 < i6; i7++) {
            i2 = (i2 * 31) + objArr[i7].hashCode();
        }
        return i5 + i2;
    }
}
