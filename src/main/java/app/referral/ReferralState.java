/*
 * Holds the state shared by one ReferralFragment: the fragment itself, the cached Chrome package
 * and the pending state string. It also ends the host activity with a result.
 */
package app.referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

@Deprecated
public class ReferralState {

    public Fragment fragment;

    public ReferralState(Fragment fragment) {
        this.fragment = fragment;
    }

    public static String getRedirectUri() {
      return "fb" + FacebookSdk.getApplicationId() + "://authorize";
    }

    /**
     * Looked up once in onResume and reused on later resumes.
     */
    public String chromePackage;
    /**
     * Set before each launch and cleared once a matching redirect is checked.
     */
    public String state;

    /**
     * Does nothing, and the result is dropped, unless fragment.isAdded() is true and getActivity() returns an
     * activity.
     */
    public final void finishWithResult(int resultCode, Intent data) {
        if (fragment.isAdded()) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.setResult(resultCode, data);
                activity.finish();
            }
        }
    }

}
