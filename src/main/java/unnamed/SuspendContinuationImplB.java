/*
 * Continuation for owner.execute. invokeSuspend records the result, sets the sign bit of label and
 * calls execute again with this continuation.
 */
package unnamed;

public final class SuspendContinuationImplB extends ContinuationImpl {
   public int label;
   public final OperatorSource owner;
   public Object result;
   public OperatorSource state;


   public SuspendContinuationImplB(OperatorSource source, ContinuationImpl continuation) {
      super(continuation);
      this.owner = source;
   }

   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
