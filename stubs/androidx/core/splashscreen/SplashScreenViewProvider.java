// Stand-in (androidx.core splash screen): what the exit listener is handed.
package androidx.core.splashscreen;

import android.view.View;
import android.view.ViewGroup;

public final class SplashScreenViewProvider {
    private final View splash;
    private final View icon;

    SplashScreenViewProvider(View splash, View icon) {
        this.splash = splash;
        this.icon = icon;
    }

    /** The whole splash view. */
    public View getView() {
        return splash;
    }

    /** The icon at its centre. */
    public View getIconView() {
        return icon;
    }

    /** Takes the splash off the window. */
    public void remove() {
        ((ViewGroup) splash.getParent()).removeView(splash);
    }
}
