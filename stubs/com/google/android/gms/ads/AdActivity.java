// Stand-in for the Google Mobile Ads SDK's full-screen ad screen (not served): shows the pending ad until it finishes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AdActivity extends Activity {
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Advertisement\n(press back to close)");
        setContentView(text);
        ad = InterstitialAd.showing;
        if (ad != null) {
            ad.onShown();
        }
    }

    @Override
    public void finish() {
        super.finish();
        dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    /** Reports the dismissal once, whether the screen was finished or destroyed. */
    private void dismiss() {
        if (ad != null) {
            InterstitialAd dismissed = ad;
            ad = null;
            dismissed.onDismissed();
        }
    }
}
