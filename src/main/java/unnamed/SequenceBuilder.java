/*
 * Builds a chain of two sources, primarySource first and secondarySource second, in a two-slot
 * builder. The builder is wrapped in a ComponentIterator starting at 0, with cachedSize set to -1.
 */
package unnamed;

public final class SequenceBuilder extends ComponentBase {
    public SourceElement primarySource;
    public PrimaryComponent secondarySource;

    @Override
    public final Component buildChain() {
        AudioFocusRequestBuilder playerBuilder = new AudioFocusRequestBuilder(2);
        playerBuilder.add(this.primarySource);
        playerBuilder.add(this.secondarySource);

        ComponentIterator chain = new ComponentIterator(playerBuilder, 0);
        chain.cachedSize = -1;

        return chain;
    }
}
