/*
 * Builder that assembles a component from one required part and up to two optional parts. The
 * parts reach the inner builder in a fixed order: first, second, third. A null optional part is
 * skipped. The builder is then wrapped in a state whose position is set to -1 before it is
 * returned.
 */
package unnamed;

public final class ComponentChain extends BaseBuilder {
    public PrimaryComponent firstComponent;
    public OptionalComponent secondComponent;
    public OptionalTrailer thirdComponent;

    @Override
    public final Component build() {
        AudioFocusRequestBuilder builder = new AudioFocusRequestBuilder(3);
        builder.add(this.firstComponent);
        OptionalComponent optionalComponent = this.secondComponent;
        if (optionalComponent != null) {
            builder.add(optionalComponent);
        }
        OptionalTrailer optionalTrailer = this.thirdComponent;
        if (optionalTrailer != null) {
            builder.add(optionalTrailer);
        }
        BeamSelectState beamSelectState = new BeamSelectState(builder, 0);
        beamSelectState.position = -1;
        return beamSelectState;
    }
}
