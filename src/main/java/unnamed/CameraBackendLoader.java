/*
 * Fetches the "CXCP-Camera2" backend from the registry inside a trace section, and throws
 * IllegalStateException when the registry returns null for it.
 */
package unnamed;

import android.os.Trace;

public final class CameraBackendLoader {
   public final CameraBackendRegistry registry;

   public CameraBackendLoader(CameraBackendRegistry registry) {
      registry.getClass();
      this.registry = registry;
   }

   public final CameraBackendInstance getCameraBackend() {
      CameraBackendRegistry registry = this.registry;
      CameraBackendInstance backend;
      try {
         Trace.beginSection("getCameraBackend");
         // getClass() fails fast with a NullPointerException if backendConfig is null.
         registry.backendConfig.getClass();
         backend = registry.loadBackend("CXCP-Camera2");
         if(backend == null) {
            String message = "Failed to load CameraBackend " + CameraBackendIds.describe("CXCP-Camera2");
            throw new IllegalStateException(message.toString());
         }
      } finally {
         // endSection runs in finally, so the trace section closes even when loading throws.
         Trace.endSection();
      }

      return backend;
   }

}
