/*
 * Binds the activity_b9b_privacy layout: a back button and a web view. Each is found by id under
 * the given root when the binding is built.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.botton.rapid.connection.tool.R;

/** Binding for layout activity_b9b_privacy. */
public class PrivacyB9bBinding extends ViewDataBinding {
    @NonNull
    public final Button back;

    @NonNull
    public final WebView webView;

    public PrivacyB9bBinding(@NonNull View root) {
        super(root);
        this.back = root.findViewById(R.id.back);
        this.webView = root.findViewById(R.id.webView);
    }
}
