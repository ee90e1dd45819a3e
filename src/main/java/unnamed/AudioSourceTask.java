/*
 * One runnable type does two jobs on an AudioCapture, chosen by type: 0 starts the capture and any
 * other value applies a new silenced setting. Starting queues a follow-up type-1 task on the
 * capture's executor with the same flag, so the silence request goes through the same state checks
 * after the state has been set to STARTED.
 */
package unnamed;

public final class AudioSourceTask implements Runnable {
    public final int type;
    public final AudioCapture audioSource;
    public final boolean silenced;

    public AudioSourceTask(AudioCapture audioSource, boolean isSilenced, int type) {
        this.type = type;
        this.audioSource = audioSource;
        this.silenced = isSilenced;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        boolean isSilenced = this.silenced;
        final AudioCapture audioSource = this.audioSource;
        switch (i) {
            case 0:
                // Ordinal 0 is the only state that starts; ordinal 2 is treated as released and
                // fails; any other ordinal returns without effect.
                int ordinal = audioSource.state.ordinal();
                if (ordinal == 0) {
                    // The held reference and the signal flag are reset before the state change, so
                    // the new run starts from an empty reference and a false flag.
                    audioSource.currentRef.set(null);
                    audioSource.signalFlag.set(false);
                    audioSource.setState(ConnectionState.STARTED);
                    audioSource.executor.execute(new AudioSourceTask(audioSource, isSilenced, 1));
                    audioSource.onStart();
                    return;
                } else if (ordinal != 2) {
                    return;
                } else {
                    Checks.fail("AudioSource is released");
                    return;
                }
            default:
                // Only ordinals 0 and 1 accept a change; ordinal 2 fails as released and other
                // states ignore the request.
                int ordinal2 = audioSource.state.ordinal();
                if (ordinal2 != 0 && ordinal2 != 1) {
                    if (ordinal2 != 2) {
                        return;
                    }
                    Checks.fail("AudioSource is released");
                    return;
                }
                // An unchanged value returns early; a new value is stored in either accepted state
                // but pushed to the capture through applySilenced only while STARTED.
                if (audioSource.silenced == isSilenced) {
                    return;
                }
                audioSource.silenced = isSilenced;
                if (audioSource.state == ConnectionState.STARTED) {
                    audioSource.applySilenced();
                    return;
                }
                return;
        }
    }
}
