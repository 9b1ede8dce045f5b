// Stand-in (androidx.core WindowInsetsCompat, shrunk): wraps the platform's WindowInsets.
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

import w.c_2;

public final class d2_2 {
    public final Impl a;

    d2_2(WindowInsets insets) {
        a = new Impl(insets);
    }

    public static final class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The insets of the given WindowInsets.Type bits. */
        public c_2 f(int typeMask) {
            Insets i = insets.getInsets(typeMask);
            return c_2.b(i.left, i.top, i.right, i.bottom);
        }
    }
}
