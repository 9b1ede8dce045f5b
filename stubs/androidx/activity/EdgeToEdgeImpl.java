// Stand-in: lays a window out behind its system bars.
package androidx.activity;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeImpl {
    void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View decorView,
            boolean statusBarIsDark, boolean navigationBarIsDark);

    void adjustLayoutInDisplayCutoutMode(Window window);
}
