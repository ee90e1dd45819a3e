/*
 * Three ProtoField constants, each made from two integers and the names resource, scopeLogs and
 * schemaUrl.
 */
package unnamed;

public abstract class ResourceAttributes {
    public static final ProtoField resourceKey = ProtoField.of(1, 10, "resource");
    public static final ProtoField scopeLogsKey = ProtoField.of(2, 18, "scopeLogs");
    public static final ProtoField schemaUrlKey = ProtoField.of(3, 26, "schemaUrl");
}
