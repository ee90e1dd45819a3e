/*
 * Runnable that defers a call on an r0 holder: kind 0 calls r0.q and any other kind calls r0.s,
 * each with the holder.
 */
package unnamed;

import co.belrabex.hypersnapsdk.r0;

public final class HyperSnapCallbackTask implements Runnable {

    public final int kind;
    public final r0 callbackHolder;


    public HyperSnapCallbackTask(r0 callbackHolder, int i) {
        this.kind = i;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        r0 callbackHolder = this.callbackHolder;
        switch (kind) {
            case 0:
                r0.q(callbackHolder);
                break;
            default:
                r0.s(callbackHolder);
                break;
        }
    }
}
