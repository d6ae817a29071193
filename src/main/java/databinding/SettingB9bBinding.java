/*
 * Binds the five buttons of activity_settingb9b, each looked up by id under the root.
 * SettingActivityb9b reads these fields in initView and sets a click listener on each.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.botton.rapid.connection.tool.R;

/** Binding for layout activity_settingb9b. */
public class SettingB9bBinding extends ViewDataBinding {
    @NonNull
    public final Button back;

    @NonNull
    public final Button contact;

    @NonNull
    public final Button privacy;

    @NonNull
    public final Button rate;

    @NonNull
    public final Button share;

    /**
     * The fields are final and filled only here, so each one keeps the button found at
     * construction.
     */
    public SettingB9bBinding(@NonNull View root) {
        super(root);
        this.back = root.findViewById(R.id.back);
        this.contact = root.findViewById(R.id.contact);
        this.privacy = root.findViewById(R.id.privacy);
        this.rate = root.findViewById(R.id.rate);
        this.share = root.findViewById(R.id.share);
    }
}
