// Stand-in: edge-to-edge for API 26; light status and navigation icons.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeApi26 extends EdgeToEdgeApi21 {
    @Override
    void lightBars(Window window, View decorView, boolean lightStatus, boolean lightNavigation) {
        int flags = decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (lightStatus) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (lightNavigation) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decorView.setSystemUiVisibility(flags);
    }
}
