// Stand-in (androidx splash screen, shrunk): the splash view and its icon, as l_2.a holds them.
package b0;

import android.view.View;
import android.view.ViewGroup;

public final class SplashViews {
    private final View splash;
    private final View icon;

    SplashViews(View splash, View icon) {
        this.splash = splash;
        this.icon = icon;
    }

    /** The whole splash view. */
    public View y() {
        return splash;
    }

    /** The icon at its centre. */
    public View x() {
        return icon;
    }

    /** Takes the splash off the window. */
    public void s() {
        ((ViewGroup) splash.getParent()).removeView(splash);
    }
}
