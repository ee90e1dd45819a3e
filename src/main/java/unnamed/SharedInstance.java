/*
 * Holds DefaultActionCallback.INSTANCE in a static field typed as a three-argument Kotlin
 * function.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class SharedInstance {
   public static final Function3 instance;

   static {
      DefaultActionCallback callback = DefaultActionCallback.INSTANCE;
      instance = callback;
   }
}
