// Stand-in (androidx.core WindowInsetsCompat, shrunk): wraps the platform's WindowInsets.
package androidx.core.view;

import android.view.WindowInsets;

public final class d2_2 {
    public final WindowInsetsImpl a;

    d2_2(WindowInsets insets) {
        a = new WindowInsetsImpl(insets);
    }
}
