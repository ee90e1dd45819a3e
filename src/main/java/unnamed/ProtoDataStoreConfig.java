/*
 * Immutable settings for a proto-backed data store: a Uri, a schema, a storage handler and a
 * migration list. Equality uses those four fields. The default variant config and fixed constants
 * add the same terms to every hash, and they appear with the fixed flags in toString.
 */
package unnamed;

import android.net.Uri;

public final class ProtoDataStoreConfig {
   public final Uri uri;
   public final ProtoSchema schema;
   public final StorageHandler handler;
   public final MigrationList migrations;

   public ProtoDataStoreConfig(Uri uri, ProtoSchema schema, StorageHandler handler, MigrationList migrations) {
      this.uri = uri;
      this.schema = schema;
      this.handler = handler;
      this.migrations = migrations;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof ProtoDataStoreConfig) {
         ProtoDataStoreConfig other = (ProtoDataStoreConfig)o;
         // This object's four fields must be non-null, since each one's equals is called directly.
         if (uri.equals(other.uri) && schema.equals(other.schema) && handler.equals(other.handler) && migrations.equals(other.migrations)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Mixes each field hash in a fixed order with multiplier 1000003, so configs equal by their
      // fields always hash alike.
      int hash = (((uri.hashCode() ^ 0xf4243) * 1000003 ^ schema.hashCode()) * 1000003 ^ handler.hashCode()) * 1000003;
      return (((migrations.hashCode() ^ hash) * 1000003 ^ VariantConfig.DEFAULT.hashCode()) * 1000003 ^ 0x4cf) * 1000003 ^ 0x4d5;
   }

   @Override
   public final String toString() {
      String uriText = uri.toString();
      int uriLength = uriText.length();
      String schemaText = schema.toString();
      int schemaLength = schemaText.length();
      VariantConfig variantConfig = VariantConfig.DEFAULT;
      String handlerText = String.valueOf(handler);
      String migrationsText = String.valueOf(migrations);
      String variantText = variantConfig.toString();
      // The capacity is only a presizing estimate; StringBuilder grows if it falls short.
      int capacity = uriLength + 34 + schemaLength + 10 + handlerText.length() + 13 + migrationsText.length() + 16 + variantText.length() + 32
            + String.valueOf(true).length();
      StringBuilder builder = new StringBuilder(capacity + 22);
      // The helpers append their string arguments in order.
      StringBuilders.append(builder, "ProtoDataStoreConfig{uri=", uriText, ", schema=", schemaText);
      StringBuilders.append(builder, ", handler=", handlerText, ", migrations=", migrationsText);
      return TextBuilders.appendAndFinish(builder, ", variantConfig=", variantText, ", useGeneratedExtensionRegistry=true, enableTracing=false}");
   }
}
