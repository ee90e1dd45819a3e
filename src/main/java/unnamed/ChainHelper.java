/*
 * Returns the modifier chain with a TestTagElement built from label appended.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class ChainHelper {

    public static final Modifier appendLabeledStep(Modifier modifier, String label) {
        return modifier.then(new TestTagElement(label));
    }
}
