// Stand-in for shadowsocks' VpnRequestActivity (not served): asks the VPN permission from outside the home screen.
package com.github.shadowsocks;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import app.button.ActivityResultHandler;
import core.VpnPrepareContract;

public class VpnRequestActivity extends ComponentActivity {
    private final ActivityResultLauncher<Void> request =
            registerForActivityResult(new VpnPrepareContract(1), new ActivityResultHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request.launch(null);
    }
}
