/*
 * Binds the activity_splashb9b layout, whose only tracked view is a progress bar. It is found by
 * id under the root when the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.botton.rapid.connection.tool.R;

/** Binding for layout activity_splashb9b. */
public class SplashB9bBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progress;

    public SplashB9bBinding(@NonNull View root) {
        super(root);
        this.progress = root.findViewById(R.id.progress);
    }
}
