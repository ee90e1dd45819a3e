/*
 * Resumable state for CoroutineDriver.process. Each resume stores the result, marks label, and
 * calls process again with this same object.
 */
package unnamed;

public final class CoroutineState extends pj2 {
   public int savedInt;
   public Object result;
   public int label;
   public final CoroutineDriver owner;

   public CoroutineState(CoroutineDriver driver, pj2 continuation) {
      super(continuation);
      this.owner = driver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the top bit and leaves the lower 31 unchanged; for example, label 2 becomes
      // -2147483646.
      this.label |= -2147483648;
      Object outcome = this.owner.process(this);
      return outcome;
   }
}
