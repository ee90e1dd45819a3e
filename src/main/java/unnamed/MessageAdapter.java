/*
 * Encodes and decodes ResourceListMessage in a tag-numbered format: field 1 is a ResourceMessage,
 * field 2 a repeated ResourceEntry and field 3 the name text. c() reads tags until nextTag returns
 * -1 and d() writes the fields. f() returns their encoded size under the same conditions d() uses,
 * so the two must change together.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;

public final class MessageAdapter extends rn9 {
    public MessageAdapter(EncodingKind encoding, Class type, WireSyntax syntax) {
        super(encoding, type, syntax);
    }

    @Override
    public final Object c(TaggedHolder reader) throws IOException {
        qa1 keyHash = qa1.d;
        MutableItemList list = CollectionUtils.newMutableList();
        long deadline = reader.getDurationNanos();
        TagStream source = (TagStream) reader.delegate;
        Buffer3 buffer = null;
        String apiKey = "";
        ResourceMessage y = null;
        while (true) {
            int tag = source.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        // Unrecognised tags are handed back to the reader instead of failing the
                        // decode.
                        reader.seek(tag);
                    } else {
                        apiKey = source.readText();
                    }
                } else {
                    // Each tag 2 appends one entry, so entries keep their wire order; a repeated
                    // tag 1 or 3 keeps the last value read.
                    list.add((ResourceEntry) ResourceEntry.ADAPTER.c(reader));
                }
            } else {
                y = (ResourceMessage) ResourceMessage.ADAPTER.c(reader);
            }
        }
        qa1 unknownBytes = reader.readChunk(deadline);
        // Extra bytes gathered by the reader are copied into a buffer only when there are any;
        // otherwise the initial value is passed on unchanged.
        if (unknownBytes.d() > 0) {
            buffer = new Buffer3();
            buffer.write(keyHash);
            keyHash = qa1.d;
            buffer.write(unknownBytes);
        }
        return new ResourceListMessage(y, list, apiKey, buffer != null ? buffer.readBytes(buffer.size) : keyHash);
    }

    @Override
    public final void d(ObjectHolder writer, Object value) {
        ResourceListMessage x = (ResourceListMessage) value;
        ResourceMessage resource = x.resource;
        String packageName = x.name;
        // A null resource, and a name equal to "" (the value c() starts from), are left out, which
        // matches what c() yields when those fields are absent.
        if (!Objects.equals(resource, null)) {
            ResourceMessage.ADAPTER.e(writer, 1, x.resource);
        }
        ResourceEntry.ADAPTER.a().e(writer, 2, x.entries);
        if (!Objects.equals(packageName, "")) {
            rn9.o.e(writer, 3, packageName);
        }
        writer.writeMessage(x.a());
    }

    @Override
    public final int f(Object value) {
        ResourceListMessage x = (ResourceListMessage) value;
        ResourceMessage resource = x.resource;
        String packageName = x.name;
        var i = 0;
        if (!Objects.equals(resource, null)) {
            i = ResourceMessage.ADAPTER.g(1, x.resource);
        }
        i += ResourceEntry.ADAPTER.a().g(2, x.entries);
        if (!Objects.equals(packageName, "")) {
            i += rn9.o.g(3, packageName);
        }
        return i + x.a().d();
    }
}
