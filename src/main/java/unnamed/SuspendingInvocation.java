/*
 * Continuation frame for CardPresenterHolder.resolve that holds state across suspension. On resume
 * it stores the result, sets the sign bit of label and re-enters resolve with null and itself.
 */
package unnamed;

public final class SuspendingInvocation extends SuspendFrame {

	public Object savedState;
	public Object savedValue;
	public ValueFlow savedFlow;
	public Object result;
	public int label;
    public final CardPresenterHolder owner;

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		int sharedIndex = CardPresenterHolder.sharedIndex;
		return this.owner.resolve(null, this);
	}

	public SuspendingInvocation(CardPresenterHolder owner, Continuation3<? super SuspendingInvocation> completion) {
		super(completion);
		this.owner = owner;
	}

}
