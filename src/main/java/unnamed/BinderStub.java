/*
 * Base class for a local Binder object that answers for one interface descriptor. The constructor
 * registers the object under that descriptor, and onTransact checks each incoming call before
 * handing it to the subclass's dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface
{

    /**
     * Attaching the interface here lets queryLocalInterface with the same descriptor return this
     * object.
     */
    public BinderStub(String interfaceName)
    {
        this.attachInterface(this, interfaceName);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        // Codes above the last user transaction are offered to Binder itself first
        if (code > 0xFFFFFF)
        {
            boolean status = super.onTransact(code, data, reply, flags);
            if (status)
            {
                return true;
            }
        }
        else
        {
            // enforceInterface throws SecurityException when the parcel does not carry this
            // descriptor, so dispatchTransaction only sees calls that match.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        // Reached for system codes that Binder did not handle and for user codes that passed the
        // check; the subclass's boolean becomes the transaction result.
        return dispatchTransaction(code, data, reply);
    }
}
