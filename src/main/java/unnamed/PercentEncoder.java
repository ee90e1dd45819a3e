/*
 * Percent-encodes a string byte by byte over its UTF-8 form. It also holds a regex matching six
 * digits, optionally followed by a hyphen and text without slashes or whitespace.
 */
package unnamed;

import kotlin.text.Regex;

public final class PercentEncoder {
   public static final PercentEncoder INSTANCE = new PercentEncoder();
   public static final Regex pattern = new Regex("^\\d{6}(-[^/\\s]+)?$");

   private PercentEncoder() {
   }

   public static String encode(String value) {
      byte[] bytes = kotlin.text.StringsKt.encodeToByteArray(value);
      // Three characters per byte is the most any byte can expand to.
      int capacity = bytes.length * 3;
      StringBuilder builder = new StringBuilder(capacity);

      for(byte element : bytes) {
         int i = element & 255;
         // Unreserved characters pass through; everything else is percent-encoded.
         if(65 <= i && i < 91 || 97 <= i && i < 123 || 48 <= i && i < 58 || i == 45 || i == 46 || i == 95 || i == 126) {
            builder.append((char)i);
         } else {
            builder.append('%');
            // High nibble, then low nibble: a space, byte 32, becomes %20, and é becomes %C3%A9.
            builder.append("0123456789ABCDEF".charAt(i >> 4));
            builder.append("0123456789ABCDEF".charAt(element & 15));
         }
      }

      return builder.toString();
   }
}
