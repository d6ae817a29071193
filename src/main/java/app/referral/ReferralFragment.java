/*
 * Opens a "share_referral" page in a Chrome custom tab through CustomTabMainActivity and returns
 * its outcome to the host activity. onCreate creates the ReferralState holder that every later
 * callback uses. onResume stores a random state string in it and starts the activity with request
 * code 1. onActivityResult checks the redirect URL and the state, copies the URL's query
 * parameters into the result intent and finishes the host through ReferralState.finishWithResult.
 */
package app.referral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.CustomTab;
import com.facebook.internal.CustomTabUtils;
import com.facebook.internal.Utility;
import com.facebook.login.CustomTabPrefetchHelper;

@Deprecated
public class ReferralFragment extends Fragment {

   /**
    * Created in onCreate, which the fragment lifecycle runs before onResume and onActivityResult.
    * Both of those dereference it without a null check.
    */
   public ReferralState helper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ReferralState helper = this.helper;
        boolean stateMatches = true;
        // Request code 1 matches the startActivityForResult call in onResume.
        if (requestCode == 1) {
            if (data != null) {
                String url = data.getStringExtra("CustomTabMainActivity.extra_url");
                // Only a URL under the app's redirect URI is parsed. A missing or different URL
                // leaves data untouched and keeps the incoming resultCode.
                if (url != null && url.startsWith(CustomTabUtils.getValidRedirectURI(ReferralState.getRedirectUri()))) {
                    Bundle bundle = Utility.parseUrlQueryString(Uri.parse(url).getQuery());
                    // With no stored state, stateMatches stays true, so the query parameters are
                    // copied without any comparison.
                    if (helper.state != null) {
                        String state = bundle.getString("state");
                        stateMatches = helper.state.equals(state);
                        // The stored state is cleared after it is compared.
                        helper.state = null;
                    }
                    if (stateMatches) {
                        // Each query parameter becomes an extra; for example "?state=abc&ref=1"
                        // adds the extras "state" and "ref" to the result intent.
                        data.putExtras(bundle);
                    } else {
                        // A state mismatch turns the result into RESULT_CANCELED with an error
                        // message, and the query parameters are not copied.
                        resultCode = Activity.RESULT_CANCELED;
                        data.putExtra("error_message", "The referral response was missing a valid challenge string.");
                    }
                }
            }
            // Runs for every request-code-1 result, including one whose data is null, and passes
            // that null through as the result intent.
            helper.finishWithResult(resultCode, data);
        }
    }

    @Override
    public void onResume() {
        // A launch needs an attached activity, the INTERNET permission granted and a Chrome
        // package. If any is missing, the fragment finishes with RESULT_CANCELED and an error.
        boolean started = true;
        super.onResume();
        ReferralState helper = this.helper;
        if (helper.fragment.getActivity() != null && helper.fragment.getActivity().checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED) {
            if (helper.chromePackage == null) {
                helper.chromePackage = CustomTabUtils.getChromePackage();
            }
            if (helper.chromePackage != null) {
                Bundle bundle = new Bundle();
                // The same 20-character value is sent as the "state" parameter and is later
                // compared against the redirect's "state" in onActivityResult.
                helper.state = Utility.generateRandomString(20);
                bundle.putString("redirect_uri", CustomTabUtils.getValidRedirectURI(ReferralState.getRedirectUri()));
                bundle.putString("app_id", FacebookSdk.getApplicationId());
                bundle.putString("state", helper.state);
                // Prefetching only warms the URL; the launch below proceeds whether or not it is
                // enabled.
                if (FacebookSdk.hasCustomTabsPrefetching) {
                    CustomTabPrefetchHelper.Companion.mayLaunchUrl(CustomTab.getURIForAction("share_referral", bundle));
                }
                Intent intent = new Intent(helper.fragment.getActivity(), CustomTabMainActivity.class);
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
                intent.putExtra("CustomTabMainActivity.extra_params", bundle);
                if (helper.chromePackage == null) {
                    helper.chromePackage = CustomTabUtils.getChromePackage();
                }
                intent.putExtra("CustomTabMainActivity.extra_chromePackage", helper.chromePackage);
                // Launched from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult with request code 1.
                helper.fragment.startActivityForResult(intent, 1);
            } else {
                started = false;
            }
        } else {
            started = false;
        }
        if (!started) {
            Intent intent = new Intent();
            intent.putExtra("error_message",
                    "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            helper.finishWithResult(Activity.RESULT_CANCELED, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ReferralState(this);
    }
}
