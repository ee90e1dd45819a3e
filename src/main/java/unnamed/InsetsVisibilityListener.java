/*
 * Keeps a shared AtomicBoolean in step with whether the IME insets are currently controllable. The
 * flag is overwritten on every controllable-insets callback.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
   /**
    * Owned by the creator, which reads the flag that this listener writes.
    */
   public final AtomicBoolean imeControllable;

   public InsetsVisibilityListener(AtomicBoolean imeControllable) {
      this.imeControllable = imeControllable;
   }

   @Override
   public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
      // 8 is the IME insets type bit
      this.imeControllable.set((typeMask & 8) != 0);
   }
}
