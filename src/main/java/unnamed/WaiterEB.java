/*
 * Wraps one Waiter and prints it as WaiterEB(...) in toString.
 */
package unnamed;

public final class WaiterEB {
   public final Waiter waiter;

   public WaiterEB(Waiter waiter) {
       this.waiter = waiter;
   }

   @Override
   public final String toString() {
      return "WaiterEB(" + this.waiter + ")";
   }
}
