// Stand-in (androidx.core ViewCompat, shrunk).
package androidx.core.view;

import android.view.View;

public final class m0_2 {
    /** Sets the view's insets listener. */
    public static void i(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener(new j0_2(listener));
    }
}
