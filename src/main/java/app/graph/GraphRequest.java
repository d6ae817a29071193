package app.graph;

import com.facebook.GraphResponse;

/**
 * A request to the Graph API.
 */
public final class GraphRequest {

    private GraphRequest() {
    }

    /**
     * Told when a request has completed, with its response.
     */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
