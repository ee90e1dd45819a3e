package unnamed;

/**
 * A common base for functions specifying their arity.
 */
public interface ArityFunction extends AccessibilityActionHandler {
    /**
     * Arity of the function.
     */
    int getArity();
}
