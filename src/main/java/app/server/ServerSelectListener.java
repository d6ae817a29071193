/*
 * Confirms a server choice from a dialog. It dismisses the dialog, hands the server's name and
 * country back as an OK result to whoever started the server list, and closes the list.
 */
package app.server;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.garnolin.button.activityb9b.ServerListb9bActivity;
import com.garnolin.button.beanb9b.UiSerDatab9b;

public final class ServerSelectListener implements DialogInterface.OnClickListener {
    public final ServerListb9bActivity activity;
    public final UiSerDatab9b server;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the dialog from staying attached to an activity that is about to
        // finish.
        dialog.dismiss();
        Intent data = new Intent();
        data.putExtra("name", server.getName());
        data.putExtra("country", server.getCountry());
        // The caller reads the chosen server from the "name" and "country" extras.
        activity.setResult(Activity.RESULT_OK, data);
        // setResult must come before finish so the result is returned to the caller.
        activity.finish();
    }

    public ServerSelectListener(ServerListb9bActivity activity, UiSerDatab9b server) {
        this.activity = activity;
        this.server = server;
    }
}
