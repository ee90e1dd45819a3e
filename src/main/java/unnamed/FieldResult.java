package unnamed;

import java.util.HashMap;

/** The outcome of validating a form field: whether it passed, and the values it contributes by key. */
public final class FieldResult {
    public boolean isValid;
    public HashMap values = new HashMap();
}
