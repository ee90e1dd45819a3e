/*
 * Modifier node that publishes its text as a single semantics property. It neither clears nor
 * merges descendant semantics and always reports itself visible.
 */
package unnamed;

public final class StringPropertyHolder extends ModifierNode implements SemanticsModifier {
    public String text;

    @Override
    public final boolean getIsClearingSemantics() {
        return false;
    }

    @Override
    public final boolean getMergeDescendants() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        String str = this.text;
        SdkComponent[] keys = SemanticsKeys.keys;
        SemanticsEntry semanticsEntry = SemanticsProperties.STRING_ENTRY;
        SdkComponent sdkComponent = SemanticsKeys.keys[15];
        // Writes the current text, null included, under STRING_ENTRY each time semantics are
        // applied.
        semanticsPropertyReceiver.set(semanticsEntry, str);
    }
}
