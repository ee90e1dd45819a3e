/*
 * Function0 that builds a log message about image spacing only when invoked, so the string is
 * formatted only if called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ImageSpacingMessage implements Function0 {
    @Override
    public final Object invoke() {
        // Kind 0 labels the spacing as margin; any other value labels it as padding.
        switch (this.kind) {
            case 0:
                return this.logger.tag + " create() : Image marginSpacing: " + this.spacing;
            default:
                return this.logger.tag + " create() : Image Padding: " + this.spacing;
        }
    }

    public ImageSpacingMessage(CloseButtonState closeButtonState, MarginSpec marginSpec, int i) {
        this.kind = i;
        this.logger = closeButtonState;
        this.spacing = marginSpec;
    }

    public final int kind;
    public final CloseButtonState logger;
    public final MarginSpec spacing;
}
