/*
 * Holds a single SourceHolder reference, set in the constructor and exposed as a final field.
 */
package unnamed;

import com.zalmeza.android.fpjs_pro_internal.SourceHolder;

public final class SourceWrapper2 {
    public final SourceHolder source;

    public SourceWrapper2(SourceHolder source) {
        this.source = source;
    }
}
