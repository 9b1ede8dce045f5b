// Stand-in: an insets listener that leaves the insets to the view itself.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public class DefaultOnApplyWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
