// Stand-in (androidx.core ViewCompat, shrunk).
package androidx.core.view;

import android.view.View;

public final class m0_2 {
    public interface Listener {
        d2_2 a(View view, d2_2 insets);
    }

    public static void i(View view, Listener listener) {
        view.setOnApplyWindowInsetsListener(new j0_2(listener));
    }
}
