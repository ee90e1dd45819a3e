package unnamed

/** What the country list presenter tells its screen: a failed load to show in place of the list. */
interface CountryView : BaseView {
    fun showError(errorState: PopupState)
}
