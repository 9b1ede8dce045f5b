// Stand-in (androidx.activity, shrunk): the default navigation bar scrims.
package androidx.activity;

import android.graphics.Color;

public final class w_2 {
    /** Translucent white, for light mode. */
    public static final int a = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    /** Translucent dark grey, for dark mode. */
    public static final int b = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
