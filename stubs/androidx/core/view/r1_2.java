// Stand-in (androidx.core WindowInsetsCompat.Builder, shrunk); m1_2 to q1_2 are its API variants.
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

import w.c_2;

public class r1_2 {
    private final WindowInsets.Builder builder;

    r1_2(d2_2 insets) {
        builder = new WindowInsets.Builder(insets.a.insets);
    }

    public void c(int typeMask, c_2 value) {
        builder.setInsets(typeMask, Insets.of(value.a, value.b, value.c, value.d));
    }

    public d2_2 b() {
        return new d2_2(builder.build());
    }
}
