/*
 * Picks, once at class load, a strategy for asking whether a reflective member can be accessed on
 * a given target, and the static accessChecker field holds that choice for all callers.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityChecker {
   /**
    * Set during class initialisation, so getInstance runs once and the chosen checker never
    * changes afterwards.
    */
   public static final AccessibilityChecker accessChecker = getInstance();

   public abstract boolean canAccess(Object target, AccessibleObject accessibleObject);

   // Uses AccessibleObject.canAccess where the runtime has it, else the fallback checker
   private static AccessibilityChecker getInstance() {
      AccessibilityChecker checker;
      // Below runtime version 9 the method lookup is skipped and the fallback checker is returned.
      if (BuildInfo.version >= 9) {
         ReflectiveAccessChecker reflective;
         try {
            // Looks up canAccess(Object) reflectively; if the method is absent, the fallback is
            // used instead of failing class initialisation.
            reflective = new ReflectiveAccessChecker(AccessibleObject.class.getDeclaredMethod("canAccess", Object.class));
         } catch (NoSuchMethodException e) {
            checker = null;
            return checker == null ? new FallbackAccessChecker() : checker;
         }

         checker = reflective;
         return checker == null ? new FallbackAccessChecker() : checker;
      } else {
         checker = null;
         return checker == null ? new FallbackAccessChecker() : checker;
      }
   }
}
