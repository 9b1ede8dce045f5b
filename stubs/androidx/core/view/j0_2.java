// Stand-in (androidx.core, shrunk): hands insets to a compat listener, else to the view itself.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public class j0_2 implements View.OnApplyWindowInsetsListener {
    private final m0_2.Listener listener;

    public j0_2() {
        this(null);
    }

    j0_2(m0_2.Listener listener) {
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return listener == null ? view.onApplyWindowInsets(insets) : listener.a(view, new d2_2(insets)).a.insets;
    }
}
