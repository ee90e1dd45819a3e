/*
 * Singleton holder for the integer constant VERSION, set to 49.
 */
package unnamed;

public final class ConstantsHolder {
   public static final ConstantsHolder INSTANCE = new ConstantsHolder();
   public static final int VERSION = 49;

   private ConstantsHolder() {
   }
}
