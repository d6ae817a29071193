// Stand-in for shadowsocks' VPN service (a device, not served): no tunnel; reports Connected for the current profile once started and Stopped on the close broadcast.
package com.github.shadowsocks.bg;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.database.ProfileManager;

import java.util.ArrayList;
import java.util.List;

import app.profile.ProfileHolder;
import core.VpnServiceController;

public class VpnService extends android.net.VpnService {
    /** The service's side of the connections of one application: its state and the callbacks to tell. */
    public static final class Link {
        /** Kept so a connection made later learns the state at once. */
        private BaseService.State state = BaseService.State.Idle;
        private final List<ShadowsocksConnection.Callback> callbacks = new ArrayList<>();
        public final IShadowsocksService binder = () -> state.ordinal();

        public void addCallback(ShadowsocksConnection.Callback callback) {
            callbacks.add(callback);
        }

        public void removeCallback(ShadowsocksConnection.Callback callback) {
            callbacks.remove(callback);
        }

        private void changeState(BaseService.State newState, String profileName) {
            state = newState;
            for (ShadowsocksConnection.Callback callback : new ArrayList<>(callbacks)) {
                callback.stateChanged(newState, profileName, null);
            }
        }
    }

    // The link of the current application instance; a new application (as in each Robolectric test) starts Idle.
    private static Context owner;
    private static Link current;

    public static Link link(Context context) {
        Context application = context.getApplicationContext();
        if (application != owner) {
            owner = application;
            current = new Link();
        }
        return current;
    }

    private BroadcastReceiver closeReceiver;
    private String profileName;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (closeReceiver == null) {
            closeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    stop();
                }
            };
            IntentFilter filter = new IntentFilter("com.github.shadowsocks.CLOSE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(closeReceiver, filter);
            }
        }
        Profile profile = ProfileManager.getProfile(ProfileHolder.INSTANCE.getProfileId());
        profileName = profile != null ? profile.name : null;
        startForeground(1, notification());
        link(this).changeState(BaseService.State.Connected, profileName);
        return START_NOT_STICKY;
    }

    /** A service started with startForegroundService must show a notification; it opens the client's activity. */
    private Notification notification() {
        Intent open = new Intent(this, VpnServiceController.INSTANCE.getClient().getActivityClass());
        PendingIntent pending = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, "service-vpn")
                : new Notification.Builder(this);
        return builder.setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(profileName)
                .setContentIntent(pending)
                .build();
    }

    private void stop() {
        unregisterReceiver(closeReceiver);
        closeReceiver = null;
        stopForeground(STOP_FOREGROUND_REMOVE);
        link(this).changeState(BaseService.State.Stopped, profileName);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
        super.onDestroy();
    }
}
