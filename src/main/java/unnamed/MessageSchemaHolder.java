/*
 * Builds one extension descriptor at class load, with ProtoDataMessage3's default instance as the
 * containing type and ConfigProtoMessage's default as a message-typed value.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class MessageSchemaHolder {
    public static final ProtoExtension SCHEMA;

    static {
        ProtoDataMessage3 containingDefault = ProtoDataMessage3.getDefaultInstance();
        ConfigProtoMessage defaultValue = ConfigProtoMessage.getDefaultInstance();
        ProtoFieldType fieldType = ProtoFieldType.MESSAGE;
        List list = Collections.EMPTY_LIST;
        SCHEMA = new ProtoExtension(containingDefault, defaultValue, new ProtoExtensionInfo(fieldType));
    }
}
