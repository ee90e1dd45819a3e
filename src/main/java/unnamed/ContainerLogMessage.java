/*
 * Builds log text only when invoke is called, from a wrapper tag and a container chosen at
 * construction. switchId picks the message: 0 reports that createContainer skips creation because
 * the display type is false and prints the container, and any other value prints the container's
 * state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ContainerLogMessage implements Function0 {
    public final int switchId;
    public final ControlToolbar container;
    public final FullWrapPopupWrapper wrapper;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switchId;
        ControlToolbar controlToolbar = this.container;
        FullWrapPopupWrapper fullWrapPopupWrapper = this.wrapper;
        switch (i) {
            case 0:
                return fullWrapPopupWrapper.tag + " createContainer() : Display type of container is false. Will not create container. " + controlToolbar;
            default:
                return fullWrapPopupWrapper.tag + " createContainer() : " + controlToolbar.state;
        }
    }

    public ContainerLogMessage(FullWrapPopupWrapper fullWrapPopupWrapper, ControlToolbar controlToolbar, int i) {
        this.switchId = i;
        this.wrapper = fullWrapPopupWrapper;
        this.container = controlToolbar;
    }
}
