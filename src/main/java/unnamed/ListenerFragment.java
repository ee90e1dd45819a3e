/*
 * Keeps ActivityLock listeners in insertion order and ignores a listener that was already added.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerFragment extends androidx.fragment.app.o {
   public final LinkedHashSet listeners = new LinkedHashSet<>();

   public void addListener(ActivityLock listener) {
      this.listeners.add(listener);
   }
}
