package unnamed

/**
 * Success side of the level-3 KYC journey request: the answer's JSON map is read as the
 * checkpoints step and handed to the loading screen's checkpoint handler (GrandMasterLoadingCallback
 * of the same kind).
 */
class LoadingSuccessHandler(private val presenter: GrandMasterLoadingPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        GrandMasterLoadingCallback(presenter, kind).invoke(TutorialParser.parseTutorial(result as Map<*, *>?))
    }
}
