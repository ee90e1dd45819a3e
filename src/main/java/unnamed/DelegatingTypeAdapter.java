/*
 * Reads and writes values through a delegate adapter that is resolved lazily from factory,
 * excluder and typeToken, then cached in a volatile field that read and write share. When nullSafe
 * is set, read skips the incoming value and returns null. When serializeNulls is set, write emits
 * a JSON null. Neither of these paths resolves the delegate.
 */
package unnamed;

import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;

public final class DelegatingTypeAdapter extends TypeAdapter {
   /**
    * Stays null until the first read or write that needs it; volatile, so an adapter stored by one
    * thread is visible to others.
    */
   public volatile TypeAdapter delegate;
   public final Excluder excluder;
   public final boolean nullSafe;
   public final boolean serializeNulls;
   public final Gson factory;
   public final TypeToken typeToken;

   public DelegatingTypeAdapter(Excluder excluder, boolean nullSafe, boolean serializeNulls, Gson factory, TypeToken typeToken) {
      this.excluder = excluder;
      this.nullSafe = nullSafe;
      this.serializeNulls = serializeNulls;
      this.factory = factory;
      this.typeToken = typeToken;
   }

   @Override
   public final Object read(JsonReader reader) {
      if (this.nullSafe) {
         reader.skipValue();
         return null;
      } else {
         TypeAdapter current = this.delegate;
         TypeAdapter adapter = current;
         // Reading the field once into a local keeps the null check and the later use on the same
         // value.
         if (current == null) {
            adapter = this.factory.getDelegateAdapter(this.excluder, this.typeToken);
            this.delegate = adapter;
         }

         return adapter.read(reader);
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) {
      if (this.serializeNulls) {
         // The value argument is ignored on this path.
         writer.nullValue();
      } else {
         TypeAdapter current = this.delegate;
         TypeAdapter adapter = current;
         if (current == null) {
            adapter = this.factory.getDelegateAdapter(this.excluder, this.typeToken);
            this.delegate = adapter;
         }

         adapter.write(writer, value);
      }

   }
}
