package unnamed

/** How a server popup is shown ([value] is its "displayType" in the popup JSON): the default alert, an alert, or a bottom sheet. */
enum class PopupDisplayType(val value: String) {
    DEFAULT("Default"),
    POPUP("Popup"),
    BOTTOM_SHEET("BottomSheet")
}
