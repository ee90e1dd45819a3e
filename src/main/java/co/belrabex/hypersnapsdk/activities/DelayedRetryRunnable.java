package co.belrabex.hypersnapsdk.activities;

/**
 * Checks again whether the remote configuration is ready (kind 0: the 100 ms poll; kind 1: a retry posted to
 * the main thread).
 */
final class DelayedRetryRunnable implements Runnable {
    private final BaseSdkActivity activity;
    private final int kind;

    DelayedRetryRunnable(BaseSdkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        BaseSdkActivity.onRemoteConfigRetry(activity);
    }
}
