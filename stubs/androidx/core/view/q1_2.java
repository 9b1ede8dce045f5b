// Stand-in (androidx.core, shrunk): the API 34 insets builder, as r1_2.
package androidx.core.view;

public class q1_2 extends r1_2 {
    public q1_2(d2_2 insets) {
        super(insets);
    }
}
