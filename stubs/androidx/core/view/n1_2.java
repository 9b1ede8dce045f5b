// Stand-in (androidx.core WindowInsetsCompat.Builder for API 29, shrunk): works as r1_2 does.
package androidx.core.view;

public class n1_2 extends r1_2 {
    public n1_2(d2_2 insets) {
        super(insets);
    }
}
