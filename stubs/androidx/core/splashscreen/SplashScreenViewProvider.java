// Stand-in: the splash views that the exit listener is handed.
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

    public View getView() {
        return splash;
    }

    public View getIconView() {
        return icon;
    }

    public void remove() {
        ((ViewGroup) splash.getParent()).removeView(splash);
    }
}
