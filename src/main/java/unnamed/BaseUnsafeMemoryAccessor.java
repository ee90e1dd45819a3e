/*
 * Wraps a sun.misc.Unsafe instance to read and write raw fields of an object at a given offset.
 * The int and long accessors are fixed here and forward straight to Unsafe. The boolean, byte,
 * float and double accessors are left to subclasses, which get the shared unsafe field to work
 * with.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class BaseUnsafeMemoryAccessor {
   public final Unsafe unsafe;

   public BaseUnsafeMemoryAccessor(Unsafe unsafe) {
      this.unsafe = unsafe;
   }

   /**
    * Arguments arrive offset first and are swapped into Unsafe's object-then-offset order. Unsafe
    * does no bounds or type checks, so the offset must come from the target's own field layout.
    */
   public final int getInt(long offset, Object target) {
      return this.unsafe.getInt(target, offset);
   }

   public final long getLong(long offset, Object target) {
      return this.unsafe.getLong(target, offset);
   }

   public final void putInt(long offset, Object target, int value) {
      this.unsafe.putInt(target, offset, value);
   }

   /**
    * Unlike putInt, putLong takes the target before the offset, so each caller must follow the
    * order of the method it calls.
    */
   public final void putLong(Object target, long offset, long value) {
      this.unsafe.putLong(target, offset, value);
   }

   public abstract boolean getBoolean(long offset, Object target);

   public abstract byte getByte(long offset, Object target);

   public abstract double getDouble(long offset, Object target);

   public abstract float getFloat(long offset, Object target);

   public abstract void putBoolean(Object target, long offset, boolean value);

   public abstract void putByte(Object target, long offset, byte value);

   public abstract void putDouble(Object target, long offset, double value);

   public abstract void putFloat(Object target, long offset, float value);
}
