/*
 * Drives ReferralFragment inside a real FragmentActivity: on resume it starts the SDK's custom tab
 * activity with a fresh 20-character state, or finishes the activity with an error when no custom
 * tabs service is found; on return it compares the redirect's state with its own before passing
 * the code back. Each resume replaces the activity field, so result assertions read the activity
 * made by the latest helper call.
 */
package app.referral;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import app.TestSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferralFragmentTest {

    /**
     * Prefix of the extras the custom tab activity takes and returns; the suffix names the extra.
     */
    private static final String EXTRA = "CustomTabMainActivity.extra_";
    private FragmentActivity activity;

    /** Resumes the fragment in an activity with INTERNET granted, with or without Chrome's custom tabs. */
    private ReferralFragment resume(boolean chrome) {
        TestSdk.initFacebook();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.INTERNET");
        if (chrome) {
            ComponentName tabs = new ComponentName("com.android.chrome", "Tabs");
            // Makes the com.android.chrome package appear to offer a service for the custom tabs
            // action, as the chrome case needs.
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(tabs);
            shadowOf(app.getPackageManager()).addIntentFilterForService(tabs,
                    new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReferralFragment fragment = new ReferralFragment();
        // commitNow adds the fragment synchronously to the already resumed activity, so the
        // fragment has resumed when this helper returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "r").commitNow();
        return fragment;
    }

    @Test
    public void resumeStartsTheCustomTabWithAFreshState() {
        ReferralFragment fragment = resume(true);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.CustomTabMainActivity", sent.getComponent().getClassName());
        assertEquals("com.android.chrome", sent.getStringExtra(EXTRA + "chromePackage"));
        // The state sent in the params bundle is the same one the helper keeps for checking the
        // return.
        assertEquals(20, fragment.helper.state.length());
        assertEquals(fragment.helper.state, sent.getBundleExtra(EXTRA + "params").getString("state"));
    }

    @Test
    public void resumeWithoutCustomTabsFinishesWithTheError() {
        resume(false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // Result code 0 is RESULT_CANCELED.
        assertEquals(0, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("error_message").contains("could not be started"));
    }

    /** The activity's result after the custom tab returned url, its STATE replaced by the fragment's. */
    private Intent result(int resultCode, String url) {
        ReferralFragment fragment = resume(true);
        Intent data = new Intent().putExtra("extra", "kept");
        if (url != null) {
            // Putting in the fragment's own state makes the redirect match; any other value
            // exercises the mismatch.
            data.putExtra(EXTRA + "url", url.replace("STATE", fragment.helper.state));
        }
        fragment.onActivityResult(1, resultCode, data);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void resultChecksTheStateOfTheRedirect() {
        // Result code -1 is RESULT_OK; with a matching state the redirect's code parameter, here
        // "abc", is passed on.
        assertEquals("abc", result(-1, "fb1234://authorize?state=STATE&code=abc").getStringExtra("code"));
        assertEquals(-1, shadowOf(activity).getResultCode());

        Intent mismatch = result(-1, "fb1234://authorize?state=other&code=abc");
        assertEquals(0, shadowOf(activity).getResultCode());
        assertNull(mismatch.getStringExtra("code"));
        assertEquals("The referral response was missing a valid challenge string.", mismatch.getStringExtra("error_message"));

        // With code 7 and no url, the returned intent's extras and its code pass through
        // unchanged.
        assertEquals("kept", result(7, null).getStringExtra("extra"));
        assertEquals(7, shadowOf(activity).getResultCode());
    }
}
