package unnamed

/** Selects the option at [index] of [control] when run (after the options are laid out). */
class SelectedOptionListener(private val index: Int, private val control: SegmentedControl) : Runnable {
    override fun run() {
        if (index in 0 until control.childCount) {
            control.select(index)
        }
    }
}
