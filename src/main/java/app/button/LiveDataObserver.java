/*
 * Pushes LiveData values into the main screen's views, chosen by kind. Kind 0 treats the value as
 * a country name and updates the label and the flag image; any other kind writes the value into
 * the status text. The owner's binding must be an ActivityMainBinding and each value a String, or
 * the casts throw.
 */
package app.button;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.garnolin.button.MainActivity;
import com.garnolin.button.baseb9b.Baseb9bActivity;

import databinding.ActivityMainBinding;
import app.remote.FormatUtils;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final MainActivity owner;

    public LiveDataObserver(MainActivity mainActivity, int i) {
        this.kind = i;
        this.owner = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Baseb9bActivity baseb9bActivity = owner;
                String str = (String) obj;
                ActivityMainBinding activityMainBinding = (ActivityMainBinding) baseb9bActivity.getBinding();
                activityMainBinding.countryName.setText(str);
                ImageView imageView = activityMainBinding.countryFlag;
                FormatUtils formatUtils = FormatUtils.instance;
                // The flag resource is looked up from the same string shown in the label.
                imageView.setImageResource(formatUtils.getFlagResource(str));
                return;
            default:
                Baseb9bActivity baseb9bActivity2 = owner;
                String str2 = (String) obj;
                ActivityMainBinding activityMainBinding2 = (ActivityMainBinding) baseb9bActivity2.getBinding();
                activityMainBinding2.statusText.setText(str2);
                return;
        }
    }
}
