/*
 * Turns a single-value protobuf adapter into an adapter for a packed int[] (kind 0) or long[]
 * (kind 1). Encoding sends each element through the single adapter back to back with no
 * per-element tag, and the tagged variants skip a null or empty array entirely, writing nothing
 * and counting 0 bytes. Decoding reads one value per call and returns it as a one-element array.
 */
package unnamed;

import java.io.IOException;

public final class PrimitiveArrayAdapter extends ProtoAdapter {
    public final int kind;

    public final ProtoAdapter singleAdapter;

    public PrimitiveArrayAdapter(ProtoAdapter singleAdapter, int kind) {
        // Length-delimited is the protobuf wire type for packed repeated scalars, so encode below
        // writes only the values themselves.
        super(FieldEncoding.LENGTH_DELIMITED, ClassReflection.kotlinClass(kind == 1 ? long[].class : int[].class), singleAdapter.syntax, kind == 1 ? new long[0] : new int[0], 32);
        this.kind = kind;
        this.singleAdapter = singleAdapter;
    }

    @Override
    public final Object decode(ProtoInput reader) throws IOException {
        switch (this.kind) {
            default:
                // Each call decodes exactly one element; for example a decoded value 5 gives
                // long[]{5}.
                return new long[]{((Number) this.singleAdapter.decode(reader)).longValue()};
            case 0:
                return new int[]{((Number) this.singleAdapter.decode(reader)).intValue()};
        }
    }

    @Override
    public final Object decodeFromJson(TaggedHolder reader) throws IOException {
        switch (this.kind) {
            case 0:
                reader.getClass();
                return new int[]{((Number) this.singleAdapter.decodeFromJson(reader)).intValue()};
            default:
                reader.getClass();
                return new long[]{((Number) this.singleAdapter.decodeFromJson(reader)).longValue()};
        }
    }

    @Override
    public final void encode(ObjectHolder s, Object n) {
        switch (this.kind) {
            case 0: {
                int[] array = (int[]) n;
                s.getClass();
                array.getClass();
                for (int i = 0; i < array.length; i++) {
                    this.singleAdapter.encode(s, array[i]);
                }
                return;
            }
            default: {
                long[] array = (long[]) n;
                s.getClass();
                array.getClass();
                for (int i = 0; i < array.length; i++) {
                    this.singleAdapter.encode(s, array[i]);
                }
                return;
            }
        }
    }

    @Override
    public final void encodeWithTag(ObjectHolder holder, int tag, Object obj) {
        if (kind != 0) {
            long[] jArr = (long[]) obj;
            holder.getClass();
            if (jArr != null && jArr.length != 0) {
                super.encodeWithTag(holder, tag, obj);
            }
        } else {
            int[] iArr = (int[]) obj;
            holder.getClass();
            if (iArr != null && iArr.length != 0) {
                super.encodeWithTag(holder, tag, obj);
            }
        }
    }

    @Override
    public final int encodedSize(Object n) {
        switch (this.kind) {
            case 0: {
                int[] array = (int[]) n;
                array.getClass();
                int n3 = 0;
                for (int i = 0; i < array.length; i++) {
                    n3 += this.singleAdapter.encodedSize(array[i]);
                }
                return n3;
            }
            default: {
                long[] array = (long[]) n;
                array.getClass();
                int n2 = 0;
                for (int i = 0; i < array.length; i++) {
                    n2 += this.singleAdapter.encodedSize(array[i]);
                }
                return n2;
            }
        }
    }

    @Override
    public final int encodedSizeWithTag(int tag, Object n) {
        switch (this.kind) {
            case 0:
                int[] arrayOfLength = (int[]) n;
                if (arrayOfLength != null && arrayOfLength.length != 0) {
                    return super.encodedSizeWithTag(tag, n);
                }
                return 0;
            default:
                long[] l = (long[]) n;
                if (l != null && l.length != 0) {
                    return super.encodedSizeWithTag(tag, n);
                }
                return 0;
        }
    }
}
