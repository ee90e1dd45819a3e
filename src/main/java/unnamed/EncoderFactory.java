/*
 * Builds a TransportSender for a named stream, but only for an encoding in its configured set.
 * Every sender it makes shares the same destination and runtime.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements SenderFactory {
   public final Set supportedEncodings;
   public final TransportDestination destination;
   public final TransportRuntime runtime;

   public EncoderFactory(Set supportedEncodings, TransportDestination destination, TransportRuntime runtime) {
      this.supportedEncodings = supportedEncodings;
      this.destination = destination;
      this.runtime = runtime;
   }

   public final TransportSender createSender(String name, EncodingType encoding, ValueFunction transformer) {
      // An unsupported encoding is logged and yields null instead of throwing, so callers must
      // check the result before use.
      if (!this.supportedEncodings.contains(encoding)) {
         ErrorLogger.log(
            "%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, this.supportedEncodings}
         );
         return null;
      } else {
         return new TransportSender(this.destination, name, encoding, transformer, this.runtime);
      }
   }
}
