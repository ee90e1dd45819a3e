/*
 * Checks whether a string is one of seven fixed codes: validate returns the same string on a match
 * and null otherwise, while serializer returns a shared serializer instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ControlCode {
   @NotNull
   public final vp6 serializer() {
      return DataCenterSerializer.INSTANCE;
   }

   public static String validate(@NotNull String value) {
      switch (value) {
         case "dc1":
         case "dc2":
         case "dc3":
         case "dc4":
         case "dc5":
         case "dc6":
         case "dc101":
            return value;
         default:
            return null;
      }
   }
}
