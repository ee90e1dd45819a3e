package unnamed

/** Whether a futures position's margin is being added to or reduced; the value is the deep-link form. */
enum class AdjustMarginType(val value: String) {
    ADD("add"),
    REDUCE("reduce")
}
