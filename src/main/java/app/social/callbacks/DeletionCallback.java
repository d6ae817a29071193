/*
 * Completes a remote deletion request. Only when the response has no error and its JSON carries
 * success set to true are the local paths of the pending items removed through FileCleaner; any
 * other outcome leaves them in place.
 */
package app.social.callbacks;

import app.file.FileCleaner;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeletionCallback implements GraphRequest.Callback {
    public final ArrayList<PendingItem> items;

    public DeletionCallback(ArrayList<PendingItem> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        try {
            if (response.getError() == null) {
                JSONObject json = response.getJSONObject();
                // getBoolean throws JSONException when success is missing or not a boolean value,
                // and the catch below absorbs it.
                if (json != null && json.getBoolean("success")) {
                    Iterator<PendingItem> it = this.items.iterator();
                    while (it.hasNext()) {
                        // Files are removed in list order, and the list itself is not emptied.
                        FileCleaner.delete(it.next().path);
                    }
                }
            }
        } catch (JSONException e) {
            // An unreadable response leaves the items untouched.
        }
    }
}
