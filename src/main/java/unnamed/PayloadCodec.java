/*
 * Reads and writes a Payload message holding an optional InstrumentationScope at tag 1, repeated
 * Item entries at tag 2 and a string key at tag 3. decode loops over tags until nextTag returns -1
 * and passes any other tag to seek. It then reads a chunk using the value captured at the start
 * and keeps it as the payload's byte string. encode and encodedSize leave out default-valued
 * fields by the same tests, so the reported size matches what encode writes.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;

public final class PayloadCodec extends ProtoAdapter {

    public PayloadCodec(FieldEncoding fieldEncoding, Class type, WireSyntax syntax) {
        super(fieldEncoding, type, syntax);
    }

    @Override
    public final Object decode(TaggedHolder taggedHolder) throws IOException {
        InstrumentationScope scopeSeed = null;
        String scopesKey = "";
        ByteString baseByteString = ByteString.EMPTY;
        Buffer3 diffBuffer = null;
        ItemList itemListLocal = CollectionUtils.newItemList();
        // Captured before any tag is read, then handed to readChunk after the loop.
        long length = taggedHolder.getDurationNanos();
        Reader scopeReader = (Reader) taggedHolder.delegate;
        boolean processingFlag = true;
        while (processingFlag) {
            int part = scopeReader.nextTag();
            if (part == -1) {
                processingFlag = false;
            } else if (part == 1) {
                scopeSeed = (InstrumentationScope) InstrumentationScope.ADAPTER.decode(taggedHolder);
            } else if (part == 2) {
                // Each tag-2 occurrence appends one Item, so repeated entries keep their order.
                itemListLocal.add((Item) Item.ADAPTER.decode(taggedHolder));
            } else if (part != 3) {
                taggedHolder.seek(part);
            } else {
                scopesKey = scopeReader.readString();
            }
        }
        // A non-empty chunk is copied through a Buffer3 after the empty base, so the result holds
        // just the chunk bytes. An empty chunk leaves ByteString.EMPTY.
        ByteString chunk = taggedHolder.readChunk(length);
        if (chunk.size() > 0) {
            diffBuffer = new Buffer3();
            diffBuffer.write(baseByteString);
            baseByteString = ByteString.EMPTY;
            diffBuffer.write(chunk);
        }
        if (diffBuffer != null) {
            baseByteString = diffBuffer.readByteString(diffBuffer.size);
        }
        return new Payload(scopeSeed, itemListLocal, scopesKey, baseByteString);
    }

    @Override
    public final void encode(ObjectHolder objectHolder, Object obj) {
        Payload payload = (Payload) obj;
        InstrumentationScope scopeSeed = payload.scope;
        String scopesKey = payload.key;
        if (!Objects.equals(scopeSeed, null)) {
            InstrumentationScope.ADAPTER.encodeWithTag(objectHolder, 1, payload.scope);
        }
        Item.ADAPTER.asRepeated().encodeWithTag(objectHolder, 2, payload.items);
        // An empty key is not written, and decode returns the empty key when tag 3 is absent, so
        // both sides agree.
        if (!Objects.equals(scopesKey, "")) {
            ProtoAdapter.STRING.encodeWithTag(objectHolder, 3, scopesKey);
        }
        objectHolder.writeMessage(payload.unknownFields());
    }

    @Override
    public final int encodedSize(Object obj) {
        Payload payload = (Payload) obj;
        InstrumentationScope scopeSeed = payload.scope;
        String scopesKey = payload.key;
        int part = 0;
        int size;
        if (!Objects.equals(scopeSeed, null)) {
            part = InstrumentationScope.ADAPTER.encodedSizeWithTag(1, payload.scope);
        }
        int itemsSize = Item.ADAPTER.asRepeated().encodedSizeWithTag(2, payload.items);
        size = itemsSize + part;
        if (!Objects.equals(scopesKey, "")) {
            size += ProtoAdapter.STRING.encodedSizeWithTag(3, scopesKey);
        }
        return payload.unknownFields().size() + size;
    }
}
