/*
 * Receives activity results and routes each one by kind to its owning activity. Kind 0 takes a
 * Boolean; on false it checks the network and toggles the VPN state through the main view model,
 * logging analytics events. Kind 1 takes an ActivityResult carrying server extras, stores the
 * server and country, then requests VPN permission unless the region is restricted. Kind 2 closes
 * the VPN request activity.
 */
package app.button;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garnolin.button.MainActivity;
import com.garnolin.button.comb9bmon.App9b;
import com.github.shadowsocks.VpnRequestActivity;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.core.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.remote.Analytics;
import util.AppInfo;

public final class ActivityResultHandler implements ActivityResultCallback {
/**
 * owner is cast to the activity type that matches kind, so a MainActivity owner must use kind 0 or
 * 1.
 */
private final int kind;
private final Object owner;

public ActivityResultHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.owner = mainActivity;
        }

public ActivityResultHandler(VpnRequestActivity vpnRequestActivity) {
        this.kind = 2;
        this.owner = vpnRequestActivity;
        }

@Override // androidx.activity.result.ActivityResultCallback
public final void onActivityResult(Object obj) {
        switch (this.kind) {
        case 0:
        MainActivity mainActivity = (MainActivity) owner;
        Boolean bool = (Boolean) obj;
        // A true result skips this whole case, including the final btn_get event.
        if (!bool.booleanValue()) {
        if (AppInfo.isNetworkAvailable(mainActivity)) {
        // If the VPN is connected, it is asked to stop. Otherwise the view model starts
        // connecting, and an extra event is logged when an ad was displayed.
        if (mainActivity.state == BaseService.State.Connected) {
        mainActivity.getViewModel().onStateChange(BaseService.State.Stopping);
        } else {
        Analytics analytics = Analytics.instance;
        Analytics.logEventDefault(analytics, "btn_v_link", null, 2);
        if (mainActivity.getViewModel().adDisplayed) {
        Analytics.logEventDefault(analytics, "btn_action_b_link", null, 2);
        }
        mainActivity.getViewModel().onStateChange(BaseService.State.Connecting);
        }
        } else {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(App9b.getMApp()).logEvent("btn_v_fail_link", bundle);
        Toast.makeText(mainActivity, "Please connect to the Internet first!", Toast.LENGTH_SHORT).show();
        }
        // Logged on every false result, with or without a network.
        Bundle bundle2 = new Bundle();
        FirebaseAnalytics.getInstance(App9b.getMApp()).logEvent("btn_get", bundle2);
        }
        return;
        case 1:
        MainActivity mainActivity2 = (MainActivity) owner;
        ActivityResult result = (ActivityResult) obj;
        // Other result codes or missing data leave the current selection untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
        Intent intent = result.getData();
        if (intent == null) {
        return;
        }
        String stringExtra = intent.getStringExtra("name");
        if (stringExtra == null) {
        // A missing name or country extra falls back to "Fast Server".
        stringExtra = "Fast Server";
        }
        String stringExtra2 = intent.getStringExtra("country");
        if (stringExtra2 == null) {
        stringExtra2 = "Fast Server";
        }
        ButtonViewModel viewModel = mainActivity2.getViewModel();
        viewModel.serverName = stringExtra;
        viewModel.country.setValue(stringExtra2);
        // In a restricted region the dialog replaces the permission request, but the new server
        // and country are already stored.
        if (RegionRestriction.limitedArea) {
        mainActivity2.showCountryBlockedDialog();
        return;
        }
        mainActivity2.vpnPermissionLauncher.launch(null, null);
        if (mainActivity2.state != BaseService.State.Connected) {
        Bundle bundle3 = new Bundle();
        FirebaseAnalytics.getInstance(App9b.getMApp()).logEvent("btn_vpn_click_link", bundle3);
        }
        }
        return;
        default:
        VpnRequestActivity vpnRequestActivity = (VpnRequestActivity) owner;
        Boolean bool2 = (Boolean) obj;
        // A true result adds a denial toast; the activity finishes in either case.
        if (bool2.booleanValue()) {
        Toast.makeText(vpnRequestActivity, R.string.vpn_permission_denied, Toast.LENGTH_LONG).show();
        }
        vpnRequestActivity.finish();
        return;
        }
        }

        }
