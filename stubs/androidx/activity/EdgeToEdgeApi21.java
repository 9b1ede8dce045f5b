// Stand-in: edge-to-edge for API 21; later APIs extend it.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeApi21 implements EdgeToEdgeImpl {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View decorView,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        layOutBehindBars(window, decorView);
        // Unlike the androidx library, whose API 21 path adds the translucent status and
        // navigation flags, this stub colors both bars with their scrims.
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
        lightBars(window, decorView, !statusBarIsDark, !navigationBarIsDark);
    }

    void layOutBehindBars(Window window, View decorView) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    // API 21 has no light bar icons.
    void lightBars(Window window, View decorView, boolean lightStatus, boolean lightNavigation) {}

    @Override
    public void adjustLayoutInDisplayCutoutMode(Window window) {}
}
