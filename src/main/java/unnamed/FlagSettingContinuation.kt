package unnamed

import kotlin.jvm.internal.Ref

// Body of the coroutine block that stores the flag check result in the shared reference.
fun setFlag(flagRef: Ref.BooleanRef, owner: DbHolder, index: Int) {
    // This overwrites whatever the reference held before.
    flagRef.element = DbHolder.checkFlag(owner, index)
}
