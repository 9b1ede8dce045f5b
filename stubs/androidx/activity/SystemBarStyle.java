// Stand-in: scrims for light and dark mode.
package androidx.activity;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class SystemBarStyle {
    private final int lightScrim;
    private final int darkScrim;

    /**
     * detectDarkMode is ignored here; androidx keeps it to choose the scrim.
     */
    public SystemBarStyle(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
