/*
 * Keeps a mutable extras map seeded by copying every entry of another extras object; get reads the
 * copied map directly.
 */
package unnamed;

public final class LinkedAttributeMap extends CreationExtras {
   public LinkedAttributeMap(CreationExtras initialExtras) {
      super();
      this.extras.putAll(initialExtras.extras);
   }

   @Override
   public final Object get(ExtrasKey key) {
      return this.extras.get(key);
   }

   /**
    * The argument is ignored; the map starts from the empty extras.
    */
   public LinkedAttributeMap(int unused) {
      this(EmptyExtras.INSTANCE);
   }
}
