/*
 * Reads connectivity and package data from the Android framework: a connected active network
 * decides both network availability and whether ads may show, and get returns the running app's
 * own PackageInfo.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AppInfo {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Ads need a network to load and show.
     */
    public static boolean canShowAds(Context context) {
        return isNetworkAvailable(context);
    }

    public static PackageInfo get(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is rethrown unchecked, with the original exception as its cause.
            throw new IllegalStateException(e);
        }
    }
}
