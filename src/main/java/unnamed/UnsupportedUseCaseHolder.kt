/*
 * Wraps one UseCase as a FeatureSupportState with value semantics: two holders are equal when
 * their use cases are equal, the hash is the use case's hash, and toString shows the wrapped use
 * case.
 */
package unnamed

public class UnsupportedUseCaseHolder(public val unsupportedUseCase: UseCase) : FeatureSupportState {
    public override fun equals(other: Any?): Boolean {
        // The same instance counts as equal without comparing fields.
        if (this !== other) {
            if (other is UnsupportedUseCaseHolder) {
                val that = other as UnsupportedUseCaseHolder
                if (this.unsupportedUseCase == that.unsupportedUseCase) {
                    return true
                }
            }
            return false
        } else {
            return true
        }
    }

    public override fun hashCode(): Int {
        return this.unsupportedUseCase.hashCode()
    }

    public override fun toString(): String {
        return "UnsupportedUseCase(unsupportedUseCase=${this.unsupportedUseCase})"
    }
}
