/*
 * Formatting helpers for display. One maps an exact English country name to a flag drawable,
 * falling back to a default icon. The other turns a count of seconds into an hours:minutes:seconds
 * string.
 */
package app.remote;

import com.botton.rapid.connection.tool.R;
import kotlin.jvm.internal.Intrinsics;

public final class FormatUtils {

    public static final FormatUtils instance = new FormatUtils();

    public final int getFlagResource(String country) {
        Intrinsics.checkNotNullParameter(country, "country");
        // The match is exact and case-sensitive, so "united states" or "USA" falls through to
        // ic_default_icon.
        switch (country) {
            case "United States" -> {
                return R.drawable.ic_n_circle_unitedstates;
            }
            case "Norway" -> {
                return R.drawable.ic_circle_norway;
            }
            case "United Kingdom" -> {
                return R.drawable.ic_n_circleunited_kingdom;
            }
            case "Switzerland" -> {
                return R.drawable.ic_circle_switzerland;
            }
            case "Australia" -> {
                return R.drawable.ic_circle_australia;
            }
            case "Netherlands" -> {
                return R.drawable.ic_circle_netherlands;
            }
            case "India" -> {
                return R.drawable.ic_circle_india;
            }
            case "Italy" -> {
                return R.drawable.ic_circle_italy;
            }
            case "Japan" -> {
                return R.drawable.ic_n_circle_japan;
            }
            case "Germany" -> {
                return R.drawable.ic_n_circle_germany;
            }
            case "Canada" -> {
                return R.drawable.ic_circle_canada;
            }
            case "France" -> {
                return R.drawable.ic_n_circle_france;
            }
        }
        return R.drawable.ic_default_icon;
    }

    public final String formatDuration(long seconds) {
        // Hours are not wrapped at 24; 3725 gives "01:02:05" (3725/3600=1, 125/60=2, 3725%60=5),
        // and 360000 gives "100:00:00". A negative input yields fields such as "-5".
        String hours = String.format("%02d", seconds / 3600);
        String minutes = String.format("%02d", (seconds % 3600) / 60);
        String secs = String.format("%02d", seconds % 60);
        return hours + ':' + minutes + ':' + secs;
    }
}
