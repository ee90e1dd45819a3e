/*
 * Keeps extension fields in a v9b, writes single fields as a tag followed by an encoded value, and
 * can freeze its field maps. The no-argument constructor gives an empty mutable set, while the int
 * constructor builds one on v9b(0) and freezes it at once. Equality and hashing depend on the
 * fields alone.
 */
package unnamed;

import java.util.Collections;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMessage5 {
    public static final int defaultTag;
    public boolean immutable;
    public final v9b extensions;

    static {
        defaultTag = 0;
        new ProtoMessage5(0);
    }

    public ProtoMessage5() {
        this.extensions = new v9b(16);
    }

    /**
     * The argument is not read; it only selects this frozen form.
     */
    public ProtoMessage5(int ignored) {
        v9b owner = new v9b(0);
        this.extensions = owner;
        makeImmutable();
        makeImmutable();
    }

    // Writes one field: its tag followed by the value encoded for the given type.
    public static void writeField(e22 output, yhd type, int index, Object obj) throws f22 {
        if (type != yhd.GROUP) {
            int wireType = type.getWireType();
            // The tag goes first with the wire type that matches the value type; each cast below
            // throws ClassCastException if obj does not match type.
            output.o(index, wireType);
            switch (type) {
                case DOUBLE:
                    output.l(Double.doubleToRawLongBits(((Double) obj).doubleValue()));
                    break;
                case FLOAT:
                    output.j(Float.floatToRawIntBits(((Float) obj).floatValue()));
                    break;
                case INT64:
                    output.r(((Long) obj).longValue());
                    break;
                case UINT64:
                    output.r(((Long) obj).longValue());
                    break;
                case INT32:
                    output.m(((Integer) obj).intValue());
                    break;
                case FIXED64:
                    output.l(((Long) obj).longValue());
                    break;
                case FIXED32:
                    output.j(((Integer) obj).intValue());
                    break;
                case BOOL:
                    // A boolean is one byte, 1 for true and 0 for false.
                    output.f((byte) (((Boolean) obj).booleanValue() ? 1 : 0));
                    break;
                case GROUP:
                    ((b4) obj).i(output);
                    break;
                case MESSAGE:
                    b4 message = (b4) obj;
                    // Nested messages are length-prefixed: the size from h(null) is written before
                    // the body so a reader knows where it ends.
                    int serializedSize = ((c85) message).h(null);
                    output.p(serializedSize);
                    message.i(output);
                    break;
                case STRING:
                    if (obj instanceof oa1) {
                        output.h((oa1) obj);
                    } else {
                        output.n(((String) obj));
                    }
                    break;
                case BYTES:
                    if (obj instanceof oa1) {
                        output.h((oa1) obj);
                    } else {
                        // Plain byte arrays get the same length prefix, then their bytes; oa1
                        // values go through h, which serves both strings and bytes.
                        byte[] bArr = (byte[]) obj;
                        int length = bArr.length;
                        output.p(length);
                        output.g(bArr, 0, length);
                    }
                    break;
                case UINT32:
                    output.p(((Integer) obj).intValue());
                    break;
                case SFIXED32:
                    output.j(((Integer) obj).intValue());
                    break;
                case SFIXED64:
                    output.l(((Long) obj).longValue());
                    break;
                case SINT32:
                    int intValue = ((Integer) obj).intValue();
                    // ZigZag mapping so small negatives stay small: 0 becomes 0, -1 becomes 1, 1
                    // becomes 2, -2 becomes 3.
                    output.p((intValue << 1) ^ (intValue >> 31));
                    break;
                case SINT64:
                    long longValue = ((Long) obj).longValue();
                    // Same mapping in 64 bits, with the arithmetic shift by 63 copying the sign
                    // into every bit.
                    output.r((longValue << 1) ^ (longValue >> 63));
                    break;
                case ENUM:
                    if (obj instanceof ug6) {
                        // Enums may arrive as a ug6 or as a bare Integer; both are written through
                        // m as their number.
                        output.m(((ug6) obj).getNumber());
                    } else {
                        output.m(((Integer) obj).intValue());
                    }
                    break;
                default:
                    break;
            }
        } else {
            b4 group = (b4) obj;
            // Groups have no length prefix; their body sits between a start tag of wire type 3 and
            // an end tag of wire type 4 with the same field number.
            output.o(index, 3);
            group.i(output);
            output.o(index, 4);
        }
    }

    public final void makeImmutable() {
        // Once a call has reached the end, immutable is set, and later calls, such as the repeated
        // one in the int constructor, return here.
        if (this.immutable) {
            return;
        }
        v9b fields = this.extensions;
        for (int i = 0; i < fields.b.size(); i++) {
            Map.Entry entry = fields.c(i);
            // Each c85 value is passed to its schema's c method and then its own o(), before the
            // maps themselves are wrapped.
            if (entry.getValue() instanceof c85) {
                c85 value = (c85) entry.getValue();
                fo9 schemas = fo9.c;
                schemas.a(value.getClass()).c(value);
                value.o();
            }
        }
        if (!fields.d) {
            if (fields.b.size() > 0) {
                fields.c(0).getKey().getClass();
                ji4.e();
                return;
            }
            Iterator iterator = fields.d().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getKey().getClass();
                ji4.e();
                return;
            }
        }
        if (!fields.d) {
            // Empty maps become the shared Collections.EMPTY_MAP and others are wrapped
            // unmodifiable; setting d keeps a later call from wrapping them again.
            fields.c = fields.c.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.c);
            fields.f = fields.f.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.f);
            fields.d = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        ProtoMessage5 copy = new ProtoMessage5();
        v9b fields = this.extensions;
        // A set with no entries in b and none in d() yields a new empty instance with immutable
        // false.
        if (fields.b.size() <= 0) {
            Iterator iterator = fields.d().iterator();
            if (!iterator.hasNext()) {
                return copy;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            ji4.e();
            return null;
        }
        Map.Entry entry = fields.c(0);
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        ji4.e();
        return null;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ProtoMessage5)) {
            return false;
        }
        final ProtoMessage5 obj = (ProtoMessage5) other;
        // Only extensions is compared, so immutable plays no part, matching hashCode.
        return this.extensions.equals(obj.extensions);
    }

    @Override
    public final int hashCode() {
        return this.extensions.hashCode();
    }
}
