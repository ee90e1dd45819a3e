/*
 * Defines two distinct SentinelType instances, created once at class initialization, that differ
 * only by identity.
 */
package unnamed;

public final class SentinelType extends SentinelBase {
   public static final SentinelType firstInstance;
   public static final SentinelType secondInstance;

   static {
      SentinelType first = new SentinelType();
      firstInstance = first;
      SentinelType second = new SentinelType();
      secondInstance = second;
   }
}
