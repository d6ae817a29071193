/*
 * Binds the location_b9b_layout screen: its back button and the RecyclerView. Both are looked up
 * by id under the root the binding is built from.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.botton.rapid.connection.tool.R;

/** Binding for layout location_b9b_layout. */
public class ServerListB9bBinding extends ViewDataBinding {
    @NonNull
    public final Button back;

    @NonNull
    public final RecyclerView recyclerView;

    public ServerListB9bBinding(@NonNull View root) {
        super(root);
        this.back = root.findViewById(R.id.back);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }
}
