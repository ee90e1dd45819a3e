package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Has no state; it is only built through the synthetic marker constructor.
public class SyntheticConstructorHolder(marker: DefaultConstructorMarker?)
