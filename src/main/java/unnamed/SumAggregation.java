/*
 * Singleton aggregation that accepts counters, up-down counters, their observable forms and
 * histograms, and prints its own name.
 */
package unnamed;

/** Aggregator that computes the arithmetic sum of the measurements it receives. */
public final class SumAggregation implements AggregationContract, PredicateFilter {

    public static final SumAggregation INSTANCE = new SumAggregation();

    @Override
    public final boolean isCompatible(MetricDescriptor metricDescriptor) {
        // Any instrument type not listed here falls through to false.
        switch (metricDescriptor.instrumentType) {
            case COUNTER:
            case OBSERVABLE_COUNTER:
            case UP_DOWN_COUNTER:
            case OBSERVABLE_UP_DOWN_COUNTER:
            case HISTOGRAM:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        return "SumAggregation";
    }
}
