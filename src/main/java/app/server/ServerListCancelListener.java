/*
 * When the server list dialog is cancelled, resets the adapter's selection to the name from
 * ServerPrefsKt.getServerName and redraws the list, undoing any row tapped while it was open.
 */
package app.server;

import android.content.DialogInterface;

import com.garnolin.button.activityb9b.ServerListb9bActivity;

import app.vpn.ServerPrefsKt;

public final class ServerListCancelListener implements DialogInterface.OnCancelListener {
    public final ServerListb9bActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ServerAdapter serverAdapter = activity.adapterb9b;
        serverAdapter.setSelectedName(ServerPrefsKt.getServerName());
        // Without this redraw the rows would keep showing the tapped selection.
        serverAdapter.notifyDataSetChanged();
    }

    public ServerListCancelListener(ServerListb9bActivity activity) {
        this.activity = activity;
    }
}
