/*
 * Supplies load options tied to the current source. invoke reuses the argument when it is an
 * OptionsBuilder, or creates one for any other value, including null. It then sets resultWrapper
 * to a ResultWrapper around a DataSource3 of source and returns that builder.
 */
package unnamed;

public final class SourceWrapperFunction extends ModifierNode implements Lambda1 {
    public Cache2 source;

    @Override
    public final Object invoke(Object p0) {
        OptionsBuilder loadOptionsBuilder;
        if (p0 instanceof OptionsBuilder) {
            loadOptionsBuilder = (OptionsBuilder) p0;
        } else {
            loadOptionsBuilder = null;
        }
        // A passed-in builder is changed in place, and any resultWrapper it already had is
        // replaced.
        if (loadOptionsBuilder == null) {
            loadOptionsBuilder = new OptionsBuilder();
        }
        // source is read at call time, so a new value in source affects later calls only.
        loadOptionsBuilder.resultWrapper = new ResultWrapper(new DataSource3(this.source));
        return loadOptionsBuilder;
    }
}
