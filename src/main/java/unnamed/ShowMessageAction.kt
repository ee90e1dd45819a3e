package unnamed

/** Runs when a shown message goes: the screen closes when [finish] is set, else it stays (kind 0). */
class ShowMessageAction(private val finish: Boolean, private val activity: BaseActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (finish) activity.finish()
    }
}
