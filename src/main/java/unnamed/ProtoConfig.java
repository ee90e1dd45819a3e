/*
 * Holds a message with optional settings and metadata sub-messages. A single default instance is
 * created and registered in the static block, and parsing, builders and dynamicMethod all start
 * from it. The getters fall back to the sub-messages' own defaults, so they never return null.
 */
package unnamed;

public final class ProtoConfig extends DelegateFuture {
   private static final ProtoConfig DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   private int bitField;
   private ConfigSettings settings_;
   private ConfigMetadata metadata_;

   static {
      ProtoConfig defaultInstance = new ProtoConfig();
      DEFAULT_INSTANCE = defaultInstance;
      DelegateFuture.registerDefaultInstance(ProtoConfig.class, defaultInstance);
   }

   public static ProtoConfig parseFrom(byte[] bytes, ExtensionTable extensions) throws ProtoParseException {
      return (ProtoConfig)DelegateFuture.parseMessage(DEFAULT_INSTANCE, bytes, extensions);
   }

   public static ProtoConfigBuilder newBuilder() {
      return (ProtoConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Dispatches on method minus one: each listed code returns one piece of message machinery,
      // and any other code throws.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", "", ""};
         ProtoConfig defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", objects);
      case 3:
         return new ProtoConfig();
      case 4:
         return new ProtoConfigBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         MessageParser parser = PARSER;
         // PARSER is volatile, so a parser published inside the lock is seen fully built by
         // threads taking the unlocked fast path.
         if (parser == null) {
            // Double-checked lazy creation of the shared parser
            synchronized(ProtoConfig.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw null;
      }
   }

   public final ConfigSettings getSettings() {
      ConfigSettings settings = this.settings_;
      ConfigSettings result = settings;
      if (settings == null) {
         result = ConfigSettings.getDefaultInstance();
      }

      return result;
   }

   public final ConfigMetadata getMetadata() {
      ConfigMetadata metadata = this.metadata_;
      ConfigMetadata result = metadata;
      if (metadata == null) {
         result = ConfigMetadata.getDefaultInstance();
      }

      return result;
   }

   /**
    * Stores the value and sets the lowest bit of bitField; passing null leaves the bit set while
    * getSettings reports the default.
    */
   public final void setSettings(ConfigSettings settings) {
      this.settings_ = settings;
      this.bitField |= 1;
   }
}
