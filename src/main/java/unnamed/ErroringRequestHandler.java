/*
 * Catch-all handler: canHandle accepts every request, and handle then throws IllegalStateException
 * naming the request.
 */
package unnamed;

public final class ErroringRequestHandler extends RequestHandler {
    @Override
    public final boolean canHandle(CaptureResult2 captureResult2) {
        return true;
    }

    @Override
    public final InterceptorChain handle(CaptureResult2 captureResult2, int i) {
        throw new IllegalStateException("Unrecognized type of request: " + captureResult2);
    }
}
