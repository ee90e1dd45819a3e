/*
 * Builds and memoizes one protobuf schema per message class. schemaFor rejects classes that are
 * neither lite messages nor subclasses of the generated-message base, when that base is available.
 * It then asks the factory's info source for the class's schema info and picks a schema from the
 * info flags. Flag value 2 selects a message-set schema, flag value 1 a reflective schema with an
 * extension handler, and otherwise a reflective schema with null extensions. Lite and full classes
 * each get their matching handler set. Results go into a concurrent map through putIfAbsent, so
 * concurrent callers converge on a single schema per class.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.charset.Charset;

public final class MessageSchemaCache {
    public static final MessageSchemaCache instance = new MessageSchemaCache();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final MarketSearchRef factory = new MarketSearchRef(2);

    public final ProtoSchema schemaFor(Class messageType) {
        Charset charset = CharsetHolder.charset;
        if(messageType != null) {
            ProtoSchema cached = (ProtoSchema)this.schemaCache.get(messageType);
            if(cached == null) {
                if(!LiteMessageBase.class.isAssignableFrom(messageType)) {
                    Class generatedMessageClass = SchemaSupport.generatedMessageClass;
                    // If the generated-message base class is null, this check is skipped and any
                    // class is accepted.
                    if(generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                        Errors.illegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                        return null;
                    }
                }
                SchemaInfo info = ((MessageInfoSource)this.factory.delegate).infoFor(messageType);
                ProtoSchema schema;
                // Flag 2 is tested first, so flags 3 (both bits) still yields a message-set
                // schema.
                if((info.flags & 2) == 2) {
                    if(LiteMessageBase.class.isAssignableFrom(messageType)) {
                        schema = new MessageSetSchemaImpl(SchemaSupport.liteUnknownFields, ExtensionHandlers.lite, info.defaultInstance);
                    } else {
                        UnknownFieldsHandler unknownFields = SchemaSupport.proto2UnknownFields;
                        ExtensionHandler extensions = ExtensionHandlers.full;
                        // The full extension handler may be absent. In that case an illegal-state
                        // error is reported through RuntimeErrors and null is returned instead of
                        // a schema.
                        if(extensions == null) {
                            RuntimeErrors.illegalState("Protobuf runtime is not correctly loaded.");
                            return null;
                        }
                        schema = new MessageSetSchemaImpl(unknownFields, extensions, info.defaultInstance);
                    }
                } else if(LiteMessageBase.class.isAssignableFrom(messageType)) {
                    // Lite classes get extension handling only when flag 1 is set. Otherwise null
                    // is passed and extensions are disabled.
                    if((info.flags & 1) == 1) {
                        schema = ReflectiveSchema.newSchema(info, InstanceFactories.lite, ListFieldHandlers.lite, SchemaSupport.liteUnknownFields, ExtensionHandlers.lite, MapFieldHandlers.lite);
                    } else {
                        schema = ReflectiveSchema.newSchema(info, InstanceFactories.lite, ListFieldHandlers.lite, SchemaSupport.liteUnknownFields, null, MapFieldHandlers.lite);
                    }
                } else if((info.flags & 1) == 1) {
                    InstanceFactory instances = InstanceFactories.full;
                    ListFieldHandler lists = ListFieldHandlers.full;
                    UnknownFieldsHandler unknownFields = SchemaSupport.proto2UnknownFields;
                    ExtensionHandler extensions = ExtensionHandlers.full;
                    if(extensions == null) {
                        RuntimeErrors.illegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    schema = ReflectiveSchema.newSchema(info, instances, lists, unknownFields, extensions, MapFieldHandlers.full);
                } else {
                    // Full classes without flag 1 use the proto3 unknown-field handler and no
                    // extensions, unlike the proto2 handler used above.
                    schema = ReflectiveSchema.newSchema(info, InstanceFactories.full, ListFieldHandlers.full, SchemaSupport.proto3UnknownFields, null, MapFieldHandlers.full);
                }
                // putIfAbsent returns the earlier entry when another thread stored one first. That
                // schema is then returned and the one built here is dropped.
                cached = (ProtoSchema)this.schemaCache.putIfAbsent(messageType, schema);
                return cached != null? cached : schema;
            } else {
                return cached;
            }
        } else {
            // A null class reports a null-argument error rather than being looked up.
            ErrorLogger.nullArgument("messageType");
            return null;
        }
    }
}
