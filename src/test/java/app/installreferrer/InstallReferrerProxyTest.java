/*
 * Checks that obtainRequestParcel writes an interface token: a default descriptor, or the one
 * given to the two-argument constructor.
 */
package app.installreferrer;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerProxyTest {

    @Test
    public void requestParcelCarriesTheInterfaceToken() {
        Parcel p = new InstallReferrerProxy(new Binder()).obtainRequestParcel();
        p.setDataPosition(0);
        // enforceInterface throws unless the token read from the start of the parcel matches this
        // name.
        p.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        p = new InstallReferrerProxy(new Binder(), "app.IReferrer").obtainRequestParcel();
        p.setDataPosition(0);
        p.enforceInterface("app.IReferrer");
    }
}
