package unnamed;

/**
 * A ResultCallback that does nothing with the result.
 */
public final class NoOpResultCallback implements ResultCallback {
    @Override
    public void onResult(Object result) {
    }
}
