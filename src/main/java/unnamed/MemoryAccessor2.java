/*
 * Declares per-offset immutability and merge operations on messages, and creates one shared
 * instance of each concrete accessor when the class loads.
 */
package unnamed;

public abstract class MemoryAccessor2 {
   public static final UnsafeMemoryAccessor unsafeAccessor;
   public static final SafeMemoryAccessor safeAccessor;

   static {
      UnsafeMemoryAccessor unsafe = new UnsafeMemoryAccessor();
      unsafeAccessor = unsafe;
      SafeMemoryAccessor safe = new SafeMemoryAccessor();
      safeAccessor = safe;
   }

   public abstract void makeImmutableAt(long offset, Object message);

   public abstract void mergeAt(Object message, long offset, Object other);
}
