/*
 * Shares one Defaults instance and adds an indication element to a modifier only when an
 * indication factory is given; with null the modifier comes back unchanged.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class ChainExtensions {
    public static final Defaults defaultMapper = new Defaults(new ModuleSwitchedSupplier(26));

    public static final Modifier thenIfNotNull(
            Modifier modifier,
            InteractionSource interactionSource,
            IndicationFactory nodeElementMapper) {
        return nodeElementMapper == null ? modifier : modifier.then(new IndicationElement(interactionSource, nodeElementMapper));
    }
}
