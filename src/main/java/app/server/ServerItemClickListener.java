/*
 * Handles a tap on one server row: it hands the server to the adapter's selection callback, marks
 * its name as selected, then redraws the list.
 */
package app.server;

import android.view.View;

import com.garnolin.button.beanb9b.UiSerDatab9b;

public final class ServerItemClickListener implements View.OnClickListener {
    public final ServerAdapter adapter;
    public final UiSerDatab9b server;

    @Override
    public final void onClick(View view) {
        adapter.getOnServerSelected().invoke(server);
        adapter.setSelectedName(server.getName());
        // Rebinds every row, so the previously selected row is redrawn too, not just the tapped
        // one.
        adapter.notifyDataSetChanged();
    }

    public ServerItemClickListener(ServerAdapter adapter, UiSerDatab9b server) {
        this.adapter = adapter;
        this.server = server;
    }
}
