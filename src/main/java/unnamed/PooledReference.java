/*
 * Wraps a value source so it can be locked against release and recycled through one shared pool.
 * Size, type and value reads all delegate to the wrapped source and need it still set. A reset
 * releases at once unless the wrapper is locked; in that case unlock completes the deferred
 * release.
 */
package unnamed;

public final class PooledReference implements TypedValueSource, TrackerOwner {
   public static final ModuleHelper pool = Pools.create(20, new ConfigSource(19));
   public boolean locked;
   public boolean releaseRequested;
   public TypedValueSource wrapped;
   public final ReferenceTracker tracker = new ReferenceTracker();

   @Override
   public final ReferenceTracker getTracker() {
      return this.tracker;
   }

   @Override
   public final synchronized void reset() {
      this.tracker.verify();
      // The request is recorded before the lock check, so a reset while locked is not lost: unlock
      // sees this flag and calls reset again.
      this.releaseRequested = true;
      if (!this.locked) {
         TypedValueSource resource = this.wrapped;
         resource.reset();
         // Clearing the reference before returning to the pool means reads after release no longer
         // reach the old source.
         this.wrapped = null;
         pool.release(this);
      }

   }

   @Override
   public final int size() {
      return this.wrapped.size();
   }

   @Override
   public final Class getType() {
      return this.wrapped.getType();
   }

   public final synchronized void unlock() {
      this.tracker.verify();
      if (!this.locked) {
         // Unlocking twice is rejected rather than ignored.
         throw new IllegalStateException("Already unlocked");
      } else {
         this.locked = false;
         if (this.releaseRequested) {
            this.reset();
         }

      }
   }

   @Override
   public final Object get() {
      return this.wrapped.get();
   }
}
