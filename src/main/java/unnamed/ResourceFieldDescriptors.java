/*
 * Defines the protobuf field descriptors for a resource's name, version and attributes, each with
 * its field number, tag and name.
 */
package unnamed;

public abstract class ResourceFieldDescriptors {
    public static final ProtoField NAME = ProtoField.create(1, 10, "name");
    public static final ProtoField VERSION = ProtoField.create(2, 18, "version");
    public static final ProtoField ATTRIBUTES = ProtoField.create(3, 26, "attributes");

    static {
        ProtoField.create(4, 32, "droppedAttributesCount");
    }
}
