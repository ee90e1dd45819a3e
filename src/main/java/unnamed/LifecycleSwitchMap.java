/*
 * Switch lookup table for LifecycleStage that maps RESUMED, STARTED, CREATED and INITIALIZED to
 * cases 1 to 4 by ordinal. The slot of any other stage stays 0 and matches none of these cases.
 */
package unnamed;

public abstract class LifecycleSwitchMap {
   public static final int[] $SwitchMap$unnamed$LifecycleStage = new int[LifecycleStage.values().length];

   static {
      try {
         $SwitchMap$unnamed$LifecycleStage[LifecycleStage.RESUMED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$LifecycleStage[LifecycleStage.STARTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$LifecycleStage[LifecycleStage.CREATED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$LifecycleStage[LifecycleStage.INITIALIZED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
