/*
 * Parameter spec with no fields or methods, usable wherever an AlgorithmParameterSpec is required.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public final class EmptyParameterSpec implements AlgorithmParameterSpec {
}
