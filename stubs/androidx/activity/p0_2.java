// Stand-in (androidx.activity, shrunk): variant 0 answers whether the Resources are in night mode.
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import j2.l_2;

public final class p0_2 implements l_2 {
    // Only variant 0 is used.
    public p0_2(int variant) {
    }

    @Override
    public Object c(Object resources) {
        int night = ((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
