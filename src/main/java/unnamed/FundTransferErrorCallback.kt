package unnamed

/**
 * A failed fund transfer of the transfer view (error, retry flag): the error is shown when the
 * view's context is a BaseActivity; the slider is reset in every case.
 */
class FundTransferErrorCallback(private val view: FundTransferView) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
                val error = first as PopupState
                val context = view.context
                // The error is shown only when the view's context is a BaseActivity; the slider is
                // reset in every case.
                if (context is BaseActivity) {
                    context.showWebServiceError(error)
                }
                view.resetSlider()
    }
}
