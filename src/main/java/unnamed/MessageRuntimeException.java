/*
 * Unchecked exception carrying only a message, which may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class MessageRuntimeException extends RuntimeException {
   public MessageRuntimeException(@Nullable String message) {
      super(message);
   }
}
