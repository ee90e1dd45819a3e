package unnamed

/**
 * What the onboarding screen's browser tab (login / sign-up page) reports back: the tab was closed, or the page sent
 * a message. checkIfFirebaseNotApplicable is the caller's flag for the sign-up page (true) against login (false);
 * kind is the caller's case number.
 */
class ChromeTabCallback(
    @JvmField val checkIfFirebaseNotApplicable: Boolean,
    @JvmField val onClose: () -> Unit,
    @JvmField val onMessage: (Any?, Any?) -> Unit,
    @JvmField val kind: Int
) {
    fun onTabClosed() {
        onClose.invoke()
    }

    fun onPostMessage(message: Any?, extras: Any?) {
        onMessage.invoke(message, extras)
    }
}
