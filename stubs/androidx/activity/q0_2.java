// Stand-in (androidx.activity SystemBarStyle, shrunk): scrims for light and dark mode.
package androidx.activity;

import j2.l_2;

public final class q0_2 {
    private final int lightScrim;
    private final int darkScrim;

    public q0_2(int lightScrim, int darkScrim, l_2 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
