/*
 * Abstract coroutine context element whose shared KEY is an ApkLibraryFinder.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineElement implements CoroutineContext.Element {
    public static final ApkLibraryFinder KEY = new ApkLibraryFinder(25);
}
