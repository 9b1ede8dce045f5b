// Stand-in (androidx.core, shrunk): the API 29 insets builder, as r1_2.
package androidx.core.view;

public class n1_2 extends r1_2 {
    public n1_2(d2_2 insets) {
        super(insets);
    }
}
