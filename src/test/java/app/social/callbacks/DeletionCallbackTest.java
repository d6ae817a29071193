/*
 * Checks that DeletionCallback deletes the files behind its PendingItems only for a response with
 * no error whose JSON sets success to true; an error, a missing flag or a false flag leaves both
 * files in place.
 */
package app.social.callbacks;

import static org.junit.Assert.*;

import app.TestSdk;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeletionCallbackTest {

    @Test
    public void deletesThePendingFilesOnlyOnSuccess() throws Exception {
        TestSdk.initFacebook();
        File a = File.createTempFile("pending", null);
        File b = File.createTempFile("pending", null);
        DeletionCallback callback = new DeletionCallback(
                new ArrayList<>(Arrays.asList(new PendingItem(a.getPath()), new PendingItem(b.getPath()))));
        GraphRequest request = new GraphRequest();
        JSONObject success = new JSONObject().put("success", true);

        callback.onCompleted(new GraphResponse(request, null, "", success, null,
                new FacebookRequestError(400, "OAuthException", "denied")));
        callback.onCompleted(new GraphResponse(request, null, "", new JSONObject()));
        callback.onCompleted(new GraphResponse(request, null, "", new JSONObject().put("success", false)));
        assertTrue(a.exists() && b.exists());

        callback.onCompleted(new GraphResponse(request, null, "", success));
        // Both files are deleted on the one successful response.
        assertFalse(a.exists() || b.exists());
    }
}
