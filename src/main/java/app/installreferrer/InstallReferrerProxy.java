/*
 * Wraps a remote binder together with the interface descriptor used to start request parcels. Kind
 * 0 uses a fixed install-referrer service descriptor; kind 1 uses one supplied by the caller.
 */
package app.installreferrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class InstallReferrerProxy implements IInterface {
    public final int kind;
    public final IBinder binder;
    public final String descriptor;

    public InstallReferrerProxy(IBinder iBinder) {
        kind = 0;
        binder = iBinder;
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    public InstallReferrerProxy(IBinder iBinder, String str) {
        kind = 1;
        binder  = iBinder;
        descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        switch (kind) {
            case 0:
                return this.binder;
            default:
                return this.binder;
        }
    }

    public Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The parcel starts with the descriptor token so the receiving side can check the
        // interface. The caller owns the parcel and should recycle it after the transaction.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
}
