/*
 * Holds an error payload of an int code, a message and a details map, labelled "failure" for
 * serialization. The four-argument constructor checks a mask of the fields that were read before
 * storing them; the three-argument one stores its values directly.
 */
package unnamed;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

@TypeLabel("failure")
@SerializeWith
public class ApiErrorResponse extends LazyServiceHolder {
    public final int code;
    public final String message;
    public final Map details;

    @NotNull
    public static final FailureCompanion Companion = new FailureCompanion();
    public static final Lazy[] childSerializers;

    public ApiErrorResponse(int seenFields, int code, String message, Map details) {
        super();
        // Bits 0, 1 and 2 stand for code, message and details, and all three are required, so the
        // full mask is 7. For seenFields 5 (binary 101) the message bit is clear, so the missing
        // fields are reported.
        if ( (seenFields & 7) != 7) {
            AnimatedDrawableController.reportMissingFields(seenFields, 7, FailureSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public ApiErrorResponse(int code, @NotNull String message, @NotNull Map details) {
        super();
        this.code = code;
        this.message = message;
        this.details = details;
    }

    static {
        // Entries follow field order; only slot 2, the details map, has an entry, and slots 0 and
        // 1 are null.
        childSerializers = new Lazy[]{null, null, LazyKt.a(LazyInitMode.PUBLICATION, new LogMessageSupplier23(16))};
    }
}
