/*
 * Runnable that, when run, forwards a stored error and response, together with the controller, to
 * one of two static methods on b2. A callbackType of 0 selects b2.b; every other value selects
 * b2.n, and both receive the same three arguments.
 */
package unnamed;

import co.belrabex.hypersnapsdk.b2;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

public final class BelraBexCallbackRunnable implements Runnable {

    public final int callbackType;
    public final b2 controller;
    public final HVError error;
    public final HVResponse response;

    public BelraBexCallbackRunnable(b2 controller, HVError error, HVResponse response, int i) {
        this.callbackType = i;
        this.controller = controller;
        this.error = error;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.callbackType) {
            case 0:
                b2.b(this.controller, this.error, this.response);
                return;
            default:
                b2.n(this.controller, this.error, this.response);
                return;
        }
    }
}
