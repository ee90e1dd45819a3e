/*
 * Captures every argument of a TextFieldLayout.a call so the call can be replayed later with a
 * Composer; invoke passes the stored values in a fixed order and returns Unit.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda6 implements Function2 {
    public final Modifier colors;
    public final int flags;
    public final tbb modifier;
    public final TextFieldValue store;
    public final Function1 onValueChange;
    public final ConfigData typography;
    public final ChecksHelper inputs;
    public final Function1 onAction;
    public final boolean enabled;
    public final int maxLines;
    public final int minLines;
    public final TextShape shape;
    public final MutableInteractionSource interaction;
    public final boolean readOnly;
    public final ActionHandle border;
    public final int changed;

    /**
     * Parameter order differs from field order: the Modifier goes into colors and the tbb into
     * modifier. Invoke's argument order, not the field names, decides where each value lands.
     */
    public ContentLambda6(TextFieldValue textFieldValue, Function1 function1, Modifier modifier2, ConfigData configData, ChecksHelper checksHelper, Function1 function12, tbb brush, boolean z, int i, int i2, TextShape textShape, MutableInteractionSource mutableInteractionSource, boolean z2, ActionHandle actionHandle, int i3, int i4) {
        this.store = textFieldValue;
        this.onValueChange = function1;
        this.colors = modifier2;
        this.typography = configData;
        this.inputs = checksHelper;
        this.onAction = function12;
        this.modifier = brush;
        this.enabled = z;
        this.maxLines = i;
        this.minLines = i2;
        this.shape = textShape;
        this.interaction = mutableInteractionSource;
        this.readOnly = z2;
        this.border = actionHandle;
        this.flags = i3;
        this.changed = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer r = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing 1 into flags sets its lowest bit before both flag words go through
        // updateChangedFlags; changed is passed without that bit.
        TextFieldLayout.a(this.store, this.onValueChange, this.colors, this.typography, this.inputs, this.onAction, this.modifier, this.enabled, this.maxLines, this.minLines, this.shape, this.interaction, this.readOnly, this.border, r, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed));
        return Unit.INSTANCE;
    }
}
