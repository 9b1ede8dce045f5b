// Stand-in (androidx.activity edge-to-edge): lays a window out behind its system bars.
package androidx.activity;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeImpl {
    void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View decorView,
            boolean statusBarIsDark, boolean navigationBarIsDark);

    /** Sets the display-cutout mode. */
    void adjustLayoutInDisplayCutoutMode(Window window);
}
