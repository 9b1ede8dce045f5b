// Stand-in (androidx splash screen, shrunk): what the exit listener is handed.
package b0;

import android.view.View;
import android.view.ViewGroup;

public final class l_2 {
    public final Views a;

    l_2(View splash, View icon) {
        a = new Views(splash, icon);
    }

    public static final class Views {
        private final View splash;
        private final View icon;

        Views(View splash, View icon) {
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
}
