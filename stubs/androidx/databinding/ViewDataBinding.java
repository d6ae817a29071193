// Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served): base of the generated bindings, holds the bound layout's root view.
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }
}
