// Stand-in (androidx.core, shrunk): the platform insets listener; it hands the insets to a compat
// listener, or without one to the view's own handling.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public class j0_2 implements View.OnApplyWindowInsetsListener {
    private final InsetsListener listener;

    public j0_2() {
        this(null);
    }

    j0_2(InsetsListener listener) {
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return listener == null ? view.onApplyWindowInsets(insets) : listener.a(view, new d2_2(insets)).a.insets;
    }
}
