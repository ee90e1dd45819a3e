/*
 * Six alignment constants, with an entries list built once from values() in declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ContentAlignment {
   NONE,
   RIGHT,
   LEFT,
   CENTER,
   TOP,
   BOTTOM;

   @NotNull
   private static final EnumEntryList entries;

   static {
      entries = EnumEntriesFactory.create(values());
   }

   @NotNull
   public static EnumEntryList getEntries() {
      return entries;
   }
}
