/*
 * Holds typed references to the views of the activity_main layout. Each one is looked up once by
 * id under the root view the binding is built from.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

import com.botton.rapid.connection.tool.R;

/** Binding for layout activity_main. */
public class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView loadingRing;

    @NonNull
    public final Button menuButton;

    @NonNull
    public final LinearLayout serverButton;

    @NonNull
    public final FrameLayout guideLayer;

    @NonNull
    public final LottieAnimationView guideAnimation;

    @NonNull
    public final Button connectButton;

    @NonNull
    public final TextView connectHint;

    @NonNull
    public final TextView countryName;

    @NonNull
    public final ImageView countryFlag;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * The lookups search only beneath root, so root must be the view inflated from activity_main
     * for the fields to point at its views.
     */
    public ActivityMainBinding(@NonNull View root) {
        // The base binding class receives the root before any field is set.
        super(root);
        // All fields are final and set only here. They keep pointing at the views found at
        // construction, and views added to the tree later are not picked up.
        this.loadingRing = root.findViewById(R.id.loadingRing);
        this.menuButton = root.findViewById(R.id.menuButton);
        this.serverButton = root.findViewById(R.id.serverButton);
        this.guideLayer = root.findViewById(R.id.guideLayer);
        this.guideAnimation = root.findViewById(R.id.guideAnimation);
        this.connectButton = root.findViewById(R.id.connectButton);
        this.connectHint = root.findViewById(R.id.connectHint);
        this.countryName = root.findViewById(R.id.countryName);
        this.countryFlag = root.findViewById(R.id.countryFlag);
        this.statusText = root.findViewById(R.id.statusText);
        this.adContainer = root.findViewById(R.id.adContainer);
    }
}
