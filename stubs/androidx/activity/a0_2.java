// Stand-in (androidx.activity edge-to-edge for API 28, shrunk): content reaches short-edge cutouts.
package androidx.activity;

import android.view.Window;
import android.view.WindowManager;

public class a0_2 extends y_2 {
    @Override
    public void a(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = cutoutMode();
        window.setAttributes(window.getAttributes());
    }

    int cutoutMode() {
        return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
