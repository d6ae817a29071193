package app.ads;

import com.google.android.gms.internal.ads.un;

/**
 * Provides the video controller of an ad.
 */
public interface VideoControllerProvider {

    /**
     * Having a single abstract method, the interface can be implemented by a lambda.
     */
    un getVideoController();

}
