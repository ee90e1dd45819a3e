/*
 * ResultValue for a dismiss action; its text is "DismissAction() " followed by the base text.
 */
package unnamed;

public final class DismissAction extends ResultValue {
    public DismissAction(BaseContext context) {
        super(context);
        context.getClass();
    }

    @Override
    public final String toString() {
        return "DismissAction() ".concat(super.toString());
    }

    /**
     * Unlike the one-argument constructor, this one skips the null check on context and ignores
     * marker.
     */
    public DismissAction(BaseContext context, int marker) {
        super(context);
    }
}
