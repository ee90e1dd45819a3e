/*
 * Delivers the newest value of an AtomicReference to an EventDispatcher on an executor and
 * coalesces version bumps. scheduleVersion records the highest version seen and keeps at most one
 * run pending. run reads the reference, delivers the value if it differs from the last one
 * delivered, and loops while newer versions arrive. lastVersion and scheduled are only touched
 * under this object's lock.
 */
package unnamed;

import java.util.Objects;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueDispatcher implements Runnable {
   public static final Object NOT_SET = new Object();
   public final AtomicBoolean active = new AtomicBoolean(true);
   /**
    * NOT_SET equals nothing else, so the first value, even null, is always delivered.
    */
   public Object lastValue = LatestValueDispatcher.NOT_SET;
   public int lastVersion = -1;
   public boolean scheduled = false;
   public final AtomicReference source;
   public final Executor executor;
   public final EventDispatcher consumer;

   public LatestValueDispatcher(AtomicReference source, Executor executor, EventDispatcher consumer) {
      this.source = source;
      this.executor = executor;
      this.consumer = consumer;
   }

   public final void scheduleVersion(int version) {
      synchronized(this) {
         if(!this.active.get()) {
            return;
         }
         // Stale or repeated versions are dropped; because lastVersion starts at -1, version 0 is
         // accepted.
         if(version <= this.lastVersion) {
            return;
         }
         this.lastVersion = version;
         if(this.scheduled) {
            return;
         }
         this.scheduled = true;
      }

      try {
         this.executor.execute(this);
      } catch (Throwable e) {
         synchronized(this) {
            // If the executor rejects the task, clearing the flag lets a later version schedule
            // again.
            this.scheduled = false;
         }
      }
   }

   @Override
   public final void run() {
      Object value;
      int version;
      synchronized(this) {
         if(!this.active.get()) {
            this.scheduled = false;
            return;
         }
         value = this.source.get();
         version = this.lastVersion;
      }

      while(true) {
         if(!Objects.equals(this.lastValue, value)) {
            this.lastValue = value;
            // ErrorValue instances go to onError; everything else, including null, goes to
            // onValue.
            if(value instanceof ErrorValue) {
               this.consumer.onError(((ErrorValue)value).error);
            } else {
               this.consumer.onValue(value);
            }
         }

         synchronized(this) {
            // Keep dispatching while newer versions arrived during delivery.
            if(version != this.lastVersion && this.active.get()) {
               value = this.source.get();
               version = this.lastVersion;
               continue;
            }
            this.scheduled = false;
            return;
         }
      }
   }
}
