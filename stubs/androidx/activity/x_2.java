// Stand-in (androidx.activity edge-to-edge for API 21, shrunk); later APIs extend it.
package androidx.activity;

import android.view.View;
import android.view.Window;

import b3.b_2;

public class x_2 implements b_2 {
    @Override
    public void K(q0_2 statusBarStyle, q0_2 navigationBarStyle, Window window, View decorView,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        layOutBehindBars(window, decorView);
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
    public void a(Window window) {}
}
