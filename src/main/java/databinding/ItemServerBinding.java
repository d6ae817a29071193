/*
 * Typed view references for one row of the item_server layout. Each is found by id under that
 * row's root view when the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.botton.rapid.connection.tool.R;

/** Binding for layout item_server. */
public class ItemServerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView flagImage;

    @NonNull
    public final ImageView selectedIcon;

    /**
     * Each inflated row gets its own binding. The four lookups run once here and the final fields
     * never change afterwards.
     */
    public ItemServerBinding(@NonNull View root) {
        super(root);
        this.itemLayout = root.findViewById(R.id.itemLayout);
        this.nameText = root.findViewById(R.id.nameText);
        this.flagImage = root.findViewById(R.id.flagImage);
        this.selectedIcon = root.findViewById(R.id.selectedIcon);
    }
}
