/*
 * Immutable proto3 message holding resource attributes, a dropped attribute count and entity
 * references, serialized through its static adapter. Equality and hashing cover the unknown fields
 * and all three values. The hash is computed once and cached.
 */
package unnamed;

import java.util.List;

public final class ResourceMessage extends ProtoMessage {
   public static final ResourceMessageAdapter ADAPTER = new ResourceMessageAdapter(WireEncoding.LENGTH_DELIMITED, ResourceMessage.class, WireSyntax.PROTO_3);
   public final List attributes;
   public final int droppedAttributesCount;
   public final List entityRefs;

   public ResourceMessage(ProtoList attributes, int droppedAttributesCount, ProtoList entityRefs, qa1 unknownFields) {
      super(ADAPTER, unknownFields);
      this.attributes = ProtoInternal.immutableCopyOf("attributes", attributes);
      this.droppedAttributesCount = droppedAttributesCount;
      this.entityRefs = ProtoInternal.immutableCopyOf("entity_refs", entityRefs);
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ResourceMessage)) {
         return false;
      } else {
         ResourceMessage message = (ResourceMessage) other;
         // Unknown fields take part, so two messages with equal values but different unknown
         // fields are not equal.
         return this.unknownFields().equals(message.unknownFields())
            && this.attributes.equals(message.attributes)
            && ProtoInternal.valuesEqual(this.droppedAttributesCount, message.droppedAttributesCount)
            && this.entityRefs.equals(message.entityRefs);
      }
   }

   @Override
   public final int hashCode() {
      int cached = this.cachedHashCode;
      int hash = cached;
      if (cached == 0) {
         // A cached value of 0 means the hash is not yet computed, so a message whose hash really
         // is 0 recomputes it on every call.
         hash = ((this.unknownFields().hashCode() * 37 + this.attributes.hashCode()) * 37 + this.droppedAttributesCount) * 37 + this.entityRefs.hashCode();
         this.cachedHashCode = hash;
      }

      return hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Empty lists are left out, but the count is always printed, so the builder is never empty
      // when the prefix is replaced.
      if (this.attributes.isEmpty() ^ true) {
         builder.append(", attributes=");
         builder.append(this.attributes);
      }

      builder.append(", dropped_attributes_count=");
      builder.append(this.droppedAttributesCount);
      if (this.entityRefs.isEmpty() ^ true) {
         builder.append(", entity_refs=");
         builder.append(this.entityRefs);
      }

      // Each part starts with ", ", and replacing the first two characters turns that leading
      // separator into "Resource{". With no attributes, a count of 3 and no refs, the result is
      // "Resource{dropped_attributes_count=3}".
      return builder.replace(0, 2, "Resource{").append('}').toString();
   }
}
