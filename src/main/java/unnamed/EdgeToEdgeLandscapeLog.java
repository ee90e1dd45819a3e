/*
 * Builds a log message about two layout flags only when invoke runs. The layout data passed to the
 * constructor is not kept.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class EdgeToEdgeLandscapeLog implements Function0 {

    public final boolean isEdgeToEdge;

    public final boolean isLandscapeMode;

    public EdgeToEdgeLandscapeLog(ContainerLayoutData layoutData, boolean isEdgeToEdge, boolean isLandscapeMode) {
        this.isEdgeToEdge = isEdgeToEdge;
        this.isLandscapeMode = isLandscapeMode;
    }

    @Override
    public final Object invoke() {
        return "InApp_11.0.0_BaseViewEngine isEdgeToEdgeLandscape() : isEdgeToEdge=" + isEdgeToEdge + ", isLandscapeMode=" + isLandscapeMode;
    }
}
