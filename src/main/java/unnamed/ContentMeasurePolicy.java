/*
 * Measure policy that sends each intrinsic-size query to the matching CommonUtils2 helper with
 * itself as the policy, and measures by passing the children to CommonUtils2.measureChildren.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ContentMeasurePolicy implements MeasurePolicy {
    public final Function0 measureBlock;

    public ContentMeasurePolicy(Function0 function0) {
        this.measureBlock = function0;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        return CommonUtils2.maxIntrinsicHeight(this, scope, list, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        return CommonUtils2.maxIntrinsicWidth(this, scope, list, i);
    }

    @Override
    public final MeasureResult measure_3p2s80s(Density2 density2, List list, long constraints) {
        // FormResult splits the packed constraints into width and height. The children list and
        // this policy are carried together in an ApiResponseHandler built with 28, which
        // measureChildren receives as its last argument.
        return CommonUtils2.measureChildren(density2, FormResult.width(constraints), FormResult.height(constraints), new ApiResponseHandler(28, list, this));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        return CommonUtils2.minIntrinsicHeight(this, scope, list, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        return CommonUtils2.minIntrinsicWidth(this, scope, list, i);
    }
}
