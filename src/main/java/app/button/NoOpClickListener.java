/*
 * Click listener that ignores every click.
 */
package app.button;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    /**
     * One shared instance is enough because it holds no state.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
