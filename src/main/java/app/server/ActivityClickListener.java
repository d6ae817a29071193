/*
 * Routes a click to a back action on one of three screens. The constructor overload used fixes
 * both the action code and the held activity, so onClick can cast the activity back to its screen
 * type. Privacy and result screens go through their back-pressed dispatcher, and any other code
 * goes to the server list's own onBackPressed.
 */
package app.server;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.garnolin.button.activityb9b.PrivacyB9bActivity;
import com.garnolin.button.activityb9b.Resultb9bActivity;
import com.garnolin.button.activityb9b.ServerListb9bActivity;

public final class ActivityClickListener implements View.OnClickListener {
    // 0: privacy screen, 1: result screen, otherwise: server list screen
    public final int action;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        // Each cast relies on the action code matching the activity type set by the same
        // constructor, so changing one without the other throws ClassCastException here.
        switch (action) {
            case 0: {
                ComponentActivity privacyB9bActivity = (PrivacyB9bActivity) activity;
                privacyB9bActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                ComponentActivity resultb9bActivity = (Resultb9bActivity) activity;
                resultb9bActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                ServerListb9bActivity serverListb9bActivity = (ServerListb9bActivity) activity;
                serverListb9bActivity.onBackPressed();
                return;
            }
        }
    }

    public ActivityClickListener(PrivacyB9bActivity activity) {
        action = 0;
        this.activity = activity;
    }

    public ActivityClickListener(Resultb9bActivity activity) {
        action = 1;
        this.activity = activity;
    }

    public ActivityClickListener(ServerListb9bActivity activity) {
        action = 2;
        this.activity = activity;
    }
}
