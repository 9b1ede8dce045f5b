// Stand-in (androidx.core WindowInsetsCompat's implementation, shrunk): reads the platform insets.
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

import w.c_2;

public final class WindowInsetsImpl {
    final WindowInsets insets;

    WindowInsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the given WindowInsets.Type bits. */
    public c_2 f(int typeMask) {
        Insets i = insets.getInsets(typeMask);
        return c_2.b(i.left, i.top, i.right, i.bottom);
    }
}
