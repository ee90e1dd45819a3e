/*
 * Runs as a Runnable for PlayerController2 that carries the session it was created for. Kind 0
 * acts only if that session is still current and owner.s is false. Any other kind calls owner.v
 * with the session.
 */
package unnamed;

public final class StateTask implements Runnable {
    public final int kind;
    public final PlayerController2 owner;
    public final mk0 session;

    public StateTask(PlayerController2 owner, mk0 session, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.session = session;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        mk0 session = this.session;
        PlayerController2 owner = this.owner;
        switch (kind) {
            case 0:
                // A task queued for a session that has since been replaced does nothing.
                if (owner.r == session && !owner.s) {
                    // When q() holds, I.l() runs before the codec step.
                    if (owner.q()) {
                        owner.I.l();
                    }

                    CodecController codec = owner.G;
                    // With a codec, l() runs and a t1d update built from the current session's h
                    // and m() is sent through o with true, returning early so i0 stays untouched.
                    if (codec != null) {
                        codec.l();
                        mk0 current = owner.r;
                        ep7 handle = current.h;
                        nk0 state = owner.m();
                        t1d update = new t1d(handle, state);
                        current.o(update, true);
                        return;
                    }
                    // With no codec, only i0 is set.
                    owner.i0 = true;
                }
                break;
            default:
                owner.v(session);
                break;
        }
    }
}
