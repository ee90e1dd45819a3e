/*
 * Abstract base that leaves Kotlin's one-argument invoke to subclasses.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class Function1Base implements Function1 {}
