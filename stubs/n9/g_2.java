// Stand-in for Firebase Remote Config's config storage (not served): one container kept as a JSON file in the app's files dir.
package n9;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class g_2 {
    public final Context a;
    /** file name */
    public final String b;

    public g_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }

    /** The stored container, or null when there is none or it cannot be read. */
    public synchronized e_2 read() {
        try (FileInputStream in = a.openFileInput(b)) {
            return e_2.fromJson(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public synchronized void write(e_2 container) throws IOException, JSONException {
        try (FileOutputStream out = a.openFileOutput(b, Context.MODE_PRIVATE)) {
            out.write(container.toJson().toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
