/*
 * Handles a dialog click for one of two owners, fixed by the constructor. For MainActivity it
 * dismisses the dialog and ends the app. For the server list it dismisses the dialog, points the
 * adapter's selection back at the stored server name and redraws the list.
 */
package app.button;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.button.MainActivity;
import com.garnolin.button.activityb9b.ServerListb9bActivity;
import kotlin.jvm.internal.Intrinsics;

import app.server.ServerAdapter;
import app.vpn.ServerPrefsKt;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogConfirmListener(MainActivity mainActivity) {
        this.kind = 0;
        this.owner = mainActivity;
    }

    public DialogConfirmListener(ServerListb9bActivity serverListb9bActivity) {
        this.kind = 1;
        this.owner = serverListb9bActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                // Dismiss, finish, then exit the process. The throw only marks the branch as
                // ending, since System.exit does not return normally.
                dialogInterface.dismiss();
                mainActivity.finish();
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            default:
                ServerListb9bActivity serverListb9bActivity = (ServerListb9bActivity) owner;
                dialogInterface.dismiss();
                ServerAdapter adapter = serverListb9bActivity.adapterb9b;
                // adapterb9b must be set before the dialog is confirmed; a null value throws
                // UninitializedPropertyAccessException naming the field.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterb9b");
                    throw null;
                }
                // The selection follows the saved server name, and notifyDataSetChanged rebinds
                // every row so the change shows.
                adapter.setSelectedName(ServerPrefsKt.getServerName());
                RecyclerView.Adapter listAdapter = serverListb9bActivity.adapterb9b;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterb9b");
                    throw null;
                }
        }
    }

}
