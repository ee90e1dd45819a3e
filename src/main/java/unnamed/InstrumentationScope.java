/*
 * Immutable message for an instrumentation scope: name, version, attribute list and
 * dropped-attribute count, plus unknown fields held by the base class. ADAPTER is the shared
 * length-delimited proto3 adapter passed to the superclass. equals, hashCode and toString use
 * every field, and hashCode is cached after it is first computed.
 */
package unnamed;

import java.util.List;

public final class InstrumentationScope extends ProtoMessage {
  public static final InstrumentationScopeAdapter ADAPTER = new InstrumentationScopeAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      InstrumentationScope.class,
      Syntax.PROTO_3);

  public final String name;

  public final String version;

  public final List attributes;

  public final int droppedAttributesCount;

  public InstrumentationScope(String name, String version,
      AttributeList attributes, int droppedAttributesCount,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.version = version;
    // The attributes are stored through CollectionUtils.immutableList under the label
    // "attributes".
    this.attributes = CollectionUtils.immutableList("attributes", attributes);
    this.droppedAttributesCount = droppedAttributesCount;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InstrumentationScope)) return false;
    InstrumentationScope o = (InstrumentationScope) other;
    // Unknown fields count toward equality, so two scopes that differ only in unrecognised data
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && CollectionUtils.equal(name, o.name)
        && CollectionUtils.equal(version, o.version)
        && attributes.equals(o.attributes)
        && CollectionUtils.equal(droppedAttributesCount, o.droppedAttributesCount);
  }

  @Override
  public final int hashCode() {
    int result = memoizedHashCode;
    // Zero means not yet computed. A hash that really is 0 is recomputed on each call but is still
    // correct.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field; a null string adds 0.
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + attributes.hashCode();
      result = result * 37 + droppedAttributesCount;
      memoizedHashCode = result;
    }
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(CollectionUtils.sanitize(name));
    if (version != null) builder.append(", version=").append(CollectionUtils.sanitize(version));
    if (!attributes.isEmpty()) builder.append(", attributes=").append(attributes);
    builder.append(", dropped_attributes_count=").append(droppedAttributesCount);
    // Every part starts with ", ", so replacing the first two characters with the prefix gives,
    // for example, InstrumentationScope{dropped_attributes_count=0} when the name and version are
    // null and there are no attributes. The count is always appended, so the builder always has
    // two characters to replace.
    return builder.replace(0, 2, "InstrumentationScope{").append('}').toString();
  }
}
