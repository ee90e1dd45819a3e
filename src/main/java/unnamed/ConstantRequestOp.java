/*
 * Request operation that returns its input object unchanged. The stored value is read in apply but
 * never affects the result.
 */
package unnamed;

public final class ConstantRequestOp implements RequestOp {
    public final int value;

    public ConstantRequestOp(int i) {
        this.value = i;
    }

    @Override
    public final Object apply(RequestContext requestContext, Object obj) {
        int value = this.value;
        return obj;
    }
}
