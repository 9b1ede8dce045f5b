// Stand-in (androidx.core, shrunk): the API 31 insets builder, as r1_2.
package androidx.core.view;

public class p1 extends r1_2 {
    public p1(d2_2 insets) {
        super(insets);
    }
}
