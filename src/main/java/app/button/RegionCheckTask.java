package app.button;

import org.json.JSONObject;

import app.vpn.ServerPrefsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The network region check, run on the IO dispatcher: asks the IP-info endpoint (setting
 * button.ipInfoUrl) for "country"; a restricted one sets limitedArea and stores "limitAreaUser".
 * Any failure changes nothing.
 */
public final class RegionCheckTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public RegionCheckTask(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Request request = new Request.Builder()
                .url(System.getProperty("button.ipInfoUrl", "https://ipinfo.io/json"))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                String country = new JSONObject(response.body().string()).optString("country");
                if (RegionRestriction.restrictedCountries.contains(country)) {
                    RegionRestriction.limitedArea = true;
                    ServerPrefsKt.getPrefs().edit().putBoolean("limitAreaUser", true).apply();
                }
            }
        } catch (Exception e) {
            // No answer: the region stays as it was.
        }
        return Unit.INSTANCE;
    }
}
