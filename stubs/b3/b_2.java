// Stand-in (androidx.activity edge-to-edge, shrunk): lays a window out behind its system bars.
package b3;

import android.view.View;
import android.view.Window;

import androidx.activity.q0_2;

public interface b_2 {
    void K(q0_2 statusBarStyle, q0_2 navigationBarStyle, Window window, View decorView,
            boolean statusBarIsDark, boolean navigationBarIsDark);

    /** Sets the display-cutout mode. */
    void a(Window window);
}
