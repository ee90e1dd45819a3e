package unnamed;

/**
 * A common base for functions specifying their arity.
 */
public interface ArityFunction extends kotlin.Function {
    /**
     * Arity of the function.
     */
    int getArity();
}
