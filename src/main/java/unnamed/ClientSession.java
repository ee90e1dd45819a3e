/*
 * Closeable session that reports status, accepts typed requests and shuts down.
 */
package unnamed;

import java.io.Closeable;

public interface ClientSession extends Closeable {
   n52 getStatus();

   void submitRequest(RequestType type, RequestOptions2 options);

   n52 shutdown();
}
