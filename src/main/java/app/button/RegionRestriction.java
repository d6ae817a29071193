/*
 * Decides whether the user counts as being in a restricted area and keeps the answer in the static
 * limitedArea flag. The button listeners read that flag before requesting VPN permission.
 * launchRegionCheck starts RegionCheckTask on the IO dispatcher only while initStarted is false,
 * and loadRegionLimit clears that flag.
 */
package app.button;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.vpn.ServerPrefsKt;

/**
 * Tracks whether the user is in a restricted area, either flagged in the preferences or
 * detected from the device locale.
 */
public final class RegionRestriction {

    public static final RegionRestriction instance = new RegionRestriction();

    public static final ArrayList<String> restrictedCountries = CollectionsKt.arrayListOf("IR",
            "HK",
            "MO",
            "CN");

    public static boolean initStarted = false;
    public static boolean limitedArea = false;

    /**
     * A stored limitAreaUser of true wins. Otherwise the locale's country code is checked against
     * the list, so a default locale of CN sets the flag.
     */
    public static final void loadRegionLimit(RegionRestriction regionRestriction) {
        initStarted = false;
        limitedArea = ServerPrefsKt.getPrefs().getBoolean("limitAreaUser", false);

        if (!limitedArea) {
            String country = Locale.getDefault().getCountry();
            if (restrictedCountries.contains(country)) {
                limitedArea = true;
            }
        }
    }

    public final void launchRegionCheck() {
        // Repeated calls launch nothing while initStarted stays true.
        if (!initStarted) {
            initStarted = true;

            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegionCheckTask(null));
        }
    }
}
