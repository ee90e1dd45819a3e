package unnamed;

public abstract class ChainHelper {

    /**
     * Appends a TestTagElement carrying label to the modifier chain and returns the result.
     */
    public static final Modifier2 appendLabeledStep(Modifier2 modifier, String label) {
        return modifier.then(new TestTagElement(label));
    }
}
