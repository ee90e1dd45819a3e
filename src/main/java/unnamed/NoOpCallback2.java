package unnamed;

/**
 * A ResultCallback that does nothing with the result.
 */
public final class NoOpCallback2 implements ResultCallback {
    @Override
    public void onResult(Object result) {
    }
}
