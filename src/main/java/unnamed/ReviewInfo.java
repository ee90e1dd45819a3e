/*
 * Value holder pairing a PendingIntent that must not be null with a no-op flag. Equality, hashing
 * and the text form all use both fields.
 */
package unnamed;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoBase {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        if (pendingIntent != null) {
            this.pendingIntent = pendingIntent;
            this.isNoOp = isNoOp;
        } else {
            // A null intent is reported. The throw null raises a NullPointerException if the
            // report call returns, so no instance is ever built without an intent.
            ErrorReporter.reportNull("Null pendingIntent");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReviewInfoBase) {
            ReviewInfo reviewInfo = (ReviewInfo) ((ReviewInfoBase) obj);
            // Two instances are equal only when the intents are equal and the flags match.
            return this.pendingIntent.equals(reviewInfo.pendingIntent) && this.isNoOp == reviewInfo.isNoOp;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the intent hash as (h ^ 1000003) * 1000003, then XORs 1231 for true or 1237 for
        // false, the same values Boolean.hashCode uses.
        return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true == this.isNoOp ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Produces text such as ReviewInfo{pendingIntent=<intent text>, isNoOp=true}.
        return StringConcat.finish(StringConcat.builder("ReviewInfo{pendingIntent=", this.pendingIntent.toString(), ", isNoOp="), this.isNoOp, "}");
    }
}
