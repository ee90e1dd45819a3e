/*
 * Protocol-buffer message class with no declared fields, parsed through a shared schema registry.
 * A static default instance is registered when the class loads; dynamicMethod answers the
 * runtime's numbered requests through ProtoMethodSwitchMap, and parseFrom merges the bytes into
 * the instance it returns, freezes it and checks initialisation before handing it back.
 */
package unnamed;

import java.io.IOException;

public final class MessageProto extends ProtoMessage3 {
   private static final MessageProto DEFAULT_INSTANCE;
   /**
    * Created lazily under the class lock in dynamicMethod; volatile so other threads see the
    * finished parser.
    */
   private static volatile ProtoParser parser;
   private ProtoList unknownFields;

   static {
      MessageProto instance = new MessageProto();
      DEFAULT_INSTANCE = instance;
      ProtoMessage3.registerDefaultInstance(MessageProto.class, instance);
   }

   public MessageProto() {
      this.unknownFields = ProtoArrayList.EMPTY;
   }

   public static MessageProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static MessageProto parseFrom(byte[] bytes) throws ProtoParseException {
      ProtoMessage3 message = (ProtoMessage3)DEFAULT_INSTANCE.dynamicMethod(4);
      ProtoSchemaRegistry registry;
      try {
         registry = ProtoSchemaRegistry.INSTANCE;
         // The whole array is merged and the message made immutable; a nonzero cached hash
         // afterwards is treated as an error.
         registry.schemaFor(message.getClass()).mergeFrom(message, bytes, 0, bytes.length, new DecoderRegisters());
         registry.schemaFor(message.getClass()).makeImmutable(message);
         if (message.cachedHashCode != 0) {
            throw new RuntimeException();
         }
      } catch (IOException e) {
         // I/O failures surface as ProtoParseException, unwrapping one that was already the cause;
         // reading past the buffer becomes a truncated-message error.
         if (e.getCause() instanceof ProtoParseException) {
            throw (ProtoParseException)e.getCause();
         }

         throw new ProtoParseException(e.getMessage());
      } catch (IndexOutOfBoundsException e) {
         throw ProtoParseException.truncatedMessage();
      }

      boolean initialized = true;
      // The cached state byte decides: 1 means initialized, 0 means not, any other value asks the
      // schema and then calls dynamicMethod(2).
      byte initState = (Byte)message.dynamicMethod(1);
      if (initState != 1) {
         if (initState == 0) {
            initialized = false;
         } else {
            initialized = registry.schemaFor(message.getClass()).isInitialized(message);
            message.dynamicMethod(2);
         }
      }

      if (!initialized) {
         Throwable error = new UninitializedMessageError();
         throw new ProtoParseException(error.getMessage());
      }

      return (MessageProto)message;
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(ProtoMethodSwitchMap.ordinals[method - 1]) {
         case 1:
            return new MessageProto();
         case 2:
            return new WrapperSubclass(DEFAULT_INSTANCE);
         case 3:
            return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", ItemProto.class});
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            ProtoParser current = parser;
            // Double-checked locking: the lock is taken only while no parser exists, and the field
            // is read again inside it so only one parser is ever stored.
            if (current == null) {
               synchronized(MessageProto.class) {
                  ProtoParser existing = parser;
                  current = existing;
                  if (existing == null) {
                     current = new DefaultProtoParser();
                     parser = current;
                  }
               }

               return current;
            }

            return current;
         case 6:
            return (byte)1;
         case 7:
            return null;
         default:
            Logger9.onUnknownMethod();
            return null;
      }
   }

   public final ProtoList getUnknownFields() {
      return this.unknownFields;
   }
}
