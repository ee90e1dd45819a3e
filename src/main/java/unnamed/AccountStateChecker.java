/*
 * Static helpers answer account questions for an AdRequest by fetching the AccountState keyed by
 * the request's core context from AccountState.instances, which an InstanceFactory builds when
 * none exists yet. They then read that state's flags or its initialized field. executeRequest is
 * separate: it links an AudioOutputListener, a Closer and a new WeakRefFuture, runs the attacher
 * and returns the future.
 */
package unnamed;

public abstract class AccountStateChecker {
    public static final AccountState getAccountState(AdRequest adRequest) {
        adRequest.getClass();
        return (AccountState) AccountState.instances.getOrPut(adRequest.core.context, new InstanceFactory(adRequest, 26));
    }

    public static final boolean isAccountSuspended(AdRequest adRequest) {
        adRequest.getClass();
        return getAccountState(adRequest).hasFlag(AccountFlag.ACCOUNT_SUSPENDED);
    }

    public static final boolean isInitialized(AdRequest adRequest) {
        adRequest.getClass();
        return getAccountState(adRequest).initialized;
    }

    public static final boolean isSdkDisabled(AdRequest adRequest) {
        adRequest.getClass();
        // True only when both SDK_DISABLED and USER_STATE_CONTEXT_INVALID are set; SDK_DISABLED
        // alone gives false.
        return getAccountState(adRequest).hasFlag(AccountFlag.SDK_DISABLED) && getAccountState(adRequest).hasFlag(AccountFlag.USER_STATE_CONTEXT_INVALID);
    }

    public static final WeakRefFuture executeRequest(CompleterAttacher attacher) {
        AudioOutputListener audioOutputListener = new AudioOutputListener();
        audioOutputListener.cancellationFuture = new Closer();
        WeakRefFuture weakRefFuture = new WeakRefFuture(audioOutputListener);
        audioOutputListener.future = weakRefFuture;
        // The tag starts as the attacher's class and is replaced only when attach returns a
        // non-null value.
        audioOutputListener.tag = attacher.getClass();
        try {
            Object s = attacher.attach(audioOutputListener);
            if (s != null) {
                audioOutputListener.tag = s;
            }
        } catch (Exception e) {
            // A throwing attach does not propagate to the caller; the exception is stored in the
            // returned future instead.
            weakRefFuture.setException(e);
        }
        return weakRefFuture;
    }
}
