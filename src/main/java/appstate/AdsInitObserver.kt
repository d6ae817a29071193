package appstate

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Told once when the Mobile Ads SDK has started. */
object AdsInitObserver : OnInitializationCompleteListener {
    override fun onAdsInitialized(status: InitializationStatus) {
        Log.i("AdsInitObserver", "Mobile Ads SDK initialized: $status")
    }
}
