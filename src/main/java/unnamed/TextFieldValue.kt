package unnamed

/**
 * Text and selection/cursor position, to be used by the state holder of a
 * TextField. For example, if you use TextField inside a remember block (state holder)
 * you can create a TextFieldValue as a state and update, modify it on value change.
 *
 * @param annotatedString the input [AnnotatedString] to be edited
 * @param selection the text selection to be set on the text field
 * @param composition the composition range or null as no composition range
 */
class TextFieldValue(
    val annotatedString: AnnotatedString,
    selection: PackedSize,
    // IME composition range
    composition: PackedSize?
) {

    /**
     * Text and selection/cursor position, to be used by the state holder of a
     * TextField. For example, if you use TextField inside a remember block (state holder)
     * you can create a TextFieldValue as a state and update, modify it on value change.
     *
     * @param text the input [String] to be edited
     * @param selection the text selection to be set on the text field
     */
    constructor(
        text: String = "",
        selection: PackedSize = PackedSize.ZERO
    ) : this(AnnotatedString(text), selection, null)

    // Selection and composition are clamped to [0, text length]
    val selection: PackedSize = CustomTabsUtils.clampRange(annotatedString.text.length, selection)

    /**
     * A null composition stays null; otherwise it is clamped like the selection.
     */
    val composition: PackedSize? =
        composition?.let { CustomTabsUtils.clampRange(annotatedString.text.length, it) }

    /**
     * Returns a copy of this [TextFieldValue], optionally overriding some of the values.
     */
    fun copy(
        annotatedString: AnnotatedString = this.annotatedString,
        selection: PackedSize = this.selection,
        composition: PackedSize? = this.composition
    ): TextFieldValue {
        // copy goes through the primary constructor, so the new selection and composition are
        // clamped again.
        return TextFieldValue(
            annotatedString = annotatedString,
            selection = selection,
            composition = composition,
        )
    }

    override fun toString(): String {
        return "TextFieldValue(" +
                "text='$annotatedString', " +
                "selection=$selection, " +
                "composition=$composition" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false

        if (selection != other.selection) return false
        if (composition != other.composition) return false
        if (annotatedString != other.annotatedString) return false

        return true
    }

    override fun hashCode(): Int {
        var result = annotatedString.hashCode()
        result = 31 * result + selection.hashCode()
        // A null composition adds 0 to the hash.
        result = 31 * result + (composition?.packedValue?.hashCode() ?: 0)
        return result
    }

    companion object {

        /**
         * The default [Saver] implementation for [TextFieldValue].
         */
        val Saver = listSaver<TextFieldValue, Any?>(save = {
            listOf(
                with(AnnotatedString.Saver) {
                    // The saved list holds three entries in this order: the saved text, the packed
                    // selection, and the packed composition or null. restore reads the same
                    // indices, so the order must stay the same. A missing text entry throws on
                    // restore.
                    save(it.annotatedString)
                },
                it.selection.packedValue,
                it.composition?.packedValue
            )
        }, restore = {
            TextFieldValue(
                annotatedString = AnnotatedString.Saver.restore(it[0]!!)!!,
                selection = PackedSize(it[1] as Long),
                composition = (it[2] as Long?)?.let { packed ->
                    PackedSize(packed)
                }
            )
        })
    }
}
