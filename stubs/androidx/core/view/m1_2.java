// Stand-in (androidx.core WindowInsetsCompat.Builder for API 20, shrunk): works as r1_2 does.
package androidx.core.view;

public class m1_2 extends r1_2 {
    public m1_2(d2_2 insets) {
        super(insets);
    }
}
