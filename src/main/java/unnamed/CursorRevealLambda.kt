/*
 * Brings the cursor rectangle of a non-empty selection into view and, if asked, collapses that
 * selection onto its end and resets cursorMode.
 */
package unnamed

internal suspend fun CardViewModel.revealCursor(ensureSelectionVisible: Boolean) {
    val selection = currentValue.selection
    if (CustomTabsUtils.isEmpty(selection)) return

    requester?.request(RectUtils.toCursorRect(TextLayoutUtils.fromState(currentValue)))
    if (!ensureSelectionVisible) return

    // Collapse the selection onto its end
    val cursor = CustomTabsUtils.getEnd(currentValue.selection)
    val newTextFieldValue = CardViewModel.withSelection(
        text = currentValue.text, selection = SelectionRanges.pack(cursor, cursor)
    )

    onValueChange(newTextFieldValue)

    // Stored from newTextFieldValue itself, so it holds the collapsed cursor however currentValue
    // updates.
    lastSelection = newTextFieldValue.selection

    cursorMode = CursorVisibility.None
}
