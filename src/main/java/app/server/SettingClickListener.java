/*
 * Handles taps on the settings screen, with one listener per button, each choosing its behaviour
 * from the action code given at construction. The codes lead to closing the screen, a mail intent
 * with a toast fallback, the privacy screen, the store page for this package, or a share sheet
 * carrying that same store link.
 */
package app.server;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.garnolin.button.activityb9b.PrivacyB9bActivity;
import com.garnolin.button.activityb9b.SettingActivityb9b;

import util.AppInfo;

import java.util.List;

public final class SettingClickListener implements View.OnClickListener {
    // 0: back, 1: contact by mail, 2: privacy, 3: rate in store, otherwise: share
    public final int action;
    public final SettingActivityb9b activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                // The address goes into a mailto URI, so SENDTO only matches mail apps.
                String msg = "mailto:" + "contact@mail.example";
                Intent mailto = new Intent("android.intent.action.SENDTO");
                mailto.setData(Uri.parse(msg));
                PackageManager packageManager = activity.getPackageManager();
                // An empty list means no app handles mailto. In that case the address is shown in a
                // toast instead of starting an activity that would fail.
                List<ResolveInfo> infos = packageManager.queryIntentActivities(mailto, PackageManager.MATCH_DEFAULT_ONLY);
                if (infos.size() > 0) {
                    activity.startActivity(mailto);
                    return;
                }
                // The long toast gives the user time to copy the address by hand.
                Toast.makeText(activity, "Contact us email is " + "contact@mail.example", Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                activity.startActivity(new Intent(activity, PrivacyB9bActivity.class));
                return;
            }
            case 3: {
                // The store link is built from the packageName of the info that AppInfo.get
                // returns for this activity.
                String packName = AppInfo.get(activity).packageName;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packName));
                activity.startActivity(intent);
                return;
            }
            default: {
                // Same store link as code 3, but sent as plain text through a chooser titled
                // "share", so the user picks the target app.
                String msg = "https://play.google.com/store/apps/details?id=" + AppInfo.get(activity).packageName;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", msg);
                activity.startActivity(Intent.createChooser(intent, "share"));
                return;
            }
        }
    }

    /**
     * Any action other than 0 to 3, negative values included, falls to the share branch.
     */
    public SettingClickListener(SettingActivityb9b activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
