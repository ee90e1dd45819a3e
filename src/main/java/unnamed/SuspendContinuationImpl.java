/*
 * Continuation for owner.process. invokeSuspend stores the resumed result, sets the sign bit of
 * label and calls process(0, this) again.
 */
package unnamed;

public final class SuspendContinuationImpl extends ContinuationImpl {
   public int label;
   public AutoCloseable resource;
   public Object result;
   public final CoroutineOwner owner;
   public int state;

   public SuspendContinuationImpl(CoroutineOwner owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(0, this);
   }
}
