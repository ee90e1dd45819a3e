/*
 * Stateless shared filter that accepts a metric only when its instrument kind is a gauge,
 * observable or not, and rejects every other kind.
 */
package unnamed;

public final class LastValueAggregation implements PredicateFilter, AggregationContract {
    public static final LastValueAggregation INSTANCE = new LastValueAggregation();

    @Override // unnamed.PredicateFilter
    public final boolean accepts(MetricDescriptor descriptor) {
        InstrumentKind instrumentKind = descriptor.instrumentKind;
        if (instrumentKind != InstrumentKind.OBSERVABLE_GAUGE && instrumentKind != InstrumentKind.GAUGE) {
            return false;
        }
        return true;
    }

    /**
     * The name is fixed because the singleton holds no state.
     */
    @Override // java.lang.Object
    public final String toString() {
        return "LastValueAggregation";
    }
}
