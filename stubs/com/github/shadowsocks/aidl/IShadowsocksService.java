// Stand-in for shadowsocks' service binder interface (not served): the state the service is in.
package com.github.shadowsocks.aidl;

import android.os.RemoteException;

public interface IShadowsocksService {
    /** Index into BaseService.State. */
    int getState() throws RemoteException;
}
