// Stand-in: edge-to-edge for API 30+.
package androidx.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
    @Override
    void layOutBehindBars(Window window, View decorView) {
        window.setDecorFitsSystemWindows(false);
    }

    @Override
    void lightBars(Window window, View decorView, boolean lightStatus, boolean lightNavigation) {
        int status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int navigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        window.getInsetsController().setSystemBarsAppearance(
                (lightStatus ? status : 0) | (lightNavigation ? navigation : 0), status | navigation);
    }

    @Override
    int cutoutMode() {
        return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
