/*
 * A property reference that flag bit 1 can mark as synthetic; a synthetic reference computes to
 * itself, gives no reflected object and reports an error instead. Equality, hashing and toString
 * go by owner, name and signature, falling back to the computed callable where needed.
 */
package unnamed

abstract class SyntheticPropertyReference : ReflectionReferenceBase, SdkComponent {
    @JvmField
    val synthetic: Boolean

    constructor() : super() {
        this.synthetic = false
    }

    constructor(
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
    ) : super(
        receiver,
        owner,
        name,
        signature,
        flags shr 0 and 1 == 1) {
        // Bit 0 of flags becomes the base constructor's boolean and bit 1 sets synthetic; for
        // example, flags 3 sets both, while flags 2 sets only synthetic.
        this.synthetic = flags and 2 == 2
    }

    override fun compute(): ReflectedCallable {
        if (synthetic) {
            return this
        }
        return super.compute()
    }

    override fun getReflected(): SdkComponent? {
        if (!synthetic) {
            return super.getReflected() as SdkComponent?
        }
        ErrorLogger.report("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980")
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is SyntheticPropertyReference) {
            return getOwner().equals(other.getOwner()) && getName().equals(other.getName()) && getSignature().equals(other.getSignature()) && (boundReceiver == other.boundReceiver)
        }
        // Any other SdkComponent is compared with what compute returns, and for a synthetic
        // reference that is this object itself.
        if (other is SdkComponent) {
            return other == compute()
        }
        return false
    }

    override fun hashCode(): Int {
        // The bound receiver is left out here, which still gives equal references equal hashes.
        return (getOwner().hashCode() * 31 + getName().hashCode()) * 31 + getSignature().hashCode()
    }

    override fun toString(): String {
        val reflected = compute()
        if (reflected !== this) {
            return reflected.toString()
        }
        return "property " + getName() + " (Kotlin reflection is not available)"
    }
}
