/*
 * Typed references to the five views of the activity_resultb9b layout. Each is looked up by id
 * once under the root passed to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.botton.rapid.connection.tool.R;

/** Binding for layout activity_resultb9b. */
public class ResultB9bBinding extends ViewDataBinding {
    @NonNull
    public final Button back;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView status;

    @NonNull
    public final FrameLayout adContainer;

    public ResultB9bBinding(@NonNull View root) {
        super(root);
        this.back = root.findViewById(R.id.back);
        this.flag = root.findViewById(R.id.flag);
        this.time = root.findViewById(R.id.time);
        this.status = root.findViewById(R.id.status);
        // activity_main also uses the adContainer id. Because the lookup is limited to this root,
        // this field and ActivityMainBinding's field refer to different views.
        this.adContainer = root.findViewById(R.id.adContainer);
    }
}
