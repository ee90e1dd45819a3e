/*
 * A binder stub for sign-in callbacks. It reads the transaction code, unparcels the arguments and
 * passes a status to the held callback. The kind chosen at construction decides which status code
 * is served: kind 0 handles 102 and kind 1 handles 103. Any other pairing of kind and code throws
 * UnsupportedOperationException.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class SignInCallbacksStub extends lpd implements IInterface {

    public final int kind;
    public final yrd callback;

    public SignInCallbacksStub(yrd yrdVar, int i) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 1);
        this.kind = i;
        this.callback = yrdVar;
    }

    @Override
    public final boolean F(int i, Parcel parcel, Parcel parcel2) {
        yrd yrdVar = this.callback;
        int kind = this.kind;
        switch (i) {
            // Code 101 reads an account and a status, calls wj9.m and returns false, so the
            // transaction is reported as not handled.
            case 101:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) rrd.a(parcel, GoogleSignInAccount.CREATOR);
                Status status = (Status) rrd.a(parcel, Status.CREATOR);
                rrd.b(parcel);
                wj9.m();
                return false;
            case 102:
                Status status2 = (Status) rrd.a(parcel, Status.CREATOR);
                rrd.b(parcel);
                switch (kind) {
                    case 0:
                        // The callback is cast to xrd, so a kind-0 stub must hold an xrd or this
                        // cast fails; kind 1 below has the same requirement.
                        xrd xrdVar = (xrd) yrdVar;
                        xrdVar.g(status2);
                        // writeNoException before returning true tells the caller the call
                        // completed without an error.
                        parcel2.writeNoException();
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            case 103:
                Status status3 = (Status) rrd.a(parcel, Status.CREATOR);
                rrd.b(parcel);
                switch (kind) {
                    case 1:
                        xrd xrdVar2 = (xrd) yrdVar;
                        xrdVar2.g(status3);
                        parcel2.writeNoException();
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            // Unknown codes return false, so the transaction is reported as not handled.
            default:
                return false;
        }
    }
}
