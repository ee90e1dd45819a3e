/*
 * Camera error event named GRAPH_ERROR that carries a numeric camera error code and whether a
 * retry will be attempted. toString shows the code through ErrorNames.describe instead of as a raw
 * number.
 */
package unnamed;

public final class CameraGraphError extends CameraErrorEvent {
    public final int cameraError;
    public final boolean willAttemptRetry;

    public CameraGraphError(int error, boolean willAttemptRetry) {
        super("GRAPH_ERROR");
        this.cameraError = error;
        this.willAttemptRetry = willAttemptRetry;
    }

    @Override
    public final String toString() {
        return CurrencyFormatter.appendBoolChar(new StringBuilder().append(name).append("(cameraError=").append((Object) ErrorNames.describe(cameraError)).append(", willAttemptRetry="), willAttemptRetry, ')');
    }
}
