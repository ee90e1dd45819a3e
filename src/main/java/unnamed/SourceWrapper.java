/*
 * Holds one SourceHolder as an AnimationSpecHolder, set at construction.
 */
package unnamed;

public final class SourceWrapper implements AnimationSpecHolder {
    public final SourceHolder source;

    public SourceWrapper(SourceHolder source) {
        this.source = source;
    }
}
