package app.referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import b3.o_2;

@Deprecated
public class ReferralState {

    public Fragment fragment;

    public ReferralState(Fragment fragment) {
        this.fragment = fragment;
    }

    public static String getRedirectUri() {
      return "fb" + o_2.c() + "://authorize";
    }

    public String chromePackage;
    public String state;

    /**
     * Does nothing, and the result is dropped, unless fragment.C() is true and g() returns an
     * activity.
     */
    public final void finishWithResult(int resultCode, Intent data) {
        if (fragment.C()) {
            Activity activity = fragment.g();
            if (activity != null) {
                activity.setResult(resultCode, data);
                activity.finish();
            }
        }
    }

}
