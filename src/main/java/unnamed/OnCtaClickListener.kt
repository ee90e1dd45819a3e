package unnamed

/** The call-to-action button of the futures activation success sheet (FuturesActivationSuccessView). */
fun interface OnCtaClickListener {
    fun onCtaClicked()
}
