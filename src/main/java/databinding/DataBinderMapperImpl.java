/*
 * Chooses the binding class for a layout id and builds it over a view that has already been
 * inflated. Each binding then looks up its own views by id beneath that view.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.botton.rapid.connection.tool.R;

public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        // Only seven layouts are listed. Any other id falls through to null, so callers must be
        // ready for no binding.
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBinding(view);
            case R.layout.item_server:
                return new ItemServerBinding(view);
            case R.layout.activity_b9b_privacy:
                return new PrivacyB9bBinding(view);
            case R.layout.activity_resultb9b:
                return new ResultB9bBinding(view);
            case R.layout.location_b9b_layout:
                return new ServerListB9bBinding(view);
            case R.layout.activity_splashb9b:
                return new SplashB9bBinding(view);
            case R.layout.activity_settingb9b:
                return new SettingB9bBinding(view);
        }
        return null;
    }
}
