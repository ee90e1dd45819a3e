package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Has no state; only built through the synthetic marker constructor
class EmptyCompanion(marker: DefaultConstructorMarker?)
