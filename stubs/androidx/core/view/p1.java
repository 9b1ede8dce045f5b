// Stand-in (androidx.core WindowInsetsCompat.Builder for API 31, shrunk): works as r1_2 does.
package androidx.core.view;

public class p1 extends r1_2 {
    public p1(d2_2 insets) {
        super(insets);
    }
}
