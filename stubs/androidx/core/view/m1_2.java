// Stand-in (androidx.core, shrunk): the API 20 insets builder, as r1_2.
package androidx.core.view;

public class m1_2 extends r1_2 {
    public m1_2(d2_2 insets) {
        super(insets);
    }
}
