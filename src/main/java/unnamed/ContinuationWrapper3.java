/*
 * Continuation frame for a suspending routine: on resume it stores the result, sets the sign bit
 * of label and hands itself back to owner.process.
 */
package unnamed;

public final class ContinuationWrapper3 extends pj2 {
   public SuspendState result;
   public Object value;
   public int label;
   public final ContinuationOwner owner;

   public ContinuationWrapper3(ContinuationOwner owner, pj2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.value = $result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.process(this);
   }
}
