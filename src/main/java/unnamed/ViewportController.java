/*
 * Declares setting content as a two-argument function, plus dispose and an isDisposed query.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ViewportController {

    void dispose();

    boolean isDisposed();

    void setContent(Function2 content);
}
