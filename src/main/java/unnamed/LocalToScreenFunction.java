/*
 * Function object for a reference to the localToScreen helper, bound to one text input node. The
 * constructor passes the arity, owner class, name and JVM signature that the reference reports.
 * Invoking it passes the matrix's float array to transformToScreen only when the node has a
 * placement and that placement is attached. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocalToScreenFunction extends FunctionReference implements Function1 {
    public final TextInputNode state;

    public LocalToScreenFunction(TextInputNode textInputNode) {
        super(1, TextInputServiceAdapter.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
        this.state = textInputNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float[] values = ((MatrixValues) obj).values;
        PopupPlacement popupPlacement = (PopupPlacement) this.state.coordinatesState.getValue();
        if (popupPlacement != null) {
            PopupPlacement attachedPlacement = popupPlacement.isAttached() ? popupPlacement : null;
            if (attachedPlacement != null) {
                attachedPlacement.transformToScreen(values);
            }
        }
        return Unit.INSTANCE;
    }
}
