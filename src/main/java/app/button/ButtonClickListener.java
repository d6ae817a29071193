/*
 * Dispatches clicks on the main screen by kind, each acting on the owning MainActivity. Kind 0
 * opens settings, kind 1 opens the server list through intentLauncher, kind 2 requests VPN
 * permission, logs an event and resets the animation, and any other kind runs the region-checked
 * connect.
 */
package app.button;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnolin.button.MainActivity;
import com.garnolin.button.activityb9b.ServerListb9bActivity;
import com.garnolin.button.activityb9b.SettingActivityb9b;
import com.garnolin.button.comb9bmon.App9b;
import com.github.shadowsocks.bg.BaseService;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity owner;

    public ButtonClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.owner = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = owner;
                mainActivity.startActivity(new Intent(mainActivity, SettingActivityb9b.class));
                return;
            case 1:
                MainActivity mainActivity2 = owner;
                mainActivity2.intentLauncher.launch(new Intent(mainActivity2, ServerListb9bActivity.class), null);
                return;
            case 2:
                MainActivity mainActivity3 = owner;
                // Unlike the default branch, this skips the region check and logs its event on
                // every click.
                mainActivity3.vpnPermissionLauncher.launch(null, null);
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(App9b.getMApp()).logEvent("btn_action_a_link", bundle);
                mainActivity3.resetAnimation();
                return;
            default:
                MainActivity mainActivity4 = owner;
                // In a restricted region only the blocked-country dialog appears. Otherwise
                // permission is requested, and the click event is logged only while the VPN is not
                // connected.
                if (RegionRestriction.limitedArea) {
                    mainActivity4.showCountryBlockedDialog();
                    return;
                }
                mainActivity4.vpnPermissionLauncher.launch(null, null);
                if (mainActivity4.state != BaseService.State.Connected) {
                    Bundle bundle2 = new Bundle();
                    FirebaseAnalytics.getInstance(App9b.getMApp()).logEvent("btn_vpn_click_link", bundle2);
                    return;
                }
                return;
        }
    }


}
