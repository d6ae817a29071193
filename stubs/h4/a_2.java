// Stand-in for shadowsocks' service binder interface (not served): the state the service is in.
package h4;

import android.os.RemoteException;

public interface a_2 {
    /** Index into BaseService.State. */
    int getState() throws RemoteException;
}
