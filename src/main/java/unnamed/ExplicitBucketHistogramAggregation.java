/*
 * Holds histogram bucket boundaries and reports which instrument kinds it accepts; DEFAULT takes
 * its boundaries from w54.a.
 */
package unnamed;

import java.util.List;

public final class ExplicitBucketHistogramAggregation implements ni, pi {
    public static final ExplicitBucketHistogramAggregation DEFAULT = new ExplicitBucketHistogramAggregation(w54.a);
    public final List<Double> boundaries;

    public ExplicitBucketHistogramAggregation(List<Double> list) {
        this.boundaries = list;
        // The list is stored by reference before it is passed to w54.a.
        w54.a((List) list);
    }

    /**
     * Only COUNTER and HISTOGRAM descriptors return true; every other value of e returns false.
     */
    @Override
    public final boolean a(hj0 descriptor) {
        switch (descriptor.e) {
            case COUNTER:
            case HISTOGRAM:
                return true;
            default:
                return false;
        }
    }

    /**
     * Uses the list's own toString, e.g. ExplicitBucketHistogramAggregation([1.0, 5.0]).
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ExplicitBucketHistogramAggregation(");
        stringBuilder.append(this.boundaries.toString());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
