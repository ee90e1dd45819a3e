/*
 * Supplies a log message on demand. invoke picks a fixed text by caseIndex and passes it, together
 * with the owner's logTag and a new StringBuilder, to CurrencyFormatter.appendTwoStrings,
 * returning that call's result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class RatingBarLogMessage implements Function0 {
    public final int caseIndex;
    public final RatingWidgetRenderer owner;

    public RatingBarLogMessage(RatingWidgetRenderer ratingWidgetRenderer, int i) {
        this.caseIndex = i;
        this.owner = ratingWidgetRenderer;
    }

    @Override
    public Object invoke() {
        int i = this.caseIndex;
        String message = " setOnCustomRatingBarChangeListener() : ";
        RatingWidgetRenderer owner = this.owner;
        StringBuilder builder;
        String logTag;

        // Case 0 differs from case 1 only in the builder starting with one space; both use the
        // default message, which has nothing after the colon.
        if (i == 0) {

            builder = new StringBuilder(" ");
            logTag = owner.logTag;

        } else if (i == 1) {

            builder = new StringBuilder();
            logTag = owner.logTag;

        } else if (i == 2) {

            builder = new StringBuilder();
            logTag = owner.logTag;
            message = " setOnCustomRatingBarChangeListener() : completed";

        } else if (i == 3) {

            builder = new StringBuilder();
            logTag = owner.logTag;
            message = " setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null.";

        } else {
            // Every caseIndex other than 0 to 3, negatives included, gets this message.
            builder = new StringBuilder();
            logTag = owner.logTag;
            message = " addAction() : Activity is null, Returning";
        }
        return CurrencyFormatter.appendTwoStrings(builder, logTag, message);
    }
}
