package unnamed

/** The consent video sheet's continue button: the user has watched the consent help and goes on. */
interface ConsentVideoListener {
    fun onConsentContinue()
}
