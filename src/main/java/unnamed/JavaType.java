/*
 * Enumerates field value kinds, each with a default: zero for the numeric kinds, false, an empty
 * string or ByteString, and null for ENUM and MESSAGE.
 */
package unnamed;

import com.google.protobuf.ByteString;

public enum JavaType {
   INT(0),
   LONG(0L),
   FLOAT(0.0F),
   DOUBLE(0.0),
   BOOLEAN(Boolean.FALSE),
   STRING(""),
   BYTE_STRING(ByteString.EMPTY),
   ENUM((Object)null),
   MESSAGE((Object)null);
   private final Object defaultDefault;

   private JavaType(Object defaultDefault) {
      this.defaultDefault = defaultDefault;
   }

   public Object getDefaultDefault() {
      return this.defaultDefault;
   }
}
