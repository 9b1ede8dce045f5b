// Stand-in (androidx.core's compat insets listener, shrunk).
package androidx.core.view;

import android.view.View;

public interface InsetsListener {
    d2_2 a(View view, d2_2 insets);
}
